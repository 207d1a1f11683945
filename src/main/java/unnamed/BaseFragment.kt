package unnamed

import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: a fragment names the layout it shows.
 */
open class BaseFragment : Fragment() {
    open fun getLayoutId(): Int = 0
}
