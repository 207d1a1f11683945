package unnamed

import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import welsanor.com.root.R

/**
 * Push to talk: do not disturb, and control with the headset, which do not disturb turns off.
 * Each change is broadcast through the view model.
 */
class PttSettingsFragment(val viewModel: BaseCallForwardViewModel) : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.ptt_preferences)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val headset = findPreference<SwitchPreference>(AppUtils.PREF_PUSH_TO_TALK_CONTROLLED_WITH_HEADSET)
        findPreference<SwitchPreference>("preference_push_to_talk_dnd")?.setOnPreferenceChangeListener { _, newValue ->
            viewModel.setPushToTalkDnd(newValue as Boolean, requireActivity())
            true
        }
        headset?.setOnPreferenceChangeListener { _, newValue ->
            viewModel.setPushToTalkBluetooth(newValue as Boolean, requireActivity())
            true
        }
        viewModel.pttDndState.observe(viewLifecycleOwner) { headset?.isEnabled = it }
    }
}
