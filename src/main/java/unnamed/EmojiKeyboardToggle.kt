/*
 * Switches a text input between the system soft keyboard and an in-app emoji panel of the same
 * height. initialize must be called first to attach the listeners to the text field, the emoticon
 * button and the optional list. Keyboard visibility is inferred from how much window height the
 * visible display frame loses. Showing the emoji panel measures the keyboard, hides it and sizes
 * the panel to match, using a dimension resource when no keyboard is up.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.welsanor.messaging.R

class EmojiKeyboardToggle(
    private val activity: Activity,
    private val textInput: EditText,
    private val emojiLayout: View,
    private val recyclerView: RecyclerView?,
    private val ivEmoticon: View
) {
    private val inputMethodManager: InputMethodManager =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    fun initialize() {
        textInput.setOnTouchListener { _, motionEvent ->
            onTextInputTouch(motionEvent)
        }

        ivEmoticon.setOnClickListener {
            onEmoticonClick()
        }

        recyclerView?.setOnTouchListener { _, motionEvent ->
            onRecyclerTouch(motionEvent)
        }
    }

    /**
     * Tapping the text field closes the emoji panel; returning false lets the EditText still
     * handle the touch, e.g. to raise the keyboard.
     */
    private fun onTextInputTouch(motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP && emojiLayout.isShown) {
            hideEmojiLayout()
        }
        return false
    }

    private fun onEmoticonClick() {
        if (emojiLayout.isShown) {
            hideEmojiLayout()
        } else {
            showEmojiKeyboard()
        }
    }

    /**
     * Lifting a finger on the list closes the emoji panel and any soft keyboard; returning false
     * leaves the list's own touch handling in place.
     */
    private fun onRecyclerTouch(motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            hideEmojiLayout()
            if (isSoftKeyboardShown()) {
                hideSoftKeyboard()
            }
        }
        return false
    }

    /**
     * Height hidden by the keyboard is the decor height minus the visible frame, status bar and
     * navigation bar, e.g. 2000 - 1100 - 60 - 140 = 700; a result of 0 means no keyboard.
     */
    fun getKeyboardHeight(): Int {
        val rect = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
        val screenHeight = rect.bottom - rect.top
        return activity.window.decorView.height - screenHeight - ScreenUtils.statusBarHeight(activity) -
                ScreenUtils.navigationBarHeight(activity)
    }

    /**
     * Returns true only when the panel was visible and is now hidden, so the caller knows whether
     * anything changed.
     */
    fun hideEmojiKeyboard(): Boolean {
        if (emojiLayout.visibility == View.VISIBLE) {
            emojiLayout.visibility = View.GONE
            return true
        }
        return false
    }

    fun showEmojiKeyboard() {
        // The keyboard must be measured before it is hidden, since hiding it makes the next
        // measurement 0.
        val keyboardHeight = getKeyboardHeight().let { height ->
            if (height == 0) {
                activity.resources.getDimension(R.dimen.emoji_keyboard_height).toInt()
            } else {
                hideSoftKeyboard()
                height
            }
        }
        logd("softKeyboardHeight: $keyboardHeight")
        // The height is written into the existing layout params; the following visibility change
        // requests the layout that applies it.
        emojiLayout.layoutParams.height = keyboardHeight
        emojiLayout.visibility = View.VISIBLE
    }

    fun hideEmojiLayout() {
        emojiLayout.visibility = View.GONE
    }

    fun hideSoftKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(textInput.windowToken, 0)
    }

    fun isSoftKeyboardShown(): Boolean {
        return getKeyboardHeight() != 0
    }

    fun showSoftKeyboard() {
        inputMethodManager.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT)
    }
}
