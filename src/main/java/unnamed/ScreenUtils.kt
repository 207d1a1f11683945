package unnamed

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The heights of the system bars over an activity's window (0 where it has none). */
object ScreenUtils {
    @JvmStatic
    fun statusBarHeight(activity: Activity): Int = ViewCompat.getRootWindowInsets(activity.window.decorView)
        ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

    @JvmStatic
    fun navigationBarHeight(activity: Activity): Int = ViewCompat.getRootWindowInsets(activity.window.decorView)
        ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
}
