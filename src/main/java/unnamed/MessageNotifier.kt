/*
 * Builds and posts the notification for a pushed chat message. It first makes sure the
 * chat_messages channel exists on Android 8 and later. It then builds an intent to
 * MessageListActivity carrying the conversation id, and adds the sender's number for a one-to-one
 * chat that has no stored conversation. Each notification is posted under the chat's bare JID as
 * tag and the caller's identifier as id, so a later message with the same pair replaces the
 * earlier one.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.welsanor.messaging.application.MessagingApplication
import com.welsanor.messaging.v2.message.list.MessageListActivity
import welsanor.com.root.R

/**
 * Shows a chat message that came by push: the sender and the text, tagged with the chat's
 * address; a tap opens the conversation.
 */
object MessageNotifier {
    private const val CHANNEL_ID = "chat_messages"

    fun show(context: Context, application: MessagingApplication, bareJid: String, msgId: String,
             domainKey: String, sender: String, contactName: String, message: String, alert: Boolean,
             identifier: Int, conversationId: Long) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists only keeps its first settings, so this runs on
        // every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(R.string.chat_messages), NotificationManager.IMPORTANCE_HIGH))
        }
        val intent = Intent(context, MessageListActivity::class.java)
            .putExtra(MessageListActivity.EXTRA_CONVERSATION_ID, conversationId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // no stored conversation yet: the sender's, found or added as for a number
        if (conversationId == 0L && !JidResolver.isConferenceJid(bareJid)) {
            intent.putExtra(MessageListActivity.EXTRA_NUMBER, bareJid.substringBefore('@'))
        }
        // The identifier is also the PendingIntent request code, so each identifier keeps its own
        // intent and FLAG_UPDATE_CURRENT refreshes its extras on a repeat.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(sender)
            .setContentText(message)
            .setContentIntent(PendingIntent.getActivity(context, identifier, intent,
                AppUtils.withFlagForSdk(PendingIntent.FLAG_UPDATE_CURRENT)))
            .setAutoCancel(true)
        // Without alert the notification still posts, but this code sets no sound, vibration or
        // raised priority.
        if (alert) {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH)
        }
        Logger.info("Chat notification %s from %s (%s)", msgId, contactName, domainKey)
        manager.notify(bareJid, identifier, builder.build())
    }
}
