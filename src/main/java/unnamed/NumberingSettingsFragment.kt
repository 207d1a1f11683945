package unnamed

import android.os.Bundle
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import welsanor.com.root.R

/**
 * The numbering plan's current status: the statuses the view model loads from the server, led by
 * "Follow my schedule". A pick is sent through the view model, whose reload shows it.
 */
class NumberingSettingsFragment(val viewModel: BaseCallForwardViewModel) : PreferenceFragmentCompat() {
    private var statusList: ListPreference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.numbering_preferences)
        statusList = findPreference("preference_current_status")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.presenceNames.observe(viewLifecycleOwner) { statusList?.entries = it.toTypedArray() }
        viewModel.presenceKeys.observe(viewLifecycleOwner) { statusList?.entryValues = it.toTypedArray() }
        viewModel.selectedStatus.observe(viewLifecycleOwner) { statusList?.value = it }
        viewModel.presencePair.observe(viewLifecycleOwner) { statusList?.value = it.first }
        statusList?.setOnPreferenceChangeListener { _, newValue ->
            viewModel.onStatusSelected("$newValue")
            false
        }
    }
}
