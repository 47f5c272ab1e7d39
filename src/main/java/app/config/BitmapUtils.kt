/*
 * Provides Bitmap helpers for PNG encoding, for scaling to fit a square without changing
 * proportions, and for undoing camera rotation using the EXIF orientation read through the content
 * resolver. rotateByExif uses the private rotate to build the turned copy. Failures return null
 * instead of throwing, and scaling and EXIF read errors are also recorded in Crashlytics.
 */
package app.config

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Utilities for working with Bitmap images.
 */
object BitmapUtils {

    /**
     * Rotates the bitmap by the specified angle.
     */
    private fun rotate(bitmap: Bitmap, degree: Float): Bitmap? = try {
        val matrix = Matrix().apply { postRotate(degree) }
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    } catch (exception: Exception) {
        // Any exception while building the rotated copy gives null, and rotateByExif returns that
        // null as is.
        null
    }

    /**
     * Converts Bitmap to PNG byte array.
     */
    fun toPngBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument 0 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
        return stream.toByteArray()
    }

    /**
     * Scales Bitmap while maintaining aspect ratio.
     */
    fun scaleKeepAspect(image: Bitmap, imageSize: Int): Bitmap? = try {
        val aspectRatio = image.width.toFloat() / image.height
        var width = imageSize
        var height = imageSize
        // The longer side becomes imageSize: 400x200 with imageSize 100 has ratio 2 and gives
        // 100x50, 200x400 gives 50x100, and a square image stays 100x100.
        if (aspectRatio > 1) height = (imageSize / aspectRatio).toInt() else width = (imageSize * aspectRatio).toInt()
        Bitmap.createScaledBitmap(image, width, height, true)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }

    /**
     * Rotates Bitmap based on EXIF orientation from URI.
     */
    fun rotateByExif(context: Context, bitmap: Bitmap, imageUri: Uri): Bitmap? = try {
        val inputStream = context.contentResolver.openInputStream(imageUri)
        if (inputStream == null) {
            // Without a readable stream, the input bitmap is returned unrotated.
            bitmap
        } else {
            inputStream.use { stream ->
                val exif = ExifInterface(stream)
                // A missing tag reads as normal, and flipped or transposed orientations also leave
                // the bitmap unchanged.
                when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotate(bitmap, 90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotate(bitmap, 180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotate(bitmap, 270f)
                    else -> bitmap
                }
            }
        }
    } catch (e: IOException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}
