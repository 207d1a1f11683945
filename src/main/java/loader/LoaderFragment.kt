/*
 * Shows an animated loading spinner: once the view exists, it loads the progress drawable, places
 * it in the spinner ImageView and starts it, so the spinner only runs while this view is shown.
 */
package loader

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import welsanor.com.root.R
import unnamed.BaseFragment
import androidx.core.content.ContextCompat

class LoaderFragment: BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_loader

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException unless the drawable resource yields an
        // AnimationDrawable, such as an animation-list.
        val spinningWheel = ContextCompat.getDrawable(requireContext(), R.drawable.black_spining_progress_indicator) as AnimationDrawable
        val spinningWheelHolder = view.findViewById<ImageView>(R.id.spinner_logout)
        spinningWheelHolder.setImageDrawable(spinningWheel)
        spinningWheel.start()
    }
}
