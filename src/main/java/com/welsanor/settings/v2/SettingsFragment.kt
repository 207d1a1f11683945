/*
 * Runs the settings screen: it inflates the settings layout, fills in the user header, shows or
 * hides rows by device features and server checks, and sends row clicks either to a shared
 * category activity or to the view model. The SettingsViewModel is built lazily on first use from
 * the host activity, which must be a RootMainActivity. Observers set up in onViewCreated drive the
 * screen, and single-shot flags are reset to false once handled. Two local broadcast receivers
 * live only between onResume and onPause, and each of them asks the view model to reload the
 * avatar.
 */
package com.welsanor.settings.v2

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welsanor.frsiplibrary.custom.views.PresenceView
import com.welsanor.frsiplibrary.custom.views.RoundImageView
import com.google.android.material.snackbar.Snackbar
import welsanor.com.root.R
import org.linphone.RootMainActivity
import org.linphone.setup.RootChangePasswordActiveActivity
import org.linphone.setup.RootLoginActivity
import unnamed.AccountSettings
import unnamed.AppUtils
import unnamed.DeviceFeatures
import unnamed.DeviceSecurity
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.PermissionChecker
import unnamed.PresenceRegistry
import unnamed.ScheduleRepository
import unnamed.ScheduleRepositoryFactory
import unnamed.SettingsViewModel

class SettingsFragment : Fragment() {

    /**
     * These lateinit views are assigned in bindViews, so reading one before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileImageView: RoundImageView
    lateinit var titleTextView: TextView
    lateinit var summaryTextView: TextView
    lateinit var presenceView: PresenceView
    lateinit var scanQRCode: LinearLayout
    lateinit var changePassword: LinearLayout
    lateinit var notification: RelativeLayout
    lateinit var ringtoneName: TextView
    lateinit var notificationTitle: TextView
    lateinit var changedStatus: LinearLayout
    lateinit var contacts: LinearLayout
    lateinit var numbering: LinearLayout
    lateinit var pushToTalk: LinearLayout
    lateinit var call: LinearLayout
    lateinit var healthCare: LinearLayout
    lateinit var healthCareCard: CardView
    lateinit var signOut: Button
    lateinit var about: LinearLayout
    lateinit var echo: LinearLayout

    /**
     * This is built on first access, and each call to it must happen while the fragment is
     * attached: requireActivity throws otherwise, and the cast to RootMainActivity fails for any
     * other host.
     */
    val viewModel: SettingsViewModel by lazy {
        val hostActivity = requireActivity()
        // The repository is built from the numbering-plan flag and the stored server timezone,
        // which is converted with toInt.
        val scheduleRepository = ScheduleRepository.getInstance(
                hostActivity,
                ScheduleRepositoryFactory.holder.getInstance(
                        hostActivity,
                        AppUtils.isHttpNumberingPlanEnabled(hostActivity),
                        AppUtils.getStoredServerTimezone(hostActivity).toInt()
                )
        )
        val messagingEnabled = AppUtils.isMessagingEnabled(hostActivity)
        // Login counts as active only when the security check flag is on and the device is
        // secured.
        val loginActive = RootLoginActivity.isSecurityCheckEnabled && DeviceSecurity.isSecured(hostActivity)

        SettingsViewModel(
                hostActivity,
                scheduleRepository,
                messagingEnabled,
                loginActive,
                hostActivity as RootMainActivity,
                hostActivity.permissionsValidator
        )
    }

    /**
     * Presence comes from one of two sources: on servers passing isServerVersion53OrLater it comes
     * live from the shared registry map, and otherwise it is read once from stored values.
     */
    private fun loadPresenceStatus() {
        val isServerVersion53OrLater = AppUtils.isServerVersion53OrLater(context)
        if (isServerVersion53OrLater) {
            val presenceRegistry = PresenceRegistry.holder.getInstance(requireContext())
            // The observer is bound to the view lifecycle, so it is removed when the view is
            // destroyed and added again on the next onViewCreated.
            presenceRegistry.presenceMap.observe(viewLifecycleOwner) { map ->
                val username = AccountSettings.getUsername(context)
                // A null map, or a map without the current username, leaves presence unchanged.
                if (map != null && map.containsKey(username)) {
                    // Missing fields fall back to defaults: an entry with no "state" key yields 0,
                    // and one with no "status" key yields an empty string.
                    val state = map[username]?.optInt("state", 0) ?: 0
                    val status = map[username]?.optString("status", "") ?: ""
                    viewModel.updatePresence(state, status)
                }
            }
        } else {
            viewModel.updatePresence(AppUtils.getPresenceState(context), AppUtils.getPresenceStatus(context))
        }
    }

    /**
     * Both receivers are created once per fragment, so onPause unregisters the same object that
     * onResume registered.
     */
    private val avatarChangedReceiver: AvatarChangedReceiver  by lazy {
        AvatarChangedReceiver()
    }

    private val loginFinishedReceiver: LoginFinishedReceiver by lazy {
        LoginFinishedReceiver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before the observers below, because their callbacks write to views that
        // are only assigned in bindViews.
        bindViews(view)

        // LiveData hands its last value to every new observer, so clearing the flag before showing
        // the dialog stops it from opening again when the view is recreated.
        viewModel.signOutDialogRequest.observe(viewLifecycleOwner) { show ->
            if (show) {
                viewModel.signOutDialogRequest.value = false
                showSignOutDialog()
            }
        }

        // The same cached snackbar is shown while the flag is true and dismissed when it turns
        // false.
        viewModel.logoutProgress.observe(viewLifecycleOwner) { show ->
            showLogoutProgress(show)
        }

        viewModel.logoutFailure.observe(viewLifecycleOwner) { show ->
            if (show) {
                Snackbar.make(
                    view,
                    "Failed to logout all devices. Please try again later.",
                    Snackbar.LENGTH_LONG
                ).show()
                // The flag is reset so the failure message appears only once per failure.
                viewModel.logoutFailure.value = false
            }
        }

        viewModel.ringtoneName.observe(viewLifecycleOwner) { name ->
            ringtoneName.text = name
        }

        viewModel.terminateCallDialog.observe(viewLifecycleOwner) { show ->
            if (show) {
                // The flag is reset first, as with the sign-out dialog, so the dialog is not shown
                // again when the view is recreated.
                viewModel.terminateCallDialog.value = false
                showTerminateCallSignOutDialog()
            }
        }

        // The notification title is read once per view creation and is not observed, so a later
        // change appears only after the view is rebuilt.
        updateNotificationTitle(viewModel.inAppNotifications)
        loadPresenceStatus()
    }

    override fun onResume() {
        super.onResume()
        // The header text is refreshed on every resume, not just when the view is created.
        refreshUserInfo()
        val localBroadcaster = LocalBroadcastManager.getInstance(requireActivity())
        val avatarChangedFilter = IntentFilter("com.welsanor.messaging.broadcast.user.avatar.changed")
        // Registration happens only while the fragment is resumed, so broadcasts sent while it is
        // paused are not received.
        localBroadcaster.registerReceiver(avatarChangedReceiver, avatarChangedFilter)

        val loginFinishedBroadcaster = LocalBroadcastManager.getInstance(requireActivity())
        val loginFinishedFilter = IntentFilter("com.welsanor.messages.msg.im.login.finished")
        loginFinishedBroadcaster.registerReceiver(loginFinishedReceiver, loginFinishedFilter)

        val rootMainActivity = activity as RootMainActivity
        // This marks the settings entry as selected in the host's menu on every resume.
        rootMainActivity.selectSettingsMenu()

        // The presence icon is applied again from the view model's cached state, in addition to
        // the presence observer set up in bindViews.
        presenceView.setStatusIconOnly(viewModel.presenceState, viewModel.presenceStatus)
    }

    override fun onPause() {
        super.onPause()
        // Each unregister pairs with a register in onResume.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(avatarChangedReceiver)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(loginFinishedReceiver)
    }

    inner class AvatarChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.welsanor.messaging.broadcast.user.avatar.changed") {
                // The null check skips the work when the fragment is detached, because a first
                // access to the lazy viewModel would call requireActivity and throw.
                if (activity != null) {
                    viewModel.refreshAvatar();
                }
            }
        }
    }

    /**
     * It reacts the same way as AvatarChangedReceiver, but to the login-finished action, which
     * reloads the avatar after login.
     */
    inner class LoginFinishedReceiver:BroadcastReceiver() {
        override fun onReceive(context:Context,intent:Intent) {
            if (intent.action == "com.welsanor.messages.msg.im.login.finished") {
                if (activity != null) {

                    viewModel.refreshAvatar();
                }
            }
        }
    }

    /**
     * The current name and email are shown first, and then the view model is asked to refresh.
     * Nothing in this class observes those values, so any change appears on the next resume.
     */
    private fun refreshUserInfo() {
         titleTextView.text = viewModel.userName;
         summaryTextView.text = viewModel.userEmail;
         viewModel.refreshUserInfo();
     }

    /**
     * Looks up each row, sets its visibility from feature and server checks, wires its click
     * handler, and sets up the observers for presence, log messages, avatar reloads and the
     * sign-out button state.
     */
    private fun bindViews(view: View) {
        // The header reuses the framework ids icon, title and summary.
        profileImageView = view.findViewById(android.R.id.icon)
        titleTextView = view.findViewById(android.R.id.title)
        summaryTextView = view.findViewById(android.R.id.summary)
        presenceView = view.findViewById(R.id.status)
        // Null presence values are ignored.
        viewModel.presence.observe(viewLifecycleOwner) { p ->
            if (p != null) {
                presenceView.setStatusIconOnly(p.state, p.status)
            }
        }
        viewModel.logMessages.observe(viewLifecycleOwner) { message ->
            Logger.log(message)
        }
        // This is a single-shot avatar reload for the current username, with a default drawable as
        // placeholder. The flag is reset once the load has been started.
        viewModel.avatarRefresh.observe(viewLifecycleOwner) { refresh ->
            if (refresh) {
                ImageLoader.load(
                    context,
                    profileImageView,
                    AccountSettings.getUsername(context),
                    R.drawable.user_avatar_default,
                    false
                )
                viewModel.avatarRefresh.value = false
            }
        }
        // This is the first avatar load when the view is created. Later loads come only from
        // avatarRefresh.
        ImageLoader.load(
            context,
            profileImageView,
            AccountSettings.getUsername(context),
            R.drawable.user_avatar_default,
            false
        )
        profileImageView.setOnClickListener(::onProfileImageClick)

        changePassword = view.findViewById(R.id.llChangePassword)
        // The row is shown only when password change is active and the device is not a health-care
        // build, so either check alone can hide it.
        changePassword.visibility = if (AppUtils.isActiveChangePassword(activity) && !DeviceFeatures.isHealthCare()) View.VISIBLE else View.GONE
        changePassword.setOnClickListener(::onChangePasswordClick)

        notification = view.findViewById(R.id.rlNotification)
        ringtoneName = view.findViewById(R.id.tvRingtoneName)
        notificationTitle = view.findViewById(R.id.tvNotificationTitle)
        notification.setOnClickListener(::onNotificationClick)

        changedStatus = view.findViewById(R.id.llChangedStatus)
        // This uses the same isServerVersion53OrLater check that selects the presence source in
        // loadPresenceStatus.
        changedStatus.visibility = if (AppUtils.isServerVersion53OrLater(context)) View.VISIBLE else View.GONE
        changedStatus.setOnClickListener(::onChangeStatusClick)

        contacts = view.findViewById(R.id.llContacts)
        val contacts_sub_categories = view.findViewById<TextView>(R.id.contacts_sub_categories)
        contacts_sub_categories.text = getString(R.string.contacts_settings)
        contacts.setOnClickListener(::onContactsClick)

        echo = view.findViewById(R.id.llEcho)
        // This only ever sets the row to visible. When echo calibration is not supported, the row
        // keeps whatever visibility the layout gives it.
        if (DeviceFeatures.supportsEchoCalibration(requireContext())) echo.visibility = View.VISIBLE
        echo.setOnClickListener(::onEchoClick)

        scanQRCode = view.findViewById(R.id.llScanQRCode)
        scanQRCode.setOnClickListener(::onScanQRCodeClick)

        numbering = view.findViewById(R.id.llNumbering)
        val num_sub_categories = view.findViewById<TextView>(R.id.num_sub_categories)
        num_sub_categories.text = String.format(getString(R.string.current_status))
        numbering.setOnClickListener(::onNumberingClick)
        // Numbering is hidden when the HTTP numbering plan is not active, but its click listener
        // is still attached.
        if (!AppUtils.isHttpNumberingPlanActive(requireContext())) {
            numbering.visibility = View.GONE
        }

            pushToTalk = view.findViewById(R.id.llPTT)
            val ptt_sub_categories = view.findViewById<TextView>(R.id.ptt_sub_categories)
            ptt_sub_categories.text = String.format(getString(R.string.push_to_talk_dnd) + ", " + getString(R.string.push_to_talk_control_with_headset))
            // Both device support and the view model's isPttVisible must be true for the row to
            // show.
            pushToTalk.visibility = if (DeviceFeatures.supportsPushToTalk(requireContext()) && viewModel.isPttVisible) View.VISIBLE else View.GONE
            pushToTalk.setOnClickListener(::onPttClick)

            call = view.findViewById(R.id.llCall)
            val call_sub_categories = view.findViewById<TextView>(R.id.call_sub_categories)
            call_sub_categories.text = String.format(getString(R.string.call_rate) + ", " + getString(R.string.call_forward) + ", " + getString(R.string.title_pickup_group_setting))
            call.setOnClickListener(::onCallClick)

            healthCareCard = view.findViewById(R.id.HealthCareCard)
            // Only the card is hidden outside health-care builds. The row inside it still gets its
            // click listener.
            if (!DeviceFeatures.isHealthCare()) healthCareCard.visibility = View.GONE

            healthCare = view.findViewById(R.id.llHealthCare)
            val health_care_sub_categories = view.findViewById<TextView>(R.id.health_care_sub_categories)
            health_care_sub_categories.text = String.format(getString(R.string.presence) + ", " + getString(R.string.health_care_alert))
            healthCare.setOnClickListener(::onHealthCareClick)

            signOut = view.findViewById(R.id.btn_SignOut)
            // The button's enabled state follows the view model, so taps are ignored while it is
            // disabled.
            viewModel.signOutEnabled.observe(viewLifecycleOwner) { enabled ->
                signOut.isEnabled = enabled
            }
            signOut.setOnClickListener(::onSignOutClick)

        about = view.findViewById(R.id.llAbout)
        about.setOnClickListener(::onAboutClick)
    }

    private fun onProfileImageClick(view: View) {
        // The host activity is passed so the view model can start the image change from it.
        viewModel.changeProfileImage(requireActivity())
    }

    private fun onChangePasswordClick(view: View) {
        startActivity(Intent(activity, RootChangePasswordActiveActivity::class.java))
    }

    private fun onNotificationClick(view: View) {
        // Every category row opens the same class supplied by the host activity, and the "type"
        // extra picks which category it shows.
        startActivity(Intent(activity, (activity as RootMainActivity).settingsCategoryClass)
                .putExtra("type", RootSettingsCategoryActivity.Category.NOTIFICATION))
    }

    private fun onChangeStatusClick(view: View) {
        startActivity(Intent(activity, (activity as RootMainActivity).settingsCategoryClass)
                .putExtra("type", RootSettingsCategoryActivity.Category.CHANGE_STATUS))
    }

    private fun onContactsClick(view: View) {
        startActivity(Intent(activity, (activity as RootMainActivity).settingsCategoryClass)
                .putExtra("type", RootSettingsCategoryActivity.Category.CONTACTS))
    }

    private fun onEchoClick(view: View) {
        // Calibration starts only when PermissionChecker reports code 3 as granted. Otherwise the
        // host's validator requests that same code with a null second argument, and nothing else
        // happens on this tap.
        if (PermissionChecker.hasPermission(activity, 3)) {
            (activity as RootMainActivity).startEchoCalibrationDialog()
        } else {
            (activity as RootMainActivity).permissionsValidator.requestPermission(3, null)
        }
    }

    private fun onScanQRCodeClick(view: View) {
        // The host activity is passed so the view model can start the scan from it.
        viewModel.scanQRCode(requireActivity())
    }

    private fun onNumberingClick(view: View) {
        startActivity(Intent(activity, (activity as RootMainActivity).settingsCategoryClass)
                .putExtra("type", RootSettingsCategoryActivity.Category.NUMBERING))
    }

    private fun onPttClick(view: View) {
        startActivity(Intent(activity, (activity as RootMainActivity).settingsCategoryClass)
                .putExtra("type", RootSettingsCategoryActivity.Category.PTT))
    }

    private fun onCallClick(view: View) {
        startActivity(Intent(activity, (activity as RootMainActivity).settingsCategoryClass)
                .putExtra("type", RootSettingsCategoryActivity.Category.CALL))
    }

    private fun onHealthCareClick(view: View) {
        startActivity(Intent(activity, (activity as RootMainActivity).settingsCategoryClass)
                .putExtra("type", RootSettingsCategoryActivity.Category.HEALTH_CARE))
    }

    private fun onSignOutClick(view: View) {
        // No dialog is shown here. Dialogs appear only when the view model sets
        // signOutDialogRequest or terminateCallDialog, which onViewCreated observes.
        viewModel.requestSignOut()
    }

    private fun onAboutClick(view: View) {
        (activity as RootMainActivity).showAbout()
    }

    /**
     * This builds a confirmation dialog whose checkbox chooses between signing out of all devices
     * or only this one.
     */
    private fun showSignOutDialog() {
        val builder = android.app.AlertDialog.Builder(activity)
        builder.setTitle(R.string.warning)
        val dialogLayoutView = layoutInflater.inflate(R.layout.dialog_signout, null)
        val checkBoxSignOutAll = dialogLayoutView.findViewById<android.widget.CheckBox>(R.id.cbSignoutFromAllDevices)

        builder.setView(dialogLayoutView)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.setNegativeButton(R.string.cancel_add) { di, _ ->
            di.dismiss()
        }

        builder.setPositiveButton(R.string.continue_text) { di, _ ->
            di.dismiss()
            // The checkbox is read when Continue is pressed, so the choice made in the dialog at
            // that moment is the one used.
            if (checkBoxSignOutAll.isChecked) {
                viewModel.signOutAllDevices()
            } else {
                viewModel.signOutThisDevice()
            }
        }

        builder.show()
    }

    /**
     * OK runs the view model's pendingTerminateAction, or does nothing if it is null, and Cancel
     * only closes the dialog.
     */
    fun showTerminateCallSignOutDialog() {
        android.app.AlertDialog.Builder(activity)
            .setTitle(R.string.setting_terminate_call_sign_out_dialog_title)
            .setMessage(R.string.setting_terminate_call_sign_out_dialog_message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                viewModel.pendingTerminateAction?.run()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * The in-app flag chooses the heading: true gives the in-app notifications string, and false
     * gives the general notification preferences string.
     */
    private fun updateNotificationTitle(inAppNotifications: Boolean) {
        if (inAppNotifications)
            notificationTitle.setText(R.string.in_app_notifications)
        else
            notificationTitle.setText(R.string.preferences_notifications)
    }

    /**
     * This holds one indefinite snackbar per fragment instance, reused for every progress toggle.
     */
    private var logoutSnackbar: com.google.android.material.snackbar.Snackbar? = null

    /**
     * SnackbarLayout is a restricted Material API, so that lint warning is suppressed to allow the
     * cast below.
     */
    @SuppressLint("RestrictedApi")
    private fun showLogoutProgress(show: Boolean) {
        // The snackbar and its spinner are created only on the first call, so repeated calls never
        // add a second spinner.
        if (logoutSnackbar == null) {
            logoutSnackbar = com.google.android.material.snackbar.Snackbar.make(
                    requireView(),
                    "Logging out all devices..",
                    com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
            )
            // Add indeterminate progress spinner
            val snackbarLayout = logoutSnackbar?.view as com.google.android.material.snackbar.Snackbar.SnackbarLayout
            val progressSpinner = android.widget.ProgressBar(activity)
            snackbarLayout.addView(progressSpinner)
        }
        // show true displays the existing snackbar and false dismisses it.
        logoutSnackbar?.let {
            if (show) it.show() else it.dismiss()
        }
    }
}
