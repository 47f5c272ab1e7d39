/*
 * Posts a notification for a shift cover request push, taking its title and body from the
 * gcm.notification keys of the extras Bundle. Tapping it opens the main activity with the request
 * id as an extra. On Android O and later the channel is registered first, and the fixed id 0 makes
 * each new cover request replace the one still shown.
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
 * Handles shift cover request notifications.
 * Displays notifications for shift cover-related events.
 */
object CoverRequestNotifier {

    fun show(context: Context, extras: Bundle?) = showCoverRequestNotification(context, extras)

    /**
     * A null Bundle leaves all three values null, and a notification is still posted with no
     * title, text or request id.
     */
    fun showCoverRequestNotification(context: Context, extras: Bundle?) {
        val requestId = extras?.getString("shift_cover_request_id")
        val title = extras?.getString("gcm.notification.title")
        val body = extras?.getString("gcm.notification.body")

        val intent = Intent(context, BottomNavigationActivity::class.java).apply {
            putExtra("shift_cover_request_id", requestId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Request code 0 and the same target activity give the same PendingIntent on every call,
        // so FLAG_UPDATE_CURRENT replaces its extras with the latest request id.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel that already exists keeps its importance, so repeated calls are
        // harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "cover_requests_channel"
            val channel = NotificationChannel(channelId, "Cover Requests Notifications", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        val channelId = "cover_requests_channel"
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
