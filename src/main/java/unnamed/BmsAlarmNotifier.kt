/*
 * Posts one high-priority notification per alarm, tagged with the alarm's id under notification id
 * 0, so a later alarm with the same id replaces the earlier one. On Android O and later the
 * channel is created before posting, and creating it again on a later call is allowed.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import welsanor.com.root.R

/**
 * Shows a building-management (BMS) alarm from a push: its description and time, under the
 * alarm's id, for the alert duration (seconds) when one is given.
 */
object BmsAlarmNotifier {
    private const val CHANNEL_ID = "bms_alarm"

    fun show(context: Context, id: String, description: String, time: String, duration: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(R.string.bms_alarm), NotificationManager.IMPORTANCE_HIGH))
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.bms_alarm))
            .setContentText(description)
            .setSubText(time)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        // duration is in seconds: "30" gives a 30000 ms timeout, while empty, non-numeric, zero or
        // negative text sets no timeout.
        duration.toLongOrNull()?.takeIf { it > 0 }?.let { builder.setTimeoutAfter(it * 1000) }
        // Every alarm shares notification id 0, so only the tag tells alarms apart.
        manager.notify(id, 0, builder.build())
    }
}
