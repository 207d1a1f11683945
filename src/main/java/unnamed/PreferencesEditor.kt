/*
 * Applies an in-place edit to DataStore preferences and returns the stored result, working on a
 * mutable copy inside updateData's atomic read-modify-write.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

object PreferencesEditor {
    suspend fun edit(
        dataStore: DataStore<Preferences>,
        transform: suspend (MutablePreferences) -> Unit
    ): Preferences {
        return dataStore.updateData { preferences ->
            val mutablePreferences = preferences.toMutablePreferences()
            transform(mutablePreferences)
            mutablePreferences
        }
    }
}
