package unnamed

import android.view.View

object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** An extension as a label: a user name with the domain part left out. */
    @JvmStatic
    fun formatExtension(extension: String): String = extension.substringBefore('@')
}
