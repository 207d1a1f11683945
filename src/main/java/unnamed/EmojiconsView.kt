package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import com.rockerhieu.emojicon.emoji.Nature
import com.rockerhieu.emojicon.emoji.Objects
import com.rockerhieu.emojicon.emoji.People
import com.rockerhieu.emojicon.emoji.Places
import com.rockerhieu.emojicon.emoji.Symbols

/**
 * The emoji panel of the emojicon library as a plain view (its fragments are built on the old
 * support library, which an AndroidX activity cannot host): a backspace key and the emoji grid.
 * Like the library's fragments, it hands taps to the activity's emojicon listeners.
 */
class EmojiconsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstOrNull {
            it is EmojiconGridFragment.OnEmojiconClickedListener
        }
        val backspace = Button(context).apply { text = "\u232B" }
        backspace.setOnClickListener { (activity as? EmojiconsFragment.OnEmojiconBackspaceClickedListener)?.onEmojiconBackspaceClicked(it) }
        addView(backspace, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val emojis = People.DATA + Nature.DATA + Objects.DATA + Places.DATA + Symbols.DATA
        val grid = GridView(context).apply {
            id = com.welsanor.messaging.R.id.emojiGrid
            numColumns = 8
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, emojis.map { it.emoji })
            setOnItemClickListener { _, _, position, _ ->
                (activity as? EmojiconGridFragment.OnEmojiconClickedListener)?.onEmojiconClicked(emojis[position])
            }
        }
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }
}
