/*
 * Runs the screen where a user types a one-time code to finish a two-factor login; subclasses
 * supply the layout and the status bar color. onCreate binds the views, starts a one-minute
 * countdown thread, hands the launching intent to TwoFactorAuthenticationViewModel, and observes
 * its state and expiry time to restyle the verify button and the "code sent" text. Verify sends
 * the typed code through LoginClient.verifyOtp. On success the SIP credentials and address go back
 * to the caller as an OK result and the screen finishes. A wrong code puts the view model into its
 * wrong state until the code field is tapped. Once the countdown ends, tapping the timer repeats
 * the login request and restarts the countdown.
 */
package org.linphone.setup

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider

import com.welsanor.frsiplibrary.activities.FrsipBaseActivity

import welsanor.com.root.R

import org.linphone.RootApplication

import unnamed.AppUtils
import androidx.core.content.ContextCompat
import unnamed.ContextManager
import unnamed.Logger
import unnamed.LoginClient
import unnamed.LoginNotifier

/**
 * Subclasses must provide statusBarColorId and may provide a layout through getLayoutId;
 * everything else is driven by the view model and LoginClient callbacks.
 */
abstract class RootTwoFactorAuthenticationActivity : FrsipBaseActivity() {
    companion object {
        /**
         * Intent extra keys. The last four name the extras put into the result intent when
         * verification succeeds.
         */
        @JvmStatic
        val addressKey: String = "address"
        @JvmStatic
        val usernameKey: String = "username"
        @JvmStatic
        val passwordKey: String = "password"
        @JvmStatic
        val isQrCodeKey: String = "isQrCode"
        @JvmStatic
        val registrationIdKey: String = "registrationId"
        @JvmStatic
        val emailKey: String = "email"
        @JvmStatic
        val expiryTimeKey: String = "expiryTime"
        val finalUsernameKey: String = "finalUsername"
        val sipUsernameKey: String = "sipUsername"
        val sipPasswordKey: String = "sipPassword"
        val addressResultKey: String = "addressResult"
    }
    lateinit var editTextTwoFACode: EditText
    lateinit var backButton: ImageButton
    lateinit var twoFAVerifyButton: Button
    lateinit var timerTextView: TextView
    lateinit var mRelativeLayoutLoading: RelativeLayout
    lateinit var loadingText: TextView
    lateinit var spinningWheelHolder: ImageView
    lateinit var verificationTimeTextView: TextView
    lateinit var viewModel: TwoFactorAuthenticationViewModel
    /**
     * Holds the most recently started countdown thread so onDestroy can interrupt it.
     */
    private var countdown: Thread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = getLayoutId()
        // A layout id of 0 falls back to the generic two-factor layout, so a custom layout must
        // still contain every view id looked up below.
        setContentView(if (layout == 0) { R.layout.activity_generic_two_factor_authentication } else { layout })
        editTextTwoFACode = findViewById(R.id.etTwoFACode)
        backButton = findViewById(R.id.btnBack)
        twoFAVerifyButton = findViewById(R.id.btnVerifyTwoFACode)
        timerTextView = findViewById(R.id.tvTimer)
        mRelativeLayoutLoading = findViewById(R.id.loading_view)
        loadingText = findViewById(R.id.loading_text)
        spinningWheelHolder = findViewById(R.id.spinner)
        verificationTimeTextView = findViewById(R.id.tvVerificationCodeSent)

        // The view model is scoped to this activity through ViewModelProvider, so it outlives
        // configuration changes while the views are rebuilt.
        viewModel = ViewModelProvider(this).get(TwoFactorAuthenticationViewModel::class.java)
        startCountdown()
        viewModel.handleIntent(intent)
        // Every state change restyles the code field and verify button and hides the loading view.
        viewModel.getState().observe(this) {
            onStateChanged(it)
        }

        viewModel.getExpiryTime().observe(this) {
            setVerificationTimeText(it)
        }

        // A statusBarColorId of 0 leaves the status bar unchanged.
        if (statusBarColorId != 0) {
            AppUtils.setStatusBarColor(this, statusBarColorId)
        }

        backButton.setOnClickListener {
            onBackClicked(it)
        }

        twoFAVerifyButton.setOnClickListener {
            onVerifyClicked(it)
        }

        // Taps on the code field only act in the wrong state, where they clear the field and reset
        // the state.
        editTextTwoFACode.setOnClickListener {
            onWrongStateClicked(it)
        }

        // The timer view is disabled while counting down, so this listener only fires once
        // onTimerFinished has re-enabled it.
        timerTextView.setOnClickListener {
            onRetryClicked(it)
        }
    }

    /**
     * Each call starts a new thread, and an earlier thread is not stopped here; onDestroy stops
     * the last one.
     */
    private fun startCountdown() {
        val timeRemaining = 60 * 1 // 1 minute countdown
        timerTextView.isEnabled = false // Disable the timer TextView
        // also returns the started thread, so the field always refers to a running or finished
        // countdown.
        countdown = CountdownThread(timeRemaining, this).also { it.start() }
    }

    override fun onDestroy() {
        // Interrupting breaks the thread out of sleep into its InterruptedException handler, so it
        // stops without posting onTimerFinished.
        countdown?.interrupt()
        super.onDestroy()
    }

    /**
     * timeRemaining is volatile because the UI thread decrements it while this thread reads it in
     * the loop condition.
     */
    private class CountdownThread(@Volatile private var timeRemaining: Int, private val activity: RootTwoFactorAuthenticationActivity) : Thread() {
        override fun run() {
            try {
                // The loop only ends because updateTimerText decrements timeRemaining on the UI
                // thread. From 60 it posts 60 ticks showing 59 down to 0, about one second apart,
                // then enables retry. Ticks queued behind a busy UI thread may take it below 0.
                while (timeRemaining > 0) {
                    activity.runOnUiThread {
                        updateTimerText()
                    }
                    sleep(1000) // Wait for 1 second
                }
                // Timer finished
                activity.runOnUiThread {
                    onTimerFinished()
                }
            } catch (e: InterruptedException) {
                // An interrupted countdown just logs and ends; retry is not enabled.
                Logger.log("Timer Thread Interrupted: ${e.message}")
            }
        }

        // Runs on the UI thread; the decrement here is what ends the countdown loop
        private fun updateTimerText() {
            activity.timerTextView.text = activity.getString(R.string.time_placeholder, --timeRemaining)
        }

        private fun onTimerFinished() {
            // Enabling the view is what makes onRetryClicked reachable.
            activity.timerTextView.isEnabled = true // Enable the TextView
            activity.timerTextView.setText(R.string.retry)
        }
    }

    private fun verifyOtp() {
        ContextManager.getInstance(baseContext).refresh()
        val verifyingText = baseContext.getString(R.string.checking_otp)
        showLoading(true, verifyingText)
        val code = editTextTwoFACode.text.toString()
        // The callback captures the username now, and that value becomes the finalUsername extra
        // on success.
        val callback = createVerificationCallback(viewModel.getUsername())
        // The request is sent only for a non-empty code. For an empty one the loading view shown
        // above is hidden again.
        if (code.isNotEmpty()) {
            LoginClient.verifyOtp(baseContext, viewModel.getAddress(), viewModel.getUsername(), viewModel.getPassword(),
                viewModel.getIsQrCode(), viewModel.getPushToken(), viewModel.getDeviceName(), viewModel.getRegistrationId(), code, callback)
        } else {
            showLoading(false, verifyingText)
        }
    }

    private fun showLoading(show: Boolean, text: String) {
        // A fresh AnimationDrawable is created on every call; showing sets and starts it, hiding
        // stops it and clears the spinner image.
        val animationDrawable = ContextCompat.getDrawable(this, R.drawable.black_spining_progress_indicator) as AnimationDrawable
        if (show) {
            mRelativeLayoutLoading.visibility = View.VISIBLE
            loadingText.text = text
            spinningWheelHolder.setImageDrawable(animationDrawable)
            animationDrawable.start()
        } else {
            mRelativeLayoutLoading.visibility = View.GONE
            animationDrawable.stop()
            spinningWheelHolder.setImageDrawable(null)
        }
    }

    abstract val statusBarColorId: Int

    /**
     * INITIAL_STATE restores the normal text color, button background and label and re-enables
     * verification. WRONG_STATE tints both views and disables the button, so the user must tap the
     * field to reset. Any other state leaves the views alone.
     */
    private fun updateForState(state: TwoFactorAuthenticationViewModel.State) {
        when (state) {
            TwoFactorAuthenticationViewModel.State.INITIAL_STATE -> {
                editTextTwoFACode.setTextColor(Color.BLACK)
                twoFAVerifyButton.background = ContextCompat.getDrawable(this, R.drawable.new_login_sign_in_bg)
                twoFAVerifyButton.text = getString(R.string.verify)
                twoFAVerifyButton.isEnabled = true
            }
            TwoFactorAuthenticationViewModel.State.WRONG_STATE -> {
                editTextTwoFACode.setTextColor(ContextCompat.getColor(this, R.color.two_fa_page_wrong_state_color))
                twoFAVerifyButton.setBackgroundColor(ContextCompat.getColor(this, R.color.two_fa_page_wrong_state_color))
                twoFAVerifyButton.text = getString(R.string.wrong_code)
                twoFAVerifyButton.isEnabled = false
            }
            else -> { }
        }
        // Runs for every state, so a wrong-code result also removes the spinner shown by
        // verifyOtp.
        showLoading(false, "")
    }

    /**
     * Used only by retry: every outcome of the repeated login request is ignored here, and the
     * screen just waits for the user to enter the newly sent code.
     */
    private fun createEmptyCallback(): LoginClient.LoginCallback {
        return object : LoginClient.LoginCallback
        {
            override fun onFailure(errorResponse: String?) {

            }

            override fun onSuccess(
                username: String?,
                password: String?,
                addressResult: String?
            ) {
            }

            override fun onTwoFactorRequired(
                proxyDomain: String?,
                username: String?,
                password: String?,
                isQrCode: Boolean,
                pushToken: String?,
                deviceName: String?,
                expiryTime: Long?
            ) {

            }
        }
    }
    private fun createVerificationCallback(finalUsernameValue: String): LoginClient.VerificationCallback {
        return object : LoginClient.VerificationCallback {
            /**
             * Only hides the loading view and logs; the state is unchanged, so the user can press
             * verify again.
             */
            override fun onFailure(errorMsg: String) {
                showLoading(false, "")
                Logger.log("Login onFailure errorMsg: %s", errorMsg)
            }

            /**
             * Order: init the event dispatcher, hide loading, notify listeners, set the OK result
             * with username, SIP credentials and address, then finish.
             */
            override fun onSuccess(sipUsername: String, sipPassword: String, addressResult: String) {
                Logger.debug("SUCCESSFUL LOGIN ADDRESS = $addressResult")
                (application as RootApplication).initEventDispatcher()
                showLoading(false, "")
                LoginNotifier.notifyLoggedIn()
                val resultIntent = Intent()
                resultIntent.putExtra(finalUsernameKey, finalUsernameValue)
                resultIntent.putExtra(sipUsernameKey, sipUsername)
                resultIntent.putExtra(sipPasswordKey, sipPassword)
                resultIntent.putExtra(addressResultKey, addressResult)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }

            override fun onWrongCode() {
                // Loading is not hidden here; the state observer does that through updateForState
                // once WRONG_STATE is posted.
                viewModel.showWrongState()
            }
        }
    }

    private fun setVerificationTimeText(expiryTime: Long?) {
        // The format receives the expiry time and the current email value as they are, including
        // null.
        verificationTimeTextView.text = getString(R.string.verification_code_has_been_sent_to, expiryTime, viewModel.getEmail().value)
    }

    private fun onStateChanged(state: TwoFactorAuthenticationViewModel.State?) {
        // A null state throws here through the !! assertion.
        updateForState(state!!)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onVerifyClicked(view: View) {
        verifyOtp()
    }

    private fun onWrongStateClicked(view: View) {
        // Outside the wrong state the tap only places the cursor; the entered code is kept.
        if (viewModel.getState().value == TwoFactorAuthenticationViewModel.State.WRONG_STATE) {
            editTextTwoFACode.text.clear()
            viewModel.resetState()
        }
    }

    private fun onRetryClicked(view: View) {
        Logger.log("Retry Clicked")
        // Repeats the original login with the stored credentials but without a registration id or
        // code; its result goes to the empty callback.
        LoginClient.login(this, viewModel.getAddress(), viewModel.getUsername(), viewModel.getPassword(), viewModel.getIsQrCode(), viewModel.getPushToken(), viewModel.getDeviceName(), createEmptyCallback())
        // Retry is only enabled after the previous countdown has finished its loop, so no older
        // thread is still ticking when a new one starts.
        startCountdown()
    }
}
