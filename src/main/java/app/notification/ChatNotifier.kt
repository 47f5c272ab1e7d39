package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import logging.Logger
import app.res.DrawableRes
import app.res.StringRes
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import com.solvinia.chat.ui.conversation.presentation.ConversationActivity
import tech.branozo.atto.application.App

/**
 * Handles chat message notifications.
 * Manages message grouping, notification display, and channel setup.
 */
object ChatNotifier {
    private const val CHANNEL_ID = "chat_message_channel"
    private const val CHANNEL_NAME = "Chat Notification"

    /**
     * Message history per conversation, kept until cancelAll. Each push appends its body, so the
     * inbox lines grow with every message.
     */
    private val messagesByConversation = HashMap<String, ArrayList<String>>()
    /**
     * Id per conversation, taken from the map size on first sight: the first conversation gets 1,
     * the second 2. Ids only repeat after cancelAll clears both maps.
     */
    private val notificationIds = HashMap<String?, Int>()

    /**
     * Loads an avatar image from a URL for use in notifications.
     */
    private fun loadAvatarBitmap(context: Context, avatarUrl: String): Bitmap? {
        return try {
            val futureTarget =
                Glide.with(context)
                    .asBitmap()
                    .load(avatarUrl)
                    .submit()

            // Blocks the calling thread until the image loads or fails. Any exception is logged
            // and null is returned.
            futureTarget.get()
        } catch (e: Exception) {
            Logger.error("Error loading avatar image on notification: ${e.message}")
            null
        }
    }

    /**
     * Creates a PendingIntent for opening the conversation.
     */
    private fun createContentIntent(context: Context, conversationId: String): PendingIntent {
        // An explicit mutability flag is required when targeting API 31 and later. The request code
        // is the conversation's notification id, so each conversation's notification keeps its own.
        return PendingIntent.getActivity(
            context,
            notificationIds[conversationId] ?: 0,
            ConversationActivity.newIntent(
                context,
                ConversationActivity.IntentArguments(
                    conversationId = conversationId,
                )
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Builds the inbox style notification for grouping messages.
     */
    private fun buildInboxStyle(conversationId: String, messageBody: String): NotificationCompat.InboxStyle {
        val inboxStyle = NotificationCompat.InboxStyle()

        // The size check always passes here, because a stored list starts with one entry. A second
        // message in a conversation therefore lists both lines.
        if (messagesByConversation.containsKey(conversationId)) {
            val messageList = messagesByConversation[conversationId] ?: ArrayList()
            messageList.add(messageBody)
            messagesByConversation[conversationId] = messageList

            if (messageList.size > 1) {
                for (message in messageList) {
                    inboxStyle.addLine(message)
                }
            }
        } else {
            messagesByConversation[conversationId] = arrayListOf(messageBody)
            notificationIds[conversationId] = notificationIds.size + 1
            inboxStyle.addLine(messageBody)
        }

        return inboxStyle
    }

    /**
     * Cancels all chat notifications and clears stored data.
     */
    fun cancelAll(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        messagesByConversation.clear()
        notificationIds.clear()
    }

    /**
     * Shows a chat message notification.
     */
    fun show(context: Context, remoteMessage: RemoteMessage) = showChatNotification(context, remoteMessage)

    fun showChatNotification(context: Context, remoteMessage: RemoteMessage) {
        val title = remoteMessage.data["title"]
        val body = remoteMessage.data["body"]
        val conversationId = remoteMessage.data["conversation_id"]
        val imageUrl = remoteMessage.data["avatar"]

        // Recreating an existing channel only updates its name. The importance and silent sound
        // set here take effect only when the channel is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)

        // A missing or blank avatar URL uses the bundled default avatar and skips the network
        // load.
        val largeImage = if (!imageUrl.isNullOrBlank()) {
            loadAvatarBitmap(context, imageUrl)
        } else {
            BitmapFactory.decodeResource(context.resources, DrawableRes.defaultAvatar)
        }

        val inboxStyle = buildInboxStyle(conversationId ?: "", body ?: "")

        val contentIntent = createContentIntent(context, conversationId ?: "")

        builder.setSmallIcon(DrawableRes.notificationIcon)
            .setLargeIcon(largeImage)
            .setColor(ContextCompat.getColor(App.getInstance(), StringRes.notificationColor))
            .setAutoCancel(true)
            .setGroup(conversationId)
            .setStyle(inboxStyle)
            .setContentIntent(contentIntent)
            .setContentTitle(title)
            .setContentText(body)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID)
        }

        val notification = builder.build()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A null conversation id was stored under the empty-string key, so this lookup finds
        // nothing and the notification posts with id 0.
        val id = notificationIds[conversationId]
        notificationManager.notify(id ?: 0, notification)
    }
}
