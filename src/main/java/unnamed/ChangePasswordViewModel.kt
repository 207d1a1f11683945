package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import welsanor.com.root.R

/**
 * The change-password form: the new password is checked here, the current one by the server,
 * which then stores the new one. Each field's error is null while the field is right.
 */
class ChangePasswordViewModel(application: Application) : AndroidViewModel(application) {
    var currentPassword = ""
    var newPassword = ""
    var verifyPassword = ""
    var remoteWipe = false
    var passwordChanged = false

    val currentPasswordError = MutableLiveData<String?>()
    val newPasswordError = MutableLiveData<String?>()
    val verifyPasswordError = MutableLiveData<String?>()
    val loading = MutableLiveData<Boolean>()
    val success = MutableLiveData<Boolean>()

    /** Servers from 5.3 on can wipe the account's other devices. */
    fun isRemoteWipeAvailable(): Boolean = AppUtils.isServerVersion53OrLater(getApplication())

    /** Sends the change when the new password is long enough and typed the same twice. */
    fun changePassword() {
        val app = getApplication<Application>()
        if (newPassword.length < MIN_LENGTH) {
            newPasswordError.value = app.getString(R.string.account_password_too_short, MIN_LENGTH)
            return
        }
        if (newPassword != verifyPassword) {
            verifyPasswordError.value = app.getString(R.string.account_passwords_do_not_match)
            return
        }
        loading.value = true
        val params = hashMapOf("currentPassword" to currentPassword, "newPassword" to newPassword,
            "remoteWipe" to remoteWipe.toString())
        val session = SessionStore.getInstance(app)
        session.requestQueue.add(ApiRequest(session, ApiRequest.RequestType.ChangePassword, params, null, {
            // the stored password signs the app in again later
            AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_PASSWORD, newPassword).apply()
            loading.value = false
            success.value = true
        }, { error ->
            loading.value = false
            currentPasswordError.value = LoginClient.errorMessage(error)
        }))
    }

    companion object {
        const val MIN_LENGTH = 8
    }
}
