/*
 * Settings screen for healthcare presence that loads health_care_preferences and binds three
 * preferences. onViewCreated then connects the presence preference to the view model and observes
 * its LiveData to enable preferences, open a reason dialog, apply the presence and reason, and
 * show or hide a loading snackbar. A user's choice goes through
 * viewModel.selectHealthCarePresence. The reason dialog instead sets presence 1 with the typed
 * reason and sends both to setHealthCarePresence.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.welsanor.settings.preference.IntegerListPreference
import com.google.android.material.snackbar.Snackbar
import welsanor.com.root.R

class PresenceSettingsFragment(val viewModel: BaseCallForwardViewModel) :
    PreferenceFragmentCompat() {
    private var presenceSnackbar: Snackbar? = null
    private var muteHealthcareAlertPref: SwitchPreference? = null
    private var presencePref: IntegerListPreference? = null
    private var presenceReasonPref: EditTextPreference? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These lookups work because super.onCreate calls onCreatePreferences, which loads the
        // XML; placing them before super.onCreate would leave the fields null.
        muteHealthcareAlertPref = findPreference(getString(R.string.pref_mute_healthcare_alert))
        presenceReasonPref = findPreference(getString(R.string.pref_default_presence_reason))
        presencePref = findPreference(getString(R.string.pref_default_presence))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(preferencesResId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the presence key is missing from the XML; the summary stays empty until
        // applyPresence or a reason update fills it.
        presencePref!!.summary = ""
        presencePref?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                val v = newValue as String
                // The value arrives as a String and is parsed to Int, so a non-numeric value would
                // throw NumberFormatException.
                if (viewModel.selectHealthCarePresence(v.toInt())) {
                    presencePref?.value = v
                    // The summary is rebuilt only when a reason text exists; a null text keeps the
                    // old summary.
                    presenceReasonPref?.text?.let { updatePresenceSummary(it) }
                }
                // Returning false stops the framework from storing newValue; the value is set
                // above only when selectHealthCarePresence accepts it.
                false
            }
        // A null emission here throws because of the !!.
        viewModel.healthCareAlertEnabled.observe(viewLifecycleOwner) { result ->
            muteHealthcareAlertPref?.isEnabled = result!!
        }
        viewModel.healthCarePresenceEnabled.observe(viewLifecycleOwner) { result ->
            presencePref?.isEnabled = result!!
        }
        // Resetting the request to false stops the dialog from reopening when LiveData redelivers
        // its latest value to a new observer.
        viewModel.reasonDialogRequest.observe(viewLifecycleOwner) { result ->
            if (result) {
                showReasonDialog()
                viewModel.reasonDialogRequest.value = false
            }
        }
        // The pair carries the presence code first and the reason second.
        viewModel.healthCarePresence.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                applyPresence(result.first, result.second)
            }
        }
        viewModel.healthCareLoading.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                showLoading(result)
            }
        }
        viewModel.updateVisibility()
        super.onViewCreated(view, savedInstanceState)
    }

    @SuppressLint("RestrictedApi")
    private fun showLoading(loading: Boolean) {
        // The snackbar and its ProgressBar are built once and reused; LENGTH_INDEFINITE keeps it
        // visible until dismiss is called.
        if (presenceSnackbar == null) {
            presenceSnackbar =
                Snackbar.make(requireView(), R.string.loading_presence, Snackbar.LENGTH_INDEFINITE)
            val snackbarLayout = presenceSnackbar?.view as Snackbar.SnackbarLayout
            snackbarLayout.addView(ProgressBar(activity))
        }
        // It shows only while loading and the healthcareLoadingEnabled flag is true, so a false
        // flag hides it even during loading, and a null flag throws.
        if (loading && Preferences.getInstance().healthcareLoadingEnabled!!) {
            presenceSnackbar?.show()
        } else
            presenceSnackbar?.dismiss()
    }

    private fun applyPresence(presence: Int, reason: String) {
        // The Int is stored as its string form, so presence 1 becomes "1".
        presencePref?.value = "" + presence
        updatePresenceSummary(reason)
    }

    private fun showReasonDialog() {
        val dialogBuilder = AlertDialog.Builder(activity)
        val dialogView =
            layoutInflater.inflate(R.layout.preference_layout_default_edit_text, null)
        dialogBuilder.setView(dialogView)
        val editText = dialogView.findViewById<EditText>(android.R.id.edit)
        // The field starts with the currently saved reason.
        editText.setText(presenceReasonPref!!.text)
        dialogBuilder.setTitle(R.string.unavailable_reason).setPositiveButton(
            getString(R.string.ok)
        ) { dialog, which -> saveReasonAndPresence(editText) }
        dialogBuilder.create().show()
    }

    private fun saveReasonAndPresence(editText: EditText) {
        val reason = editText.text.toString()
        // Presence 1 is written to the preference and passed to the view model together with the
        // reason, so the screen and the view model stay in step.
        presencePref!!.value = "1"
        presenceReasonPref!!.text = reason
        viewModel.setHealthCarePresence(1, reason)
    }

    private fun updatePresenceSummary(reason: String) {
        // This skips the update while the fragment is detached, because getString needs a context.
        if (activity != null && context != null) {
            // A null entry turns into "null". If the entry equals the unavailable_presence text X
            // and the reason is R, the summary becomes "X: R"; any other entry is shown alone.
            var statusStr = "" + presencePref!!.entry
            if (statusStr == getString(R.string.unavailable_presence))
                statusStr = "$statusStr: $reason"
            presencePref!!.summary = statusStr
        }
    }

    /**
     * This is the XML resource that onCreatePreferences loads.
     */
    val preferencesResId: Int
        get() = R.xml.health_care_preferences
}
