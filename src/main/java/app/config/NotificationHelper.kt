/*
 * Builds the location service notification and posts clock in/out notifications; tapping either
 * opens BottomNavigationActivity over its parent stack. On Android O and later,
 * createLocationChannel must run before the location notification is shown, because
 * buildLocationNotification only names the channel. showClockNotification creates its own channel
 * on every call. The location notification's large icon is decoded once and kept in memory.
 */
package app.config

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
import androidx.core.content.ContextCompat
import app.res.DrawableRes
import app.res.ResourceIds
import app.res.StringRes
import tech.branozo.atto.application.App
import tech.branozo.atto.ui.main.BottomNavigationActivity

object NotificationHelper {
    val instance: NotificationHelper
        get() = this

    private var cachedIcon: Bitmap? = null

    private fun loadLargeIcon(context: Context): Bitmap? {
        // Returns the cached bitmap when one exists; a null decode result is not cached, so the
        // decode is tried again on the next call.
        cachedIcon?.let { return it }

        val bitmap = BitmapFactory.decodeResource(context.resources, DrawableRes.notification_large_icon)
        cachedIcon = bitmap
        return bitmap
    }

    fun buildLocationNotification(
        context: Context,
        title: String,
        content: String,
    ): Notification {
        val resultIntent = Intent(context, BottomNavigationActivity::class.java)
        val resultPendingIntent = TaskStackBuilder.create(context).run {
            addParentStack(BottomNavigationActivity::class.java)
            addNextIntent(resultIntent)
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share and update
            // one PendingIntent, and FLAG_IMMUTABLE is required on Android 12 and later.
            getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val channelId = "location_service_channel"
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DrawableRes.notification_small_icon)
            .setLargeIcon(loadLargeIcon(context))
            .setColor(ContextCompat.getColor(App.instance, StringRes.notification_color))
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setContentIntent(resultPendingIntent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId)
        }

        // Removes the notification once the user taps it.
        builder.setAutoCancel(true)

        return builder.build()
    }

    fun createLocationChannel(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O, so older releases only preload the icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(ResourceIds.notification_channel_name)

            val notificationChannel = NotificationChannel(
                "location_service_channel", name, NotificationManager.IMPORTANCE_LOW
            ).apply {
                // A null sound makes the channel silent.
                setSound(null, null)
            }

            // Creating a channel that already exists only updates its name, so repeated calls
            // leave its other settings untouched.
            notificationManager.createNotificationChannel(notificationChannel)
        }

        loadLargeIcon(context)
    }

    fun showClockNotification(
        context: Context,
        notificationId: Int,
        title: String,
        content: String,
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Using a channel separate from the location one lets users mute clock notifications on
        // their own.
        val channelId = "clock_in_out_channel"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(ResourceIds.notification_channel_name)

            val notificationChannel = NotificationChannel(
                channelId, name, NotificationManager.IMPORTANCE_LOW
            ).apply {
                setSound(null, null)
            }

            notificationManager.createNotificationChannel(notificationChannel)
        }

        val resultIntent = Intent(context, BottomNavigationActivity::class.java)
        val resultPendingIntent = TaskStackBuilder.create(context).run {
            addParentStack(BottomNavigationActivity::class.java)
            addNextIntent(resultIntent)
            getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DrawableRes.notification_small_icon)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, DrawableRes.notification_large_icon))
            .setColor(ContextCompat.getColor(App.instance, StringRes.notification_color))
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setContentIntent(resultPendingIntent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId)
        }

        builder.setAutoCancel(true)

        val notification = builder.build()

        // Reusing a notificationId replaces the notification already shown under it.
        notificationManager.notify(notificationId, notification)
    }
}
