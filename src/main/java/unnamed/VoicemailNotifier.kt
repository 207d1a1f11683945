/*
 * Posts the single voicemail notification, which opens VoiceMailActivity with the voicemail count.
 * It also keeps the Android O+ notification channel in step with the user's notification sound.
 * The channel id is the sound URI's text, so choosing a new sound yields a new channel. The
 * previously used id is stored in SharedPreferences per account, and when it differs, that channel
 * is deleted before the new one is created. Sound and vibration settings from RingtoneProvider are
 * applied both to the builder, for older releases, and to the channel.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.os.Build
import androidx.core.app.NotificationCompat
import com.welsanor.call.R
import com.welsanor.call.voicemail.VoiceMailActivity
import com.welsanor.frsiplibrary.applications.FrsipApplication
import com.welsanor.frsiplibrary.fcm.FcmPreferences

object VoicemailNotifier {
    /**
     * Fixed id, together with the cancel below, so each call replaces the previous voicemail
     * notification rather than adding another.
     */
    private const val VOICEMAIL_NOTIFICATION_ID = 99
    /**
     * getChannelId returns this until an id has been saved for the account, so the first mismatch
     * deletes this id.
     */
    private val defaultChannelId = VoicemailNotifier::class.java.name + ":VOICEMAIL_NOTIF_CHANNEL_ID"
    private val channelIdKey = VoicemailNotifier::class.java.name + ":CHANNEL_ID_KEY"

    @JvmStatic
    fun showVoicemailNotification(context: Context, frsipApplication: FrsipApplication, icon: Int,
                                  voiceMailCount: Int) {
        val notificationManager = getNotificationManager(context)
        notificationManager.cancel(VOICEMAIL_NOTIFICATION_ID)
        val intent = Intent(context, VoiceMailActivity::class.java)
            .putExtra(VoiceMailActivity.EXTRA_COUNT, voiceMailCount)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and refreshes its
        // extras, so a tap opens the activity with the latest count.
        val pi = PendingIntent.getActivity(
            context, 0, intent,
            AppUtils.withFlagForSdk(PendingIntent.FLAG_UPDATE_CURRENT))

        val message = context.getString(R.string.youve_got_new_voice_mail, voiceMailCount.toString())
        val details = context.getString(R.string.tap_to_open)

        val alarmSound = RingtoneProvider.getInstance().getNotificationSoundUri(context)
        // A channel's sound cannot be changed once the channel exists, so the id follows the sound
        // URI to get a fresh channel per sound.
        val channelId = alarmSound.toString()

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(message)
                .setTicker(message)
                .setContentText(details)
                .setContentIntent(pi)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setNumber(voiceMailCount)

        val sound = RingtoneProvider.getInstance().isSoundEnabled(context)
        val vibrate = RingtoneProvider.getInstance().isVibrationEnabled(context)

        if (sound) {
            notificationBuilder.setSound(alarmSound)
        }
        if (vibrate) {
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS or
                    NotificationCompat.DEFAULT_VIBRATE)
        } else {
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
        }

        // From Android O the channel's settings govern sound and vibration, and the builder's
        // setSound and setDefaults apply only below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val currentChannelId = getChannelId(context)
            if (channelId != currentChannelId) {
                notificationManager.deleteNotificationChannel(currentChannelId)
                saveChannelId(context, channelId)
                Logger.i("Deleted old channel id $currentChannelId")
                Logger.i("New channel id = $channelId")
            }

            val notificationChannel = NotificationChannel(channelId, "Voicemail",
                    NotificationManager.IMPORTANCE_HIGH)

            if (sound) {
                val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                notificationChannel.setSound(alarmSound, audioAttributes)
            } else {
                notificationChannel.setSound(null, null)
            }
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(vibrate)

            // Runs on every call; for a channel that already exists, the system keeps that
            // channel's existing sound and vibration settings.
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val notification = notificationBuilder.build()
        // Auto-cancel removes the notification once the user taps it.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // send notification to system
        notificationManager.notify(VOICEMAIL_NOTIFICATION_ID, notification)
    }

    @JvmStatic
    private fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun getChannelId(context: Context): String? {
        // The key is prefixed with the account key, so each account tracks its own channel id.
        return getPreferences(context)
                .getString(AccountSettings.getAccountKey(context) + channelIdKey, defaultChannelId)
    }

    private fun saveChannelId(context: Context, channelId: String) {
        val editor = getPreferences(context).edit()
        editor.putString(AccountSettings.getAccountKey(context) + channelIdKey, channelId)
        editor.apply()
    }

    private fun getPreferences(context: Context): SharedPreferences {
        // Uses the same preferences file as FcmPreferences, named after that class.
        return context.getSharedPreferences(FcmPreferences::class.java.simpleName, Context.MODE_PRIVATE)
    }
}
