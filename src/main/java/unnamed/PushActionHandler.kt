/*
 * Implements the PushAction hooks run for an incoming push, and each hook either starts a service
 * or shows a notification. Before starting SIP or messaging services it checks the live connection
 * state and skips the start if already connected. `actionListener` supplies the start flags, the
 * foreground decision and the background service class. SIP and other push payloads are only
 * forwarded to the listener given to `setListener`, and are silently dropped if none was set.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.welsanor.call.LinphoneManager
import com.welsanor.frsiplibrary.applications.FrsipApplication
import com.welsanor.messaging.application.MessagingApplication
import com.welsanor.messaging.crosssite.DomainManager
import com.welsanor.messaging.services.FrsipMessagingService
import welsanor.com.root.R
import org.json.JSONObject
import org.linphone.RootApplication
import org.linphone.RootService
import org.linphone.core.RegistrationState
import org.jxmpp.util.XmppStringUtils

class PushActionHandler
/**
 * Initialize handler which is responsible for FCM action.
 *
 * @param context The context.
 * @param application The application.
 * @param actionListener Listener that can modify the behavior of the handler.
 */(
    private val context: Context,
    private val application: Application,
    private val actionListener: PushActionListener
) : PushAction() {
    private var pushListener: PushListener? = null

    // The partial wake lock has a 30-second timeout and is not released here, so the timeout ends
    // it. An empty account string means no account extra is put on the intent.
    override fun startSipService(sipAccount: String) {
        val wakeMgr = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = wakeMgr.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "AppMobile:PushWakeLock"
        )
        wakeLock.acquire(30000)
        Logger.info("Wakelock acquired")

        val linphoneManager = LinphoneManager.getInstance()
        if (linphoneManager != null && linphoneManager.registrationState === RegistrationState.Ok) {
            Logger.info("Will not run main service since SIP is already connected")
        } else {
            val rootSvcIntent = Intent()
            rootSvcIntent.setAction(RootService.ACTION_PUSH_START)
            if (sipAccount != "") {
                rootSvcIntent.putExtra(RootService.EXTRA_SIP_ACCOUNT, sipAccount)
            }
            // The listener decides the foreground-start flag only when the app is not in the
            // foreground; from the foreground it always passes true.
            if (!actionListener.isForeground()) {
                RootService.startService(
                    context, rootSvcIntent, actionListener.getStartFlags(),
                    actionListener.isForegroundStart()
                )
            } else {
                RootService.startServiceFromForeground(
                    context, rootSvcIntent, actionListener.getStartFlags(),
                    true
                )
            }
        }
    }

    // Starts only when messaging is enabled and XMPP is disconnected; otherwise it logs both
    // conditions.
    override fun startMessagingService() {
        if (AppUtils.isMessagingEnabled(context) && !XmppManager.get(context).isConnected()) {
            FrsipMessagingService.start(context, actionListener.getMessagingFlags(), actionListener.getPushFlags())
        } else {
            Logger.info(
                "Will not run messaging service. messagingIs enabled = " + AppUtils.isMessagingEnabled(
                    context
                ) +
                        " and XMPP connection = " + XmppManager.get(context).isConnected()
            )
        }
    }

    override fun startBackgroundService() {
        val serviceClass = actionListener.getServiceClass()
        val intent = Intent(context, serviceClass)
        val isHfpEnabled: Boolean = AppUtils.isPttControlledByHeadset(context)

        // A foreground-service start is used only on Android O and later and only when
        // headset-controlled PTT is on; every other case uses a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isHfpEnabled) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    override fun showBmsAlarm(jsonObj: JSONObject) {
        Logger.tagged("RootPushAction").i("showBMSAlarm with json: %s", jsonObj)

        // Each `getString` throws JSONException if its key is missing, so no alarm is shown unless
        // all four keys are present.
        val alarmDescription = jsonObj.getString("frSIPBMSAlarmDescription")
        val alarmId = jsonObj.getString("frSIPBMSAlarmId")
        val alarmTime = jsonObj.getString("frSIPBMSAlarmTime")
        val alarmDuration = jsonObj.getString("frSIPBMSAlarmAlertDuration")

        BmsAlarmNotifier.show(context, alarmId, alarmDescription, alarmTime, alarmDuration)
    }

    override fun showMessagingNotification(map: Map<String, String>) {
        Logger.info(ProcessLifecycleOwner.get().lifecycle.currentState.toString())
        Logger.info("Messaging push received")
        // When XMPP is connected, the live connection is left to show the notification, avoiding a
        // second one.
        if (!XmppManager.get(context).isConnected()) {
            val msgId = map["msgId"]
            if (!AppUtils.isMessagingEnabled(context) || msgId == null) {
                Logger.warn("Failed to show notif. IsImEnabled = " + AppUtils.isMessagingEnabled(context) + ", msgId = " + msgId)
                return
            }
            Logger.info("Issuing notification for " + map["msg"] + ", " + msgId)
            // A missing key becomes the text "null" through `toString()`, not an exception.
            val fromJid = map["fromJid"].toString()
            val toJid = map["toJid"].toString()
            // Group messages are keyed on the room from `toJid`, and direct ones on the sender.
            // The domain key is always taken from `fromJid`.
            val messageJid =
                if (toJid.contains("conference")) toJid else fromJid
            val bareJid = XmppStringUtils.parseBareJid(messageJid)
            val domainKey = DomainManager.getKeyForDomain(context, XmppStringUtils.parseDomain(fromJid))
            var sender = map["sender"].toString()
            var message = map["content"].toString()
            // A fixed attachment placeholder text is swapped for the localized attachment label.
            if (message == "\uD83D\uDCCE[attachment]") {
                message = context.getString(R.string.last_chat_attachment)
            }
            var contactName = sender
            // Group senders arrive as "name@display"; split them into contact name and display name
            if (toJid.contains("conference") && sender.contains("@")) {
                contactName = sender.substring(0, sender.indexOf("@"))
                val displayName = sender.substring(sender.indexOf("@") + 1)
                sender = displayName.replace("\"", "")
            }
            val messagingApplication = application as MessagingApplication
            val conversationId = MessageRepository.getInstance(context)
                .getConversationId(bareJid, domainKey)
            // The current unread count is passed as the notification identifier.
            val identifier = messagingApplication.getUnreadCount()
            MessageNotifier.show(
                context,
                messagingApplication,
                bareJid,
                msgId,
                domainKey,
                sender,
                contactName,
                message,
                true,
                identifier,
                conversationId
            )
        } else {
            Logger.warn("Received FCM but XMPP is connected. will let XMPP handle displaying of notification.")
        }
    }

    override fun handleSipPush(jsonObj: JSONObject) {
        pushListener?.onSipPush(jsonObj)
    }

    override fun handleOtherPush(jsonObj: JSONObject) {
        pushListener?.onOtherPush(jsonObj)
    }

    // Every badge change updates the app's voicemail count and reshows the voicemail notification.
    // The application must be both cast types, or the callback throws.
    override fun updateBadgeCount(badgeCount: Int) {
        BadgeManager.update(context, badgeCount, object : BadgeManager.BadgeListener {
            override fun onBadgeCountChanged(count: Int) {
                Logger.info("Count in notification = $count")
                (application as RootApplication).updateVoicemailCount(count)
                VoicemailNotifier.showVoicemailNotification(
                    context,
                    application as FrsipApplication,
                    R.drawable.ic_voicemail,
                    count
                )
            }
        })
    }

    // Replaces any earlier listener, since only one is held.
    fun setListener(listener: PushListener) {
        pushListener = listener
    }
}
