/*
 * Posts a notification for a shift trade request push, built from the extras Bundle: the trade id
 * goes into the tap intent, while the title and body come from the gcm.notification keys. Channel
 * setup runs only on Android O and later. Posting always uses id 0, so a newer trade notification
 * replaces an older one.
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
 * Handles shift trade notifications.
 * Displays notifications for trade request-related events.
 */
object ShiftTradeNotifier {

    fun show(context: Context, extras: Bundle?) = showShiftTradeNotification(context, extras)

    /**
     * With a null Bundle every value is null, but the notification is still built and posted.
     */
    fun showShiftTradeNotification(context: Context, extras: Bundle?) {
        val tradeId = extras?.getString("shift_trade_request_id")
        val title = extras?.getString("gcm.notification.title")
        val body = extras?.getString("gcm.notification.body")

        val intent = Intent(context, BottomNavigationActivity::class.java).apply {
            putExtra("shift_trade_request_id", tradeId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Request code 0 with the same target activity reuses one PendingIntent, and
        // FLAG_UPDATE_CURRENT swaps its extras for the newest trade id; FLAG_IMMUTABLE is needed
        // on API 31 and later.
        val pending = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Below Android O the builder ignores the channel id, so creating the channel is skipped
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "trade_requests_channel"
            val ch = NotificationChannel(
                channelId,
                "Trade Requests Notifications",
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            nm.createNotificationChannel(ch)
        }

        val channelId = "trade_requests_channel"
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DrawableRes.notificationIcon)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pending)
            .setAutoCancel(true)

        nm.notify(0, builder.build())
    }
}
