// Stand-in for LightCompressor's VideoCompressor (com.github.AbedElazizShe:LightCompressor), which no
// registry here serves. It compresses nothing: each video is copied unchanged into the app's cache
// folder and reported as a success with the copy's path.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import java.io.File

object VideoCompressor {
    fun start(
        context: Context,
        uris: List<Uri>,
        isStreamable: Boolean = false,
        saveAt: String? = null,
        listener: CompressionListener,
        configureWith: Configuration,
    ) {
        // Works inline on the caller's thread, where the library compresses in a background
        // coroutine; isStreamable, saveAt and configureWith are ignored.
        uris.forEachIndexed { index, uri ->
            listener.onStart(index)
            try {
                val copy = File(context.cacheDir, "video_${System.currentTimeMillis()}_$index")
                val input = context.contentResolver.openInputStream(uri)
                if (input == null) {
                    listener.onFailure(index, "Cannot read $uri")
                    return@forEachIndexed
                }
                input.use { source -> copy.outputStream().use { source.copyTo(it) } }
                listener.onProgress(index, 100f)
                listener.onSuccess(index, copy.length(), copy.absolutePath)
            } catch (e: Exception) {
                listener.onFailure(index, e.message ?: e.toString())
            }
        }
    }
}
