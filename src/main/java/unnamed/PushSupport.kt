package unnamed

import android.content.Context

/**
 * Push through a provider other than Firebase. This build carries no such provider, so it is
 * never available and push goes through Firebase alone.
 */
object PushSupport {
    fun isAvailable(context: Context): Boolean = false
}
