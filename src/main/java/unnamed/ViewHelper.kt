/*
 * Small view, phone-number and logging helpers callable from Java through @JvmStatic, plus Kotlin
 * extensions that take lambdas as click and check listeners. AvatarDrawableFactory turns a key
 * into an oval background whose colour depends only on the key.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * The spread operator passes the arguments one by one, not as a single array.
 */
fun logd(message: String, vararg args: Any?) = Logger.d(message, *args)

fun View.onClick(block: (View) -> Unit) = setOnClickListener { block(it) }

fun CompoundButton.onCheckedChange(block: (CompoundButton, Boolean) -> Unit) =
    setOnCheckedChangeListener { button, checked -> block(button, checked) }

object PhoneUtils {
    /**
     * normalizeNumber keeps the digits and a leading plus, so "+1 (555) 123-4567" becomes
     * "+15551234567".
     */
    @JvmStatic
    fun normalize(number: String): String = PhoneNumberUtils.normalizeNumber(number)
}

object ViewHelper {
    @JvmStatic
    fun setPressEffect(view: View, drawableRes: Int) {
        view.background = ContextCompat.getDrawable(view.context, drawableRes)
    }

    @JvmStatic
    fun setTextColor(view: TextView, color: Int) = view.setTextColor(color)

    @JvmStatic
    fun setImageResource(view: ImageView, res: Int) = view.setImageResource(res)
}

/** Round avatar backgrounds; the key picks one of a few colours, so a contact keeps its colour. */
object AvatarDrawableFactory {
    private val colors = intArrayOf(0xFF5C6BC0.toInt(), 0xFF26A69A.toInt(), 0xFFEF6C00.toInt(), 0xFF8D6E63.toInt())

    @JvmStatic
    fun createBackground(context: Context, key: String): Drawable = ShapeDrawable(OvalShape()).apply {
        // A String's hash is fixed for its text. floorMod keeps the index in 0..3 even for a
        // negative hash: -7 gives 1, where % would give -3. An empty key gets gray.
        paint.color = if (key.isEmpty()) Color.GRAY else colors[Math.floorMod(key.hashCode(), colors.size)]
    }
}
