/*
 * Posts a notification for a time off request push, reading the title and body from the
 * gcm.notification keys of the extras. A tap clears the current task and opens the main activity
 * with the request id. The channel is registered only on Android O and later, and id 0 means each
 * post replaces the previous time off notification.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.res.DrawableRes
import tech.branozo.atto.ui.main.BottomNavigationActivity

/**
 * Handles time off request notifications.
 * Displays notifications for time off request-related events.
 */
object TimeOffNotifier {

    fun show(context: Context, extras: Bundle?) = showTimeOffRequestNotification(context, extras)

    /**
     * Each value may be null, either from a missing key or from a null Bundle. A notification is
     * still shown in that case.
     */
    fun showTimeOffRequestNotification(context: Context, extras: Bundle?) {
        val requestId = extras?.getString("time_off_request_id")
        val title = extras?.getString("gcm.notification.title")
        val body = extras?.getString("gcm.notification.body")

        val intent = Intent(context, BottomNavigationActivity::class.java).apply {
            putExtra("time_off_request_id", requestId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Because the request code is 0 and the intent targets the same activity, each call
        // updates one shared PendingIntent, replacing its extras with this request id.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Re-registering the existing channel keeps the importance the user has set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "time_off_requests_channel"
            val channel = NotificationChannel(channelId, "Time Off Requests Notifications", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        val channelId = "time_off_requests_channel"
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DrawableRes.notificationIcon)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        val notification = builder.build()
        notificationManager.notify(0, notification)
    }
}
