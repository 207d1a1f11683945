/*
 * Gives view models one way to log failed results and load avatars, taking their context from an
 * optional contacts source.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import com.welsanor.frsiplibrary.applications.FrsipApplication

/** Base of the app's view models; the contacts ones reach their context through their source. */
open class BaseViewModel() : ViewModel() {
    private var dataSource: ContactsDataSource? = null

    constructor(dataSource: ContactsDataSource) : this() {
        this.dataSource = dataSource
    }

    /**
     * Throws when the view model was built through the no-argument constructor, since no source
     * was set.
     */
    val context: Context get() = dataSource!!.getContext()

    /**
     * Logs a warning for any status other than SUCCESS, then passes the result on to block whether
     * it failed or not.
     */
    fun <T> handleResult(result: Result<T>, block: (Result<T>) -> Unit) {
        if (result.status != Result.Status.SUCCESS) {
            Logger.warn("Request failed: ${result.error?.message}")
        }
        block(result)
    }

    /**
     * The avatar counts as present only when uri is neither null nor empty; the placeholder goes
     * to loadAvatar either way.
     */
    fun loadImage(imageView: ImageView, uri: String?, updateCache: Boolean, placeholder: Int) {
        (context.applicationContext as FrsipApplication).loadAvatar(imageView, uri, !uri.isNullOrEmpty(), placeholder)
    }
}
