/*
 * Backs the settings screen with LiveData the screen observes: dialog requests, logout progress
 * and failure, avatar refresh, ringtone title, log messages and presence. Sign-out starts with
 * requestSignOut, which first asks to end any active calls. The screen then calls
 * signOutThisDevice or signOutAllDevices. The all-devices path posts to the server and keeps
 * sign-out disabled until either outcome. The user name and address are read at creation and again
 * by refreshUserInfo.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welsanor.call.LinphoneManager
import com.welsanor.frsiplibrary.applications.FrsipApplication
import org.linphone.RootMainActivity

/**
 * The settings home: the user's labels, avatar and presence, the notification tone, and signing
 * out (this device through the application, all devices through the server).
 */
class SettingsViewModel(
    private val activity: FragmentActivity,
    private val scheduleRepository: ScheduleRepository,
    private val messagingEnabled: Boolean,
    private val loginActive: Boolean,
    private val mainActivity: RootMainActivity,
    private val permissionsValidator: PermissionsValidator
) : BaseViewModel() {
    val signOutDialogRequest = MutableLiveData(false)
    val logoutFailure = MutableLiveData(false)
    val terminateCallDialog = MutableLiveData(false)
    val avatarRefresh = MutableLiveData(false)
    private val logoutProgressData = MutableLiveData(false)
    val logoutProgress: LiveData<Boolean> get() = logoutProgressData
    private val signOutEnabledData = MutableLiveData(true)
    val signOutEnabled: LiveData<Boolean> get() = signOutEnabledData
    /**
     * The title is looked up once, at creation. A tone that cannot be resolved gives an empty
     * name.
     */
    val ringtoneName: LiveData<String> = MutableLiveData(
        RingtoneManager.getRingtone(activity, RingtoneProvider.getInstance().getRingtoneUri(activity))?.getTitle(activity) ?: "")
    val logMessages = MutableLiveData<String>()
    val presence = MutableLiveData<Presence?>()

    /** Notifications come in the app when they do not come by push. */
    val inAppNotifications: Boolean = !AppUtils.isPushMode(activity)
    var presenceState = AppUtils.getPresenceState(activity)
    var presenceStatus: String = AppUtils.getPresenceStatus(activity)
    var userName: String = AccountSettings.getUsername(activity)
    /**
     * Built as name@host from the session's current REST address, so user 100 on pbx:443 gives
     * 100@pbx:443.
     */
    var userEmail: String = userName + "@" + SessionStore.getHttpsAddress(activity)
    val isPttVisible: Boolean = messagingEnabled

    /** What OK runs in the terminate-call dialog. */
    var pendingTerminateAction: Runnable? = null

    fun updatePresence(state: Int, status: String) {
        presenceState = state
        presenceStatus = status
        // The two fields are updated before observers are notified, so an observer reading
        // presenceState sees the new value.
        presence.value = Presence(state, status)
    }

    fun refreshAvatar() {
        // Set to true on every call, and LiveData notifies observers even when the value is
        // already true.
        avatarRefresh.value = true
    }

    fun refreshUserInfo() {
        userName = AccountSettings.getUsername(activity)
        userEmail = userName + "@" + SessionStore.getHttpsAddress(activity)
    }

    /** Asks for the pictures permission, then lets the user pick an image. */
    fun changeProfileImage(activity: Activity) {
        // When permission is granted, the system content picker opens for any image type. When it
        // is denied, only a log message is posted.
        permissionsValidator.requestPermission(1, object : PermissionRequest.Callbacks {
            override fun onPermissionGranted() {
                activity.startActivity(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
            }

            override fun onPermissionDenied() {
                logMessages.value = "No permission to pick a profile image"
            }
        })
    }

    fun scanQRCode(activity: Activity) {
        // Nothing is scanned here. The user only sees this message.
        logMessages.value = "No QR code scanner on this device"
    }

    /** With a call going on, the user first agrees to end it. */
    fun requestSignOut() {
        val core = LinphoneManager.getCore()
        // A missing core is treated the same as having no calls.
        if (core != null && core.callsNb > 0) {
            // The dialog's OK runs this. It ends every call first and only then asks the user to
            // confirm sign-out.
            pendingTerminateAction = Runnable {
                core.terminateAllCalls()
                signOutDialogRequest.value = true
            }
            terminateCallDialog.value = true
        } else {
            signOutDialogRequest.value = true
        }
    }

    /** The main screen's receiver shows the loader and acts on the result. */
    fun signOutThisDevice() {
        (activity.application as FrsipApplication).logout(true, FrsipApplication.LogoutType.NORMAL)
    }

    fun signOutAllDevices() {
        val app = activity.application as FrsipApplication
        val session = SessionStore.getInstance(app)
        // The server is told the user and this device's identifier.
        val params = hashMapOf("username" to AccountSettings.getUsername(app), "uuid" to AppUtils.getDeviceIdentifier(app))
        // Created before sending, so a token error on this request gets the app's usual token
        // handling.
        val tokenErrors = ApiRequest.TokenErrorListener(session, ApiRequest.RequestType.LogoutAllDevice, app)
        // Shows progress and disables sign-out until one of the two callbacks runs.
        logoutProgressData.value = true
        signOutEnabledData.value = false
        session.requestQueue.add(ApiRequest(session, ApiRequest.RequestType.LogoutAllDevice, params, null,
            {
                logoutProgressData.value = false
                signOutEnabledData.value = true
                // On success this device is unregistered as a normal logout.
                app.broadcastUnregister(app, true, FrsipApplication.LogoutType.NORMAL)
            },
            { error ->
                tokenErrors.onErrorResponse(error)
                // The token-error handler has already run by this point. The controls are then
                // restored and the failure flag is raised for the screen to report.
                logoutProgressData.value = false
                signOutEnabledData.value = true
                logoutFailure.value = true
            }))
    }
}
