/*
 * Lets Java code set a TextView's text colour with one static call.
 */
package unnamed

import android.widget.TextView

object TextViewUtils {
    @JvmStatic
    fun setTextColor(textView: TextView, color: Int) {
        textView.setTextColor(color)
    }
}
