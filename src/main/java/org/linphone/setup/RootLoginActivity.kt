/*
 * Drives the sign-in. onCreate first forwards a user who is already signed in, and otherwise fills
 * the form from the stored settings. The button sends the trimmed address and user name, the
 * untrimmed password, the stored push token and the device model to LoginClient. loginCallback
 * then shows the error, signs in, or opens the two-factor screen, whose OK result comes back
 * through onActivityResult into the same signIn. signIn stores the account, then requests an app
 * token and closes the screen only once the token arrives.
 */
package org.linphone.setup

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.welsanor.frsiplibrary.activities.FrsipBaseActivity
import com.welsanor.frsiplibrary.applications.FrsipApplication
import com.welsanor.frsiplibrary.fcm.PushTokens
import unnamed.AccountSettings
import unnamed.AppUtils
import unnamed.LoginClient
import unnamed.SessionStore
import welsanor.com.root.R

/**
 * The sign-in screen: user name, password and server address, then LoginClient.login, and the
 * two-factor code screen where the account asks for one. With a user signed in, it hands on to
 * the main screen, its extras (a picker's title) and its result included.
 */
class RootLoginActivity : FrsipBaseActivity() {
    private lateinit var username: EditText
    private lateinit var password: EditText
    private lateinit var address: EditText
    private lateinit var error: TextView

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as FrsipApplication
        if (AppUtils.isLoggedIn(this)) {
            startActivity(Intent(intent).setClass(this, app.mainActivityClass).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
            finish()
            // Returning here skips setContentView, so the lateinit fields stay unset and nothing
            // below runs on this path.
            return
        }
        setContentView(getLayoutId())
        username = findViewById(R.id.login_username)
        password = findViewById(R.id.login_password)
        address = findViewById(R.id.login_address)
        error = findViewById(R.id.login_error)
        username.setText(AccountSettings.getUsername(this))
        address.setText(AccountSettings.getDefaultHttpsAddress(this))
        findViewById<TextView>(R.id.login_button).setOnClickListener {
            // Clearing first means a stale message does not survive a new attempt.
            error.text = ""
            LoginClient.login(this, address.text.toString().trim(), username.text.toString().trim(), password.text.toString(),
                false, PushTokens.getToken(this), Build.MODEL, loginCallback)
        }
    }

    private val loginCallback = object : LoginClient.LoginCallback {
        override fun onFailure(errorResponse: String?) {
            error.text = errorResponse
        }

        override fun onSuccess(username: String?, password: String?, addressResult: String?) {
            // The !! operators throw if LoginClient reports success with a null value.
            signIn(username!!, password!!, addressResult!!)
        }

        override fun onTwoFactorRequired(proxyDomain: String?, username: String?, password: String?, isQrCode: Boolean,
                                         pushToken: String?, deviceName: String?, expiryTime: Long?) {
            // The code is mailed to the account's user name.
            val intent = Intent(this@RootLoginActivity, TwoFactorAuthenticationActivity::class.java)
                .putExtra(RootTwoFactorAuthenticationActivity.addressKey, proxyDomain)
                .putExtra(RootTwoFactorAuthenticationActivity.usernameKey, username)
                .putExtra(RootTwoFactorAuthenticationActivity.passwordKey, password)
                .putExtra(RootTwoFactorAuthenticationActivity.isQrCodeKey, isQrCode)
                .putExtra(RootTwoFactorAuthenticationActivity.emailKey, username)
                .putExtra(RootTwoFactorAuthenticationActivity.expiryTimeKey, expiryTime)
            // The answer arrives in onActivityResult under REQUEST_TWO_FACTOR.
            startActivityForResult(intent, REQUEST_TWO_FACTOR)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TWO_FACTOR && resultCode == Activity.RESULT_OK && data != null) {
            // Only an OK result with data signs in. It uses the user name and address that the
            // code screen returns and the password still typed in the field; cancelling leaves the
            // form as it was.
            signIn(data.getStringExtra(RootTwoFactorAuthenticationActivity.finalUsernameKey)!!, password.text.toString(),
                data.getStringExtra(RootTwoFactorAuthenticationActivity.addressResultKey)!!)
        }
    }

    /** Stores the account and signs in with an app token, as the start does. */
    private fun signIn(user: String, pass: String, host: String) {
        // host is split at its first colon: "host:8443" stores the address host and the port 8443,
        // while a host without a colon stores an empty port.
        val port = host.substringAfter(':', "")
        AccountSettings.prefs(this).edit().putString(AccountSettings.KEY_USERNAME, user)
            .putString(AccountSettings.KEY_PASSWORD, pass)
            .putString(AccountSettings.KEY_HTTPS_ADDRESS, host.substringBefore(':'))
            .putString(AccountSettings.KEY_HTTPS_PORT, port).apply()
        // The session's address is taken from AccountSettings after the edit, not from host
        // directly.
        SessionStore.setHttpsAddress(this, AccountSettings.getDefaultHttpsAddress(this))
        (application as FrsipApplication).requestToken(user, object : FrsipApplication.TokenCallback {
            override fun onTokenReceived(token: String) {
                // The screen closes only after a token arrives; on failure it stays open and shows
                // the message.
                finish()
            }

            override fun onTokenFailed(statusCode: Int, message: String) {
                error.text = message
            }
        })
    }

    companion object {
        /**
         * The request code that ties the two-factor screen's result to onActivityResult.
         */
        private const val REQUEST_TWO_FACTOR = 1

        /** Whether signing in also asks the device to be secured. */
        @JvmStatic
        var isSecurityCheckEnabled = false
    }
}
