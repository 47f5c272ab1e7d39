/*
 * Collects stateless helpers for the chat screens: building a notification that opens the
 * conversation, turning HTML into Spanned text, hiding the keyboard, converting units and
 * shrinking pictures into JPEG bytes. The image path starts with getBitmapFromUri to decode.
 * compressImage then scales anything over 1600 px on a side and hands the bitmap to
 * compressBitmapToJpeg. That step measures the bitmap through getImageSizeKb, a round trip through
 * a cache file, to choose the JPEG quality. dpToPx is also used by the Glide extensions for corner
 * radii.
 */
package com.solvinia.chat.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.provider.MediaStore
import android.text.Spanned
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.solvinia.chat.R
import com.solvinia.chat.ui.conversation.presentation.ConversationActivity
import com.solvinia.chat.utils.extensions.toByteArray
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object ChatUtils {

    /**
     * Builds a silent, auto-cancelling notification whose tap opens ConversationActivity on top of
     * its declared parent stack; the caller must post it, nothing here shows it.
     */
    fun getNotification(context: Context, title: String, content: String): Notification {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Every call uses this one channel id; recreating an existing channel does not change its
        // importance, so the level from the first creation stays.
        val channelId = "location_service_channel"

        // since android version 8.0 notification channel is required
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName: CharSequence = context.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            // A null sound with null attributes makes the channel play no sound.
            notificationChannel.setSound(null, null)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val notificationIntent = Intent(context, ConversationActivity::class.java)

        val taskStackBuilder: TaskStackBuilder = TaskStackBuilder.create(context).apply {
            addParentStack(ConversationActivity::class.java)
            addNextIntent(notificationIntent)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // replace its extras; FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        val pendingIntent: PendingIntent? =
            taskStackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        val icon =
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification)

        // The small icon shows in the status bar and the decoded bitmap as the large icon;
        // BigTextStyle lets long content expand past one line.
        notificationBuilder.setSmallIcon(R.drawable.ic_status_bar)
            .setLargeIcon(icon)
            .setColor(ContextCompat.getColor(context, R.color.robins_egg_blue))
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setContentIntent(pendingIntent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(channelId)
        }

        // Auto-cancel removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true)
        return notificationBuilder.build()
    }

    /**
     * FROM_HTML_MODE_LEGACY separates block elements such as paragraphs with blank lines.
     */
    fun getSpannedText(text: String): Spanned =
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

    fun hideSoftInputFromWindow(context: Context, windowToken: IBinder) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Return size in px from an sp value
     *
     */
    fun spToPx(sp: Float, context: Context) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, sp,
        context.resources.displayMetrics
    )

    /**
     * Return spacing in px from a dp value
     *
     */
    fun dpToPx(dp: Float, context: Context): Int {
        // The float result is truncated toward zero, not rounded: 14 dp at density 2.625 gives
        // 36.75, returned as 36.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Measures the bitmap as a full-quality JPEG by writing it to image.jpg in the cache
     * directory, overwriting that same file on every call. Integer division floors the result, so
     * 307,199 bytes report as 299 KB.
     */
    private fun getImageSizeKb(context: Context, bitmap: Bitmap): Int {
        val dir = context.cacheDir
        val image = File(dir, "image.jpg")
        image.createNewFile()
        //Convert bitmap to byte array
        val bos = FileOutputStream(image)
        val fis  = bitmap.toByteArray()
        bos.write(fis)
        bos.flush()
        bos.close()
        return image.length().div(1024).toString().toInt()
    }

    /**
     * Fits the bitmap inside a maxSide square while keeping its aspect ratio; a maxSide of zero or
     * less returns the input unchanged. Landscape 4000x3000 has a ratio of 1.333 and becomes
     * 1600x1200, while portrait 3000x4000 has a ratio of 0.75 and becomes 1200x1600. Sides are
     * truncated to whole pixels.
     */
    private fun scaleBitmapToMaxSide(bitmap: Bitmap, maxSide: Int): Bitmap {
        var scaleBitMap = bitmap
        if (maxSide > 0) {

            val imageRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
            val width = if (imageRatio < 1) (maxSide * imageRatio).toInt() else maxSide
            val height = if (imageRatio < 1) maxSide else (maxSide / imageRatio).toInt()

            scaleBitMap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
        return scaleBitMap
    }

    /**
     * The caller's quality applies only when the full-quality JPEG measures over 300 KB; smaller
     * images are always encoded at 100. With compressImage's default quality of 100, both branches
     * give the same output.
     */
    private fun compressBitmapToJpeg(
        context: Context,
        scaledBitmap: Bitmap,
        quality: Int
    ): ByteArray {
        val size = getImageSizeKb(context, scaledBitmap)
        val byteArrayOutputStream = ByteArrayOutputStream()
        if (size > 300) {
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
        } else {
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        }
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Returns JPEG bytes and downscales only when either side exceeds 1600 px, so a 1600x900
     * bitmap keeps its size.
     */
    fun compressImage(
        context: Context,
        image: Bitmap,
        quality: Int = 100
    ): ByteArray? {
        val maxSide = 1600
        var scaledBitmap = image
        if (image.width > maxSide || image.height > maxSide) {
            scaledBitmap = scaleBitmapToMaxSide(image, maxSide) ?: return null
        }
        return compressBitmapToJpeg(
            context = context,
            scaledBitmap = scaledBitmap,
            quality = quality
        )
    }

    /**
     * Return the bitmap image from Uri
     */
    fun getBitmapFromUri(context: Context, uri: Uri): Bitmap {
        // Below Android 9 the older MediaStore call decodes the image; from Android 9 on,
        // ImageDecoder is used.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            MediaStore.Images.Media.getBitmap(
                context.contentResolver,
                uri
            )

        } else {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            ImageDecoder.decodeBitmap(source)
        }
    }

}
