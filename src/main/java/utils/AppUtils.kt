/*
 * Image upload helpers: turns an image file into a compressed multipart form part, falling back to
 * the part the caller already built.
 */
package utils

import android.content.Context
import android.graphics.BitmapFactory
import com.solvinia.chat.utils.ChatUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

object AppUtils {
    /**
     * The image [file] as a "file" form part, scaled down to at most 1600 px a side and
     * re-encoded as JPEG; [original] is returned when the file can't be decoded.
     */
    @JvmStatic
    fun compressImageToPart(context: Context, file: File, original: MultipartBody.Part): MultipartBody.Part {
        // BitmapFactory returns null for a file it cannot decode, so the caller's part is sent
        // unchanged.
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return original
        // The same fallback applies when compression gives no bytes.
        val bytes = ChatUtils.compressImage(context, bitmap) ?: return original
        // Uses the field name "file", the file's own name and a generic image media type.
        return MultipartBody.Part.createFormData("file", file.name, bytes.toRequestBody("image/*".toMediaTypeOrNull()))
    }
}
