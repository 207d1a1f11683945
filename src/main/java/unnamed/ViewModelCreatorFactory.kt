package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelCreatorFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // First try if the exact class was provided through injection and look for it
        var creator: Provider<ViewModel>? = creators[modelClass]
        // With several subclasses registered, the map's iteration order decides which creator
        // wins.
        if (creator == null) {
            // Otherwise, fall back to a creator registered for a subclass of the requested class
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("Unknown model class: $modelClass")
        }

        return try {
            // Any exception from the provider is rethrown wrapped in a RuntimeException.
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
