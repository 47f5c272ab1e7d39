/*
 * Sets up the low-importance, silent notification channel for the drive location service and
 * builds that service's ongoing notification. On Android 8.0 and later, createChannel must run
 * before buildNotification, because both use the same channel id and the system does not show a
 * notification posted to a missing channel. The large icon bitmap is decoded once and kept in
 * cachedIcon for later notifications.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import tech.branozo.atto.R.color as NotificationColors
import tech.branozo.atto.R.drawable as NotificationIcons
import tech.branozo.atto.R.string as NotificationStrings

/**
 * Настройка канала и уведомлений сервиса местоположения поездок.
 */
object NotificationHelper {
    private var cachedIcon: Bitmap? = null

    private fun loadIcon(context: Context): Bitmap? {
        // If decoding returns null, null is stored and the next call tries again.
        return cachedIcon ?: BitmapFactory.decodeResource(context.resources, NotificationIcons.largeIcon)
            .also { cachedIcon = it }
    }

    /** Создаёт канал уведомлений сервиса и кеширует иконку уведомления. */
    fun createChannel(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(NotificationStrings.channelName)
            val notificationChannel =
                NotificationChannel("drive_location_service_channel", name, NotificationManager.IMPORTANCE_LOW)
            notificationChannel.setSound(null, null)
            manager.createNotificationChannel(notificationChannel)
        }
        loadIcon(context)
    }

    /** Создаёт уведомление для канала сервиса местоположения поездок. */
    fun buildNotification(context: Context, title: String, content: String): Notification {
        val notificationIntent = Intent()
        // Request code 10 with FLAG_UPDATE_CURRENT makes each build reuse one pending intent and
        // replace its extras; newer Android versions require FLAG_IMMUTABLE or FLAG_MUTABLE.
        val pendingIntent: PendingIntent = TaskStackBuilder.create(context).apply {
            addNextIntent(notificationIntent)

        }.getPendingIntent(
            10,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = NotificationCompat.Builder(context, "drive_location_service_channel")
            .setSmallIcon(NotificationIcons.statusIcon)
            .setLargeIcon(loadIcon(context))
            .setColor(androidx.core.content.ContextCompat.getColor(context, NotificationColors.notificationColor))
            .setContentTitle(title)
            .setContentText(content)
            .setOngoing(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setContentIntent(pendingIntent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Repeats the channel id already passed to the builder's constructor.
            builder.setChannelId("drive_location_service_channel")
        }
        // Together with setOngoing(true) above, this keeps the notification in place when tapped
        // and stops the user from swiping it away.
        builder.setAutoCancel(false)
        return builder.build()
    }
}
