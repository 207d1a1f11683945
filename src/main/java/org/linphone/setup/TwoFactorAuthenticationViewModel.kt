/*
 * Holds what the two-factor screen needs to send the code again. handleIntent copies the sign-in's
 * extras into plain fields once, and the getters hand them back. State, expiry time and email are
 * LiveData, so the screen can observe them. showWrongState and resetState move state between its
 * two values.
 */
package org.linphone.setup

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welsanor.frsiplibrary.fcm.PushTokens

/**
 * The two-factor code screen's data: the sign-in that asked for the code (from the intent's
 * extras) and whether the last code was wrong.
 */
class TwoFactorAuthenticationViewModel(application: Application) : AndroidViewModel(application) {
    enum class State { INITIAL_STATE, WRONG_STATE }

    /**
     * Starts at INITIAL_STATE, so an observer sees a value at once.
     */
    private val state = MutableLiveData(State.INITIAL_STATE)
    private val expiryTime = MutableLiveData<Long?>()
    private val email = MutableLiveData<String?>()
    private var address: String? = null
    private var username = ""
    private var password: String? = null
    private var isQrCode = false
    private var registrationId: String? = null

    fun handleIntent(intent: Intent) {
        address = intent.getStringExtra(RootTwoFactorAuthenticationActivity.addressKey)
        // A missing user name becomes empty text, so getUsername never returns null.
        username = intent.getStringExtra(RootTwoFactorAuthenticationActivity.usernameKey) ?: ""
        password = intent.getStringExtra(RootTwoFactorAuthenticationActivity.passwordKey)
        isQrCode = intent.getBooleanExtra(RootTwoFactorAuthenticationActivity.isQrCodeKey, false)
        registrationId = intent.getStringExtra(RootTwoFactorAuthenticationActivity.registrationIdKey)
        email.value = intent.getStringExtra(RootTwoFactorAuthenticationActivity.emailKey)
        // expiryTime is set only when the extra is present; otherwise its observers are never
        // called.
        if (intent.hasExtra(RootTwoFactorAuthenticationActivity.expiryTimeKey)) {
            expiryTime.value = intent.getLongExtra(RootTwoFactorAuthenticationActivity.expiryTimeKey, 0)
        }
    }

    fun getState(): LiveData<State> = state

    fun getExpiryTime(): LiveData<Long?> = expiryTime

    fun getEmail(): LiveData<String?> = email

    fun getUsername(): String = username

    fun getAddress(): String? = address

    fun getPassword(): String? = password

    /**
     * Read at each call, not from the intent, so a token refreshed in the meantime is the one
     * returned.
     */
    fun getPushToken(): String? = PushTokens.getToken(getApplication())

    fun getDeviceName(): String? = Build.MODEL

    fun getRegistrationId(): String? = registrationId

    fun getIsQrCode(): Boolean = isQrCode

    fun showWrongState() {
        // Uses setValue, so both state changes must be made on the main thread.
        state.value = State.WRONG_STATE
    }

    fun resetState() {
        state.value = State.INITIAL_STATE
    }
}
