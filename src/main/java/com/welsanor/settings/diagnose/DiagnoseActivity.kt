/*
 * Runs an on-device connection diagnosis and uploads it as a report. A tap on the button zips the
 * app's log files, then asks whether to attach them. The answer starts a background thread that
 * records device and network details, tests a fresh messaging login, checks or obtains a SIP
 * registration, and places a short test call whose audio statistics are sampled. Results are
 * written twice: as an HTML string that is uploaded, and as plain text on screen. Registration and
 * call callbacks set volatile flags that the diagnosis thread polls, and resetDiagnoseState must
 * zero those flags after each run. A report whose upload throws is kept in preferences, and the
 * next launch offers to resend it.
 */
package com.welsanor.settings.diagnose

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.welsanor.call.CallEvents
import com.welsanor.call.LinphoneManager
import com.google.firebase.perf.network.FirebasePerfHttpClient
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import welsanor.com.root.R

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.apache.http.client.methods.HttpPost
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.json.JSONObject
import org.linphone.RootApplication
import org.linphone.core.Call
import org.linphone.core.CoreException
import org.linphone.core.ProxyConfig
import org.linphone.core.RegistrationState

import unnamed.AccountSettings
import unnamed.AppComponent
import unnamed.AppUtils
import unnamed.CallConfigurator
import unnamed.CallLookup
import org.apache.http.entity.mime.FormBodyPart
import org.apache.http.entity.mime.content.FileBody
import org.apache.http.entity.mime.content.StringBody
import unnamed.FileUtils
import unnamed.JidResolver
import unnamed.Logger
import unnamed.MessagingManager
import unnamed.NetworkUtils
import unnamed.ProgressMultipartEntity
import unnamed.ServerUrls
import unnamed.SessionStore
import unnamed.TokenRequester

/**
 * Listens to both registration and call-state events from LinphoneManager. The listener is added
 * in onCreate and removed in onDestroy.
 */
class DiagnoseActivity : AppCompatActivity(), CallEvents.RegistrationListener, CallEvents.CallStateListener {
    private lateinit var webView: WebView
    private lateinit var mTextDiagnose: TextView
    private lateinit var mButtonDiagnose: Button
    /**
     * Holds a separate XMPP connection only during the messaging check; it is set back to null
     * before the SIP stage.
     */
    private var xmppConnection: XMPPTCPConnection? = null
    /**
     * 0 means no result yet, 1 means Ok and -1 means Failed. It is written by
     * onRegistrationChanged on a callback thread and busy-polled by the diagnosis thread, which is
     * why it is volatile.
     */
    @Volatile private var registrationStatus = 0
    /**
     * Uses the same 0/1/-1 scheme, set by the TokenRequester callbacks in acquireAccount while
     * runDiagnose spins on it.
     */
    @Volatile private var acquireStatus = 0
    /**
     * Becomes true once the diagnosis call reaches Released, which ends the outer polling loop
     * around the test call.
     */
    @Volatile private var callReleased = false
    /**
     * True from StreamsRunning until End, Released or Error, and drives the once-per-second
     * statistics loop.
     */
    @Volatile private var streamsRunning = false
    /**
     * Holds the test call, so onDestroy and onBackPressed can end it if its streams are still
     * running.
     */
    private var currentCall: Call? = null
    /**
     * Holds the HTML report, built up across one run. It is saved in instance state and shown in
     * the hidden WebView by onResume.
     */
    private var diagnoseLog = ""
    /**
     * Holds the on-screen text, captured at the end of a run so it can be restored after
     * recreation.
     */
    private var diagnoseText = ""
    /**
     * Points to the zip archive made by LogCompressTask. It is set to null when the user declines
     * to attach it or after a successful upload.
     */
    private var logFile: File? = null
    /**
     * Cleared on back press. runDiagnose checks it between stages and returns early, and
     * sendReport skips the upload.
     */
    @Volatile private var active = true
    /**
     * Serves both as the Logcat tag and as the preference key holding an unsent report.
     */
    private val logTag = "Diagnose"
    /**
     * Bounds each registration wait to 30 000 ms (30 s).
     */
    private val registrationTimeout = 30000L
    private val activityClassName = "com.welsanor.hkbu.DiagnoseActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setStatusBarColor(this, R.color.status_bar_bg)
        setContentView(R.layout.activity_diagnose)
        val toolbar = findViewById<Toolbar>(com.welsanor.meetMe.R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The WebView stays hidden; it only ever receives the HTML report in onResume.
        webView = findViewById<WebView>(R.id.wvDiagnose)
        mTextDiagnose = findViewById<TextView>(R.id.tvDiagnose)
        mTextDiagnose.movementMethod = ScrollingMovementMethod()
        mButtonDiagnose = findViewById<Button>(R.id.btnDiagnose)
        webView.visibility = View.GONE
        // Registers for callbacks before any run, because runDiagnose depends on them to leave its
        // waiting loops.
        LinphoneManager.addListener(this)
        val preferences = getPreferences(Context.MODE_PRIVATE)
        // getPreferences is private to this activity. A non-empty value is the HTML of a report
        // whose upload threw IOException.
        val lastFailedDiagnosis = preferences.getString(logTag, "")!!

        if (lastFailedDiagnosis.isEmpty()) {
            return
        }

        val resendDiagnoseDialog = AlertDialog.Builder(this)
        resendDiagnoseDialog.setTitle("Information")
        resendDiagnoseDialog.setMessage("Your previous diagnosis report wasn't sent successfully. Do you want to re-send it now?")
        resendDiagnoseDialog.setIcon(android.R.drawable.ic_dialog_info)
        // Both answers clear the saved report. Yes also uploads it, without the log archive.
        resendDiagnoseDialog.setNegativeButton("No") { dialog, _ -> onResendDeclined(preferences, dialog) }
        resendDiagnoseDialog.setPositiveButton("Yes") { dialog, _ -> onResendConfirmed(lastFailedDiagnosis, preferences, dialog) }
        resendDiagnoseDialog.show()
    }

    override fun onDestroy() {
        // Only a call whose streams are running is terminated here.
        currentCall?.let { if (it.state == Call.State.StreamsRunning) it.terminate() }
        LinphoneManager.removeListener(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after the activity starts finishing. The diagnosis thread notices it only at its
        // next check of active.
        active = false
        if (currentCall != null && currentCall!!.state == Call.State.StreamsRunning) currentCall!!.terminate()
    }

    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Restores the three values written in onSaveInstanceState, so onResume can show the
        // previous run again.
        super.onRestoreInstanceState(savedInstanceState)
        diagnoseLog = savedInstanceState.getString("diagnose").toString()
        diagnoseText = savedInstanceState.getString("diagnoseText").toString()
        registrationStatus = savedInstanceState.getInt("registrationStatus")
    }

    override fun onResume() {
        super.onResume()
        // Empty strings mean no run has finished yet, so nothing is loaded.
        if (diagnoseLog.length > 0)
            webView.loadData(diagnoseLog, "text/html", null)
        if (diagnoseText.length > 0) mTextDiagnose.text = diagnoseText
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("diagnose", diagnoseLog)
        outState.putString("diagnoseText", diagnoseText)
        outState.putInt("registrationStatus", registrationStatus)
    }

    /**
     * Only compresses logs here. The diagnosis starts after the user answers the attach dialog in
     * LogCompressTask.onPostExecute.
     */
    fun onDiagnoseClicked(v: View) {
        LogCompressTask(this).execute()
    }

    /**
     * Runs on DiagnoseThread, started by startDiagnose. It blocks in busy loops and sleeps, so it
     * must stay off the UI thread; every screen update goes through runOnUiThread. Each stage is
     * preceded by a check of active.
     */
    protected fun runDiagnose(attachLog: Boolean) {
        if (!active) return
        // Starts a new report. The closing tags are added once the stages are done.
        diagnoseLog = "<html><body>"
        val deviceInfo = collectDeviceInfo(this)
        diagnoseLog += deviceInfo
        // The screen gets the same text with each <br> turned into a newline.
        showText(deviceInfo.replace("<br>", "\n"))
        Log.d(logTag, deviceInfo.replace("<br>", "\n"))
        logMessage("Checking device connection to server...", true)
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isWifiConnected(this)) {
                logMessage("Reachable via Wi-Fi.", true)
            } else if (NetworkUtils.isMobileConnected(this)) {
                logMessage("Reachable via Mobile network.", true)
                val mobileNetworkType = NetworkUtils.getMobileNetworkType(this)
                // These add an untimestamped suffix to the previous line, for example " (slow
                // connection)" when the type is empty, or " (fast connection, <type>)" otherwise.
                if (NetworkUtils.isFastConnection(this))
                    logMessage(" (fast connection", false)
                else
                    logMessage(" (slow connection", false)
                if (mobileNetworkType.isNotEmpty())
                    logMessage(", $mobileNetworkType)", false)
                else
                    logMessage(")", false)
            }
        } else {
            logError("Not reachable")
        }
        if (!active) return
        logMessage("About to diagnose Messaging", true)
        logMessage("Current messaging connection status:", true)
        val mm = MessagingManager.getXmppManager(this)
        // Written directly rather than through logMessage, so the report gets red HTML while the
        // screen gets a red Spanned.
        diagnoseLog += timestampHtmlPrefix() + if (mm.isConnected) "Connected" else formatError("Not Connected")
        showText(timestampPrefix())
        if (mm.isConnected) {
            showText("Connected")
        } else {
            showErrorSpanned(formatErrorSpanned("Not Connected"))
        }
        // Create a connection
        logMessage("Trying to establish a new connection", true)
        // Builds a new connection from the messaging manager's configuration instead of using mm's
        // own connection.
        xmppConnection = XMPPTCPConnection(mm.connectionConfig())
        if (!active) return
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val xmppUsername = preferences.getString("com.welsanor.messaging.pref.xmpp.username", "")
        val xmppPassword = preferences.getString("com.welsanor.messaging.pref.xmpp.auth.password", "")
        // A failed connect is only logged. The login below is still attempted, and its failure is
        // logged as well.
        try {
            logMessage("Connecting..", true)
            xmppConnection?.connect()
            logMessage("Messaging server connected.", true)
        } catch (e: SmackException) {
            logError("SmackExceptionOccurred: " + e.message)
            e.printStackTrace()
        } catch (e: IOException) {
            logError("IOException occurred: " + e.message)
            e.printStackTrace()
        } catch (e: XMPPException) {
            logError("XMPPException occurred: " + e.message)
            e.printStackTrace()
        }

        try {
            logMessage("Authenticating..", true)
            // Logs in with a resource built from the Android ID with a -diagnose suffix.
            xmppConnection?.login(xmppUsername, xmppPassword, JidResolver.toResourcepart("android-" + AppUtils.getAndroidId(this) + "-diagnose"))
            logMessage("Connection authenticated", true)
        } catch (e: IllegalArgumentException) {
            // Smack refuses empty credentials before it sends anything.
            logError("IllegalArgumentException occurred: " + e.message)
        } catch (e: XMPPException) {
            logError("XMPPException occurred: " + e.message)
            e.printStackTrace()
        } catch (e: SmackException) {
            logError("SmackExceptionOccurred: " + e.message)
            e.printStackTrace()
        } catch (e: IOException) {
            logError("IOException occurred: " + e.message)
            e.printStackTrace()
        }

        // Disconnects only when connected, then drops the connection either way.
        if (xmppConnection!!.isConnected) {
            xmppConnection?.disconnect()
        }
        xmppConnection = null
        logMessage("Messaging server diagnose finished", true)
        if (!active) return
        // Checks the network a second time, because the messaging stage may have taken a while.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            logError("Network unreachable. Abort call diagnose")
        } else {
            logMessage("About to diagnose Call", true)
            // With a fixed extension, the current default proxy is re-registered. Without one, a
            // temporary account is acquired first.
            val fixedExtension = AccountSettings.getFixedExtension(this)
            if (fixedExtension.isNotEmpty()) {
                logMessage("current SIP account:", true)
                // Shows "<null>" when there is no default proxy config or identity address.
                val sip = LinphoneManager.getCore()!!.defaultProxyConfig?.identityAddress?.asString() ?: "<null>"
                logMessage(sip, true)
                if (LinphoneManager.getCore()!!.defaultProxyConfig?.state == RegistrationState.Ok) {
                    logMessage("registered", true)
                } else {
                    logError("not registered")
                }
                logMessage("Refreshing registration", true)
                logMessage("Registration in progress", true)
                // This call leads to onRegistrationChanged, which sets registrationStatus to 1 or
                // -1. The loop below spins until that happens or registrationTimeout passes, so
                // registrationStatus must be 0 when a run starts. resetDiagnoseState guarantees that
                // after every completed run.
                LinphoneManager.getCore().refreshRegisters()
                // Wait until the registration callback reports a result
                val registrationDeadline = SystemClock.elapsedRealtime() + registrationTimeout
                while (registrationStatus == 0 && SystemClock.elapsedRealtime() < registrationDeadline);
                // If the 30 s wait ends with the value still 0, neither line is logged, and the
                // call test below is skipped.
                if (registrationStatus == 1) {
                    logMessage("Registration successful", true)
                } else if (registrationStatus == -1) {
                    logError("Registration failed")
                }
            } else {
                logMessage("No fixed extension", true)
                logMessage("Acquiring account and registering", true)
                // The request is asynchronous, so its callback sets acquireStatus while the loop
                // below spins.
                acquireAccount()
                // Wait until the account request reports a result
                while (acquireStatus == 0) {
                }
                // A value of 1 means login was started with the received credentials. The
                // registration result itself still arrives later through onRegistrationChanged.
                if (acquireStatus == 1) {
                    logMessage("Acquired", true)
                } else if (acquireStatus == -1) {
                    logError("failed to acquire account")
                }
                if (acquireStatus == 1) {
                    // Starts the same 30 s registration wait as the fixed-extension branch, now
                    // for the account just logged in.
                    val registrationDeadline = SystemClock.elapsedRealtime() + registrationTimeout
                    while (registrationStatus == 0 && SystemClock.elapsedRealtime() < registrationDeadline);
                    if (registrationStatus == 1) {
                        logMessage("Registered", true)
                    } else if (registrationStatus == -1) {
                        logError("Registration failed")
                    }
                }
            }
            if (!active) return
            // The call test needs a registration reported as Ok. Without a fixed extension, it
            // also needs a successful account acquisition.
            if ((AccountSettings.getFixedExtension(this).isNotEmpty()
                            && registrationStatus == 1)
                    || (AccountSettings.getFixedExtension(this).isEmpty()
                            && acquireStatus == 1 && registrationStatus == 1)) {
                logMessage("Testing call..", true)
                val lc = LinphoneManager.getCore()
                try {
                    // The diagnosis string resource is used as both the dialled URL and the
                    // display name. onCallStateChanged uses that name to pick out this call.
                    val address = lc!!.interpretUrl(getString(R.string.diagnosis_call))
                    address!!.displayName = getString(R.string.diagnosis_call)
                    // The parameters are configured by CallConfigurator. Video is then forced off,
                    // and low-bandwidth mode is enabled when CallLookup reports a low-bandwidth
                    // case.
                    val params = lc.createCallParams(null)
                    CallConfigurator.getInstance().applyParams(lc, params)
                    params?.isVideoEnabled = false
                    if (CallLookup.isLowBandwidth(this)) {
                        params?.isLowBandwidthEnabled = true
                        org.linphone.mediastream.Log.d("Low bandwidth enabled in call params")
                    }
                    // Falls back to a plain invite when no call parameters could be created.
                    if (params != null) {
                        currentCall = lc.inviteAddressWithParams(address, params)
                    } else {
                        currentCall = lc.inviteAddress(address)
                    }
                    // The outer loop spins until Released. The inner loop runs while streams are
                    // running and logs six statistics each second. On the 11th pass, counter
                    // reaches 11, which is above 10, so terminate is requested; it repeats on each
                    // later pass until the callback clears streamsRunning.
                    while (!callReleased) {
                        var counter = 0
                        while (streamsRunning) {
                            // audioStats can be null here, and then each value prints as "null".
                            val audioStats = currentCall?.audioStats
                            counter++
                            logMessage("***** call audio stats updated *****", true)
                            var sb = "<br>upload bandwith: " + audioStats?.uploadBandwidth
                            // Uses the same lock as the @Synchronized logMessage and logError,
                            // because the call callbacks append to the report from another thread.
                            synchronized(this) { diagnoseLog += sb }
                            showText(sb.replace("<br>", "\n"))
                            sb = "<br>download bandwith: " + audioStats?.downloadBandwidth
                            synchronized(this) { diagnoseLog += sb }
                            showText(sb.replace("<br>", "\n"))
                            sb = "<br>receiver inter arrival jitter: " + audioStats?.receiverInterarrivalJitter
                            synchronized(this) { diagnoseLog += sb }
                            showText(sb.replace("<br>", "\n"))
                            sb = "<br>receiver loss rate: " + audioStats?.receiverLossRate
                            synchronized(this) { diagnoseLog += sb }
                            showText(sb.replace("<br>", "\n"))
                            sb = "<br>sender arrival jitter: " + audioStats?.senderInterarrivalJitter
                            synchronized(this) { diagnoseLog += sb }
                            showText(sb.replace("<br>", "\n"))
                            sb = "<br>sender loss rate: " + audioStats?.senderLossRate
                            synchronized(this) { diagnoseLog += sb }
                            showText(sb.replace("<br>", "\n"))
                            SystemClock.sleep(1000)
                            if (counter > 10) currentCall?.terminate()
                        }
                    }
                    // The account is released only if it was acquired in this run. With a fixed
                    // extension, acquireStatus stays 0.
                    if (acquireStatus == 1) {
                        logMessage("Releasing account", true)
                        LinphoneManager.getInstance().releaseAccount()
                        logMessage("Account released", true)
                    }
                } catch (e: CoreException) {
                    logError("CoreException: " + e.message)
                }

                SystemClock.sleep(500)
            } else {
                logError("Abort call diagnose")
            }
        }
        // Closes the HTML opened at the start of the run.
        diagnoseLog += timestampHtmlPrefix() + "Diagnose finished</body></html>"
        showText(timestampPrefix() + "Diagnose finished")
        // The upload runs on its own thread. Then the flags and button are reset on the UI thread.
        sendReport(diagnoseLog, attachLog)
        resetUiOnUiThread()
    }

    /**
     * Obtains credentials from the token URL. On success, it logs into Linphone with the returned
     * username and password, but takes the SIP domain from AccountSettings rather than from the
     * callback.
     */
    private fun acquireAccount() {
        TokenRequester.request(this, AppComponent.instance().tokenUrl(this), null, object : TokenRequester.Callback {
            override fun onSuccess(authDomain: String, authUsername: String, authPassword: String) {
                LinphoneManager.getInstance().login(authUsername, authPassword, AccountSettings.getSipDomain(this@DiagnoseActivity), true)
                // Set after login is started, so the diagnosis thread leaves its acquisition loop
                // and begins the registration wait.
                acquireStatus = 1
            }

            override fun onFailure() {
                acquireStatus = -1
            }
        })
    }

    override fun onRegistrationChanged(proxy: ProxyConfig, state: RegistrationState) {
        // Only the first Ok or Failed result after a reset is recorded. Later changes are ignored
        // until resetDiagnoseState sets the value back to 0. Other states, such as progress, leave
        // it at 0, so the waiting loops in runDiagnose keep spinning until registrationTimeout.
        if (registrationStatus != 0) return
        when (state) {
            RegistrationState.Ok -> registrationStatus = 1
            RegistrationState.Failed -> registrationStatus = -1
            else -> {
            }
        }
    }

    /**
     * The report gets a red font tag and the screen gets a red span. The timestamp itself stays
     * plain.
     */
    @Synchronized
    private fun logError(str: String) {
        diagnoseLog += timestampHtmlPrefix() + formatError(str)
        showText(timestampPrefix())
        showErrorSpanned(formatErrorSpanned(str))
    }


    /**
     * Every message goes both to the HTML report and to the screen. The timestamp starts with <br>
     * in HTML and with a newline on screen. The diagnose thread and the call callbacks both log, so
     * the report's appends take this activity's lock.
     */
    @Synchronized
    private fun logMessage(str: String, showTimestamp: Boolean) {
        if (showTimestamp) {
            diagnoseLog += timestampHtmlPrefix()
            showText(timestampPrefix())
        }
        diagnoseLog += str
        showText(str)
    }

    /**
     * Ignores any call whose remote display name is not the diagnosis name, so other calls do not
     * affect the flags.
     */
    override fun onCallStateChanged(call: Call, state: Call.State, message: String) {
        if (call.remoteAddress.displayName != getString(R.string.diagnosis_call)) return
        when (state) {
            Call.State.Released -> {
                // Released sets this flag and, below, also clears streamsRunning, which ends both
                // polling loops in runDiagnose.
                callReleased = true
                logMessage("CallReleased", true)
            }
            else -> {
                logMessage(state.toString(), true)
            }
        }
        if (state == Call.State.End || state == Call.State.Released || state == Call.State.Error) streamsRunning = false
        if (state == Call.State.StreamsRunning) streamsRunning = true
        return
    }

    /**
     * Gives the report form of the timestamp, for example "<br>[14:03:07] ". A new formatter is
     * made on each call, so no formatter is shared between the threads that log.
     */
    private fun timestampHtmlPrefix(): String {
        val timeNow = System.currentTimeMillis()
        return "<br>[" + SimpleDateFormat("HH:mm:ss").format(Date(timeNow)) + "] "
    }

    /**
     * Gives the screen form of the same timestamp, with a newline instead of <br>.
     */
    private fun timestampPrefix(): String {
        val timeNow = System.currentTimeMillis()
        return "\n[" + SimpleDateFormat("HH:mm:ss").format(Date(timeNow)) + "] "
    }

    /**
     * Makes a blocking HTTP request, so it may only run from the diagnosis thread. Android rejects
     * network access on the main thread.
     */
    private fun collectDeviceInfo(context: Context): String {
        var deviceInfo = "=========================<br>"
        AccountSettings.loadSettings(context)

        // This is the API version of the Android OS
        val androidVersion = Build.VERSION.SDK_INT
        // This is the Build release version of the Android OS
        val androidVersionRelease = Build.VERSION.RELEASE
        val androidVersionName = getAndroidVersionName(androidVersion)
        val deviceManufacturer = Build.MANUFACTURER
        val deviceModel = Build.MODEL
        val width = context.resources.displayMetrics.widthPixels

        val density = context.resources.displayMetrics.density
        val densityValueName = getDensityName(context)
        // Relies on the application object being a RootApplication.
        val wirelessInfo = (application as RootApplication).wirelessInfo
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val versionName = packageInfo!!.versionName
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo

        val deviceIntIp = wifiInfo.ipAddress
        var externalIpAddress = ""
        // The lowest byte of the integer is the first part of the address
        val deviceIpAddress = String.format("%d.%d.%d.%d",
                deviceIntIp and 0xff,
                deviceIntIp shr 8 and 0xff,
                deviceIntIp shr 16 and 0xff,
                deviceIntIp shr 24 and 0xff)
        var urlConnection: HttpURLConnection? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        try {
            // Fetches JSON from a public lookup service through Firebase Performance
            // instrumentation and reads its "ip" field. Any failure leaves the external IP empty
            // and is only printed.
            val url = URL("http://ip2country.sourceforge.net/ip2c.php?format=JSON")
            urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            urlConnection.requestMethod = "GET"
            urlConnection.connect()
            inputStreamReader = InputStreamReader(urlConnection.inputStream)
            bufferedReader = BufferedReader(inputStreamReader)
            val stringBuffer = StringBuffer()
            var line: String? = bufferedReader.readLine()
            while (line != null) {
                stringBuffer.append(line)
                // Lines are joined with '\r', which the JSON parser accepts as whitespace.
                stringBuffer.append('\r')
                line = bufferedReader.readLine()
            }

            bufferedReader.close()
            inputStreamReader.close()
            val jsonObject = JSONObject(stringBuffer.toString())
            externalIpAddress = jsonObject.getString("ip")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closes everything again in case the try block exited before its own close calls.
            // Closing a reader a second time has no effect.
            try {
                urlConnection?.disconnect()
                bufferedReader?.close()
                inputStreamReader?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Returns the details framed by separator lines and using <br> breaks. Callers replace
        // <br> with newlines before showing the text on screen.
        deviceInfo += "Android $androidVersionRelease (API $androidVersion, $androidVersionName)<br>" +
                "Device: $deviceManufacturer $deviceModel, screen width $width px, density $density ($densityValueName)<br>" +
                "Network: $wirelessInfo, IP $deviceIpAddress, external IP $externalIpAddress<br>" +
                "Android ID: $androidId, app version $versionName<br>=========================<br>"
        return deviceInfo
    }

    /**
     * Posts each append to the UI thread, so text from one thread appears in the order it was
     * posted.
     */
    private fun showText(string: String) {
        runOnUiThread(object : Runnable {
            override fun run() {
                mTextDiagnose.append(string)
            }
        })
    }

    /**
     * Maps API levels 11 to 22 to names; any other level returns "GingerBread". For example, 19
     * fails the first two ranges and matches 19 to 20, giving "Kitkat".
     */
    private fun getAndroidVersionName(androidVersion: Int): String {
        var androidVersionName = "GingerBread"
        if (androidVersion > 13 && androidVersion < 16) {
            androidVersionName = "Ice Cream Sandwich"
        } else if (androidVersion > 10 && androidVersion < 14) {
            androidVersionName = "Honeycomb"
        } else if (androidVersion > 18 && androidVersion < 21) {
            androidVersionName = "Kitkat"
        } else if (androidVersion > 15 && androidVersion < 19) {
            androidVersionName = "Jelly Bean"
        } else if (androidVersion > 20 && androidVersion < 23) {
            androidVersionName = "Lollipop"
        }
        return androidVersionName
    }

    /**
     * Compares the density for exact equality. Any other value, such as 3.0 or 1.3125, is reported
     * as "XXHDPI".
     */
    private fun getDensityName(context: Context): String {
        val density = context.resources.displayMetrics.density
        return when (density.toDouble()) {
            0.75 -> "LDPI"
            1.0 -> "MDPI"
            1.5 -> "HDPI"
            2.0 -> "XHDPI"
            else -> "XXHDPI"
        }
    }

    /**
     * Works as an AsyncTask: onPreExecute shows a progress dialog, doInBackground zips the logs
     * folder into logFile, and onPostExecute asks whether to attach it. Either answer calls
     * startDiagnose.
     */
    private inner class LogCompressTask(private val context: Context) : AsyncTask<Void, Void, String>() {
        var pd: ProgressDialog? = null

        override fun doInBackground(vararg params: Void): String {
            // The name changes only once a minute, so an archive left from the same minute is
            // deleted first.
            logFile = File(context.filesDir, buildReportFileName())
            if (logFile!!.exists()) {
                logFile?.delete()
            }
            val logDir = File(context.filesDir.toString() + "/logs")

            // listFiles gives null while the folder does not exist yet: nothing to zip then.
            val logFiles = arrayOfNulls<String>(logDir.listFiles()?.size ?: 0)
            val files = logDir.listFiles() ?: emptyArray()
            for (i in files.indices) {
                logFiles[i] = files[i].path
            }


            // Writes the archive at logFile's path, then returns its size as text for the dialog.
            FileUtils.zipFiles(logFiles, logFile?.path)
            val zipSize = logFile!!.length()
            return FileUtils.getFileSize(zipSize)
        }

        override fun onPostExecute(zipSizeString: String) {
            // pd is always set, because onPreExecute runs before onPostExecute.
            pd!!.dismiss()

            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle("Attach Logs?")
            alertDialog.setMessage("Attaching logs can be helpful for UChat developers to analyze the problem." +
                    "The archived log file size is $zipSizeString. Would you like to attach the log with the report?")
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert)
            alertDialog.setNegativeButton("No") { dialog, which -> onAttachDeclined(dialog, which) }

            alertDialog.setPositiveButton("Attach Logs") { dialog, which -> onAttachConfirmed(dialog, which) }
            // The dialog cannot be dismissed without an answer, so one of the two buttons always
            // starts the diagnosis.
            alertDialog.setCancelable(false)
            alertDialog.show()
        }

        private fun onAttachConfirmed(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            startDiagnose(true)
        }

        private fun onAttachDeclined(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            startDiagnose(false)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            pd = ProgressDialog(context)
            pd!!.setMessage("Compressing logs..")
            pd!!.isIndeterminate = true
            pd!!.setCancelable(false)
            pd!!.setCanceledOnTouchOutside(false)
            pd!!.show()
        }
    }

    /**
     * Builds "<year>MMddHHmm-<id>.zip". Calendar.MONTH counts from 0, hence the +1. padTwoDigits
     * turns month 3 and minute 5 into "03" and "05".
     */
    private fun buildReportFileName(): String {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val timestamp = StringBuilder().append("" + year + AppUtils.padTwoDigits(month) + AppUtils.padTwoDigits(day)).append(AppUtils.padTwoDigits(hour)).append(AppUtils.padTwoDigits(minute))
        // Keeps the part of the bare JID before "@". If there is no "@", the whole string is kept.
        val id = AppComponent.instance().getSelfBareJID(this).split("@")[0]
        return "$timestamp-$id.zip"
    }

    private fun sendReport(diagnoseLog: String, attachLog: Boolean) {
        if (!active) return
        // Uploads on a plain thread because the request blocks.
        Thread(Runnable { sendDiagnosis(attachLog, diagnoseLog) }).start()
    }

    private fun startDiagnose(attachLog: Boolean) {
        if (!attachLog) {
            // Clearing logFile means a declined archive is neither attached nor deleted by
            // sendDiagnosis.
            logFile = null
        }
        LinphoneManager.reset(this)
        mTextDiagnose.text = ""
        // The button stays disabled until resetDiagnoseState re-enables it at the end of the run.
        mButtonDiagnose.isEnabled = false
        Thread(Runnable { runDiagnose(attachLog) }, "DiagnoseThread").start()
    }

    private fun resetUiOnUiThread() {
        // resetDiagnoseState reads and changes views, so it must run on the UI thread.
        runOnUiThread { resetDiagnoseState() }
    }


    /**
     * Sends a multipart POST with the report in the "log" part and, when asked, the archive in the
     * "attachment" part. On HTTP 200, a toast confirms the send. Any other status is ignored, and
     * IOException stores the report for a later retry. In every case, the finally block deletes a
     * remaining archive and finishes the activity.
     */
    private fun sendDiagnosis(attachLog: Boolean, diagnoseString: String) {
        ServerUrls.markRequested(ServerUrls.Endpoint.SendDiagnose, true)
        val requestUrl = ServerUrls.buildUrl(this, ServerUrls.Endpoint.SendDiagnose, null, null)
        val httpPost = HttpPost(requestUrl)
        val token = AppComponent.instance().settings().token()
        httpPost.setHeader("X-frSIP-App-Token", token)
        httpPost.setHeader("User-Agent", SessionStore.getUserAgent(this))

        // The token value is masked in the log. Only the header name is written.
        Logger.log("Header: X-frSIP-App-Token: ***")
        Logger.log("Header: User-Agent: " + SessionStore.getUserAgent(this))

        // Upload progress is ignored
        val reqEntity = ProgressMultipartEntity { l ->
        }
        if (attachLog) {
            // attachLog is true only when startDiagnose kept logFile, so the archive exists here.
            val fileBody = FileBody(logFile, FileUtils.getMimeType(logFile))
            reqEntity.addPart(FormBodyPart("attachment", fileBody))
        }
        reqEntity.addPart(FormBodyPart("log", StringBody(diagnoseString)))
        try {
            httpPost.entity = reqEntity
            val response = FirebasePerfHttpClient.execute(AppComponent.instance().httpClient(), httpPost)
            when (response.statusLine.statusCode) {
                HttpURLConnection.HTTP_OK -> {
                    // Clearing logFile here makes the finally block skip the archive deletion.
                    logFile = null
                    runOnUiThread { showSentToast() }
                }
                else -> {
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            saveForLaterRetry(diagnoseString)
        } finally {
            if (logFile != null && logFile!!.exists()) logFile!!.delete()
            runOnUiThread { finishActivity() }
        }
    }

    private fun saveForLaterRetry(diagnoseString: String) {
        // Moves to the UI thread, because saveDiagnosisForRetry shows a Toast.
        runOnUiThread { saveDiagnosisForRetry(diagnoseString) }
    }

    private fun saveDiagnosisForRetry(diagnoseString: String) {
        val preferences = getPreferences(Context.MODE_PRIVATE)
        val editor = preferences.edit()
        Toast.makeText(this, getString(R.string.unable_to_send_diagnosis_this_time), Toast.LENGTH_LONG).show()
        // Stores the report under logTag, where onCreate looks for it at the next launch.
        editor.putString(logTag, diagnoseString)
        editor.apply()
    }

    /**
     * Marks an error in the HTML report by wrapping the text in a red font tag.
     */
    private fun formatError(str: String): String {
        return "<font color=\"red\">$str</font>"
    }

    /**
     * Turns the same red markup into a Spanned for the TextView.
     */
    private fun formatErrorSpanned(str: String): Spanned {
        return Html.fromHtml(formatError(str))
    }

    private fun showErrorSpanned(str: Spanned) {
        runOnUiThread { mTextDiagnose.append(str) }
    }

    private fun onResendDeclined(preferences: SharedPreferences, dialog: DialogInterface) {
        dialog.dismiss()
        val editor = preferences.edit()
        // An empty string counts as no pending report in onCreate.
        editor.putString(logTag, "")
        editor.apply()
    }

    private fun onResendConfirmed(lastFailedDiagnosis: String, preferences: SharedPreferences, dialog: DialogInterface) {
        mButtonDiagnose.isEnabled = false
        // Sends the saved report without an attachment. The stored copy is cleared right away; if
        // the upload throws IOException, sendDiagnosis saves it again.
        sendReport(lastFailedDiagnosis, false)
        dialog.dismiss()
        val editor = preferences.edit()
        editor.putString(logTag, "")
        editor.apply()
    }

    private fun showSentToast() {
        Toast.makeText(this, getString(R.string.diagnosis_successfully_sent), Toast.LENGTH_LONG).show()
    }

    private fun finishActivity() {
        finish()
    }

    private fun resetDiagnoseState() {
        // Captures the final screen text so onSaveInstanceState and onResume can restore it.
        diagnoseText = mTextDiagnose.text.toString()
        mButtonDiagnose.isEnabled = true
        // The waiting loops in runDiagnose leave only when these values change from 0, so they
        // must be zero before the next run starts.
        registrationStatus = 0
        acquireStatus = 0
        callReleased = false
        streamsRunning = false
    }

}
