/*
 * Shows and edits call preferences for a screen whose state lives in a BaseCallForwardViewModel.
 * onCreate looks up the preference rows, and onViewCreated subscribes to the view model's LiveData
 * values before it asks the view model to post visibility flags. It then installs change listeners
 * that pass user input to the view model. Results come back through observers that update
 * summaries, enabled state and loading snackbars, and those observers reset one-shot flags after
 * they act on them.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import com.welsanor.settings.pickupgroup.PickupGroupSelectionActivity
import com.welsanor.settings.preference.DialogListPreference
import com.welsanor.settings.preference.EditDialogPreference
import com.welsanor.settings.preference.NormalPreference
import com.google.android.material.snackbar.Snackbar
import welsanor.com.root.R

class CallSettingsFragment(
    val viewModel: BaseCallForwardViewModel
) : PreferenceFragmentCompat() {

    /**
     * The preference fields are filled in onCreate by key lookup and stay null if the loaded XML
     * has no such key, which is why most uses go through safe calls.
     */
    private var callRateList: DialogListPreference? = null
    private var callForwardSwitch: SwitchPreference? = null
    private var forwardNumberPreference: EditDialogPreference? = null
    private var pickupGroupPreference: NormalPreference? = null
    private var autoAnswerSwitch: SwitchPreference? = null
    /**
     * Both snackbars are built on the first loading change, have a ProgressBar added once, and are
     * reused after that.
     */
    private var callForwardSnackbar: Snackbar? = null
    private var scheduleSnackbar: Snackbar? = null
    private var videoUiSwitch: SwitchPreference? = null
    private var vibrateSwitch: SwitchPreference? = null
    private var historySizeList: DialogListPreference? = null

    /**
     * The summary shows the stored value text, not the entry label.
     */
    private fun updateCallRateSummary() {
        callRateList?.summary = callRateList?.value
    }

    private fun updateHistorySizeSummary() {
        historySizeList?.summary = historySizeList?.value
    }

    val preferencesResId: Int get() = R.xml.call_preferences

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(preferencesResId)
    }

    /**
     * PreferenceFragmentCompat.onCreate runs onCreatePreferences, so the preferences exist by the
     * time these lookups run after super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        videoUiSwitch = findPreference(getString(R.string.pref_enable_disable_video_ui))
        vibrateSwitch = findPreference(getString(R.string.pref_vibrate_for_call))
        callForwardSwitch = findPreference("preference_call_forward")
        forwardNumberPreference = findPreference("preference_call_forward_edit")
        pickupGroupPreference = findPreference("preference_pickup_group")
        autoAnswerSwitch = findPreference(getString(R.string.pref_auto_answer))
        historySizeList = findPreference(getString(R.string.pref_default_history_list_size))
        callRateList = findPreference(getString(R.string.pref_call_rate))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel()
        // The observers are attached first so the visibility flags this posts reach the switches.
        viewModel.updateVisibility()
        super.onViewCreated(view, savedInstanceState)
        setupListeners()

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                // Resetting the message means a redelivered value, for example after the view is
                // recreated, does not show the toast again.
                viewModel.errorMessage.value = ""
            }
        }

        viewModel.emptyInputError.observe(viewLifecycleOwner) { empty ->
            if (empty) {
                // An empty forward number reopens the number dialog, and the flag is cleared so
                // the dialog opens only once per error.
                forwardNumberPreference?.showDialog()
                viewModel.emptyInputError.value = false
            }
        }

        // Both progress streams drive one snackbar, so whichever posts last wins: forwarding true
        // followed by loading false dismisses it.
        viewModel.forwardingInProgress.observe(viewLifecycleOwner) { inProgress ->
            inProgress?.let { showCallForwardLoading(it) }
        }

        viewModel.loadingInProgress.observe(viewLifecycleOwner) { inProgress ->
            inProgress?.let { showCallForwardLoading(it) }
        }

        viewModel.scheduleLoading.observe(viewLifecycleOwner) { loading ->
            loading?.let { showScheduleLoading(it) }
        }

        viewModel.callRateSet.observe(viewLifecycleOwner) { set ->
            if (set) {
                updateCallRateSummary()
                viewModel.callRateSet.value = false
            }
        }

        // The number editor can be used only while the last forwarding attempt succeeded.
        viewModel.forwardingSuccess.observe(viewLifecycleOwner) { success ->
            forwardNumberPreference?.isEnabled = success
        }

        viewModel.callForwardNumber.observe(viewLifecycleOwner) { number ->
            if (number.isEmpty()) {
                clearForwardNumber()
            } else {
                applyForwardNumber(number)
            }
        }
    }

    private fun setupListeners() {
        updateCallRateSummary()
        forwardNumberPreference?.isVisible = false

        // Whatever Boolean the view model returns decides whether the switch accepts the new
        // state.
        videoUiSwitch?.setOnPreferenceChangeListener { _, newValue -> viewModel.enableVideoCodec(newValue as Boolean) }

        forwardNumberPreference?.setOnPreferenceChangeListener { _, newValue ->
            viewModel.saveForwardOrDefault("$newValue")
            // Returning false keeps the framework from storing the text, and the callForwardNumber
            // observer writes it back once the view model publishes a number.
            false
        }

        callForwardSwitch?.setOnPreferenceChangeListener { _, newValue ->
            viewModel.applyCallForwardInput(newValue as Boolean, forwardNumberPreference?.text)
        }

        callForwardSwitch?.isVisible = true

        autoAnswerSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            autoAnswerSwitch?.isChecked = newValue as Boolean
            false
        }

        historySizeList!!.setOnPreferenceChangeListener { preference, newValue ->
            historySizeList?.value = newValue as String
            updateHistorySizeSummary()
            false
        }

        callRateList?.setOnPreferenceChangeListener { preference, newValue ->
            callRateList?.value = "$newValue"
            // Entry values must parse as integers, because the rate is handed to the view model as
            // a number.
            viewModel.applyCallRate("$newValue".toInt())
            false
        }

        // The stored value (kept as text, like every list value) is used as an entry index, so it
        // must be within the entry list. Index 1 is used when nothing is stored, and index 0 when
        // the default rate applies.
        callRateList?.setValueIndex(
            if (!DeviceFeatures.useDefaultCallRate()) {
                // For example, a stored "2" selects entry index 2, and the summary updates below
                // then show that entry's value.
                PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getString(requireActivity().getString(R.string.pref_call_rate), "1")!!.toInt()
            } else 0
        )
        updateCallRateSummary()
        updateHistorySizeSummary()

        pickupGroupPreference?.setOnPreferenceClickListener {
            startActivity(Intent(context, PickupGroupSelectionActivity::class.java))
            // Returning false reports the click as not handled after the activity has been
            // launched.
            return@setOnPreferenceClickListener false
        }
    }

    /**
     * The switch is checked and both the title and the switch summary carry the formatted number,
     * so the hidden editor is not needed to see the target.
     */
    private fun applyForwardNumber(number: String) {
        forwardNumberPreference?.title = getString(R.string.forward_to, number)
        forwardNumberPreference?.text = number
        callForwardSwitch?.isChecked = true
        callForwardSwitch?.summary = getString(R.string.forward_to, number)
        forwardNumberPreference?.isVisible = false
        // Presence is turned off whenever a forward number is applied.
        viewModel.presenceEnabled.value = false
    }

    /**
     * Only the summary and the text are cleared here; the switch's checked state is left alone.
     */
    private fun clearForwardNumber() {
        callForwardSwitch?.summary = ""
        forwardNumberPreference?.text = ""
    }

    private fun showScheduleLoading(show: Boolean) {
        if (scheduleSnackbar == null) {
            scheduleSnackbar =
                Snackbar.make(requireView(), R.string.loading_schedule_please_wait, Snackbar.LENGTH_INDEFINITE)
            val content = scheduleSnackbar?.view as Snackbar.SnackbarLayout
            content.addView(ProgressBar(context))
        }
        // The snackbar shows only while loading is requested and the schedule is not yet loaded;
        // for example, show = true with scheduleLoaded true dismisses it.
        if (show && !Preferences.scheduleLoaded().value!!) {
            scheduleSnackbar?.show()
        } else {
            scheduleSnackbar?.dismiss()
        }
    }

    private fun showCallForwardLoading(show: Boolean) {
        if (callForwardSnackbar == null) {
            callForwardSnackbar =
                Snackbar.make(requireView(), R.string.call_forward_loading_msg, Snackbar.LENGTH_INDEFINITE)
            val content = callForwardSnackbar?.view as Snackbar.SnackbarLayout
            content.addView(ProgressBar(context))
        }

        if (show) {
            callForwardSnackbar?.show()
        } else {
            callForwardSnackbar?.dismiss()
        }
    }

    /**
     * Each flag shows or hides the preference it is named for.
     */
    private fun observeViewModel() {
        viewModel.vibrateVisible.observe(viewLifecycleOwner) { visible ->
            vibrateSwitch?.isVisible = visible
        }
        viewModel.videoUiVisible.observe(viewLifecycleOwner) { visible ->
            videoUiSwitch?.isVisible = visible
        }
        viewModel.historySizeVisible.observe(viewLifecycleOwner) { visible ->
            historySizeList?.isVisible = visible
        }
        viewModel.callRateVisible.observe(viewLifecycleOwner) { allowed ->
            callRateList?.isVisible = allowed
        }
        viewModel.forwardToggle.observe(viewLifecycleOwner) { visible ->
            callForwardSwitch?.isVisible = visible
        }
    }
}
