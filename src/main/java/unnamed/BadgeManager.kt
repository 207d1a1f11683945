package unnamed

import android.content.Context

/**
 * The app's badge: hands the count a push brings to the listener.
 */
object BadgeManager {
    fun interface BadgeListener {
        fun onBadgeCountChanged(count: Int)
    }

    fun update(context: Context, count: Int, listener: BadgeListener) {
        Logger.info("Badge count %d", count)
        listener.onBadgeCountChanged(count)
    }
}
