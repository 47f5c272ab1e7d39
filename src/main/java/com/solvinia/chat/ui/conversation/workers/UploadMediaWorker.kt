/*
 * Uploads images and videos picked for a conversation as background work, shown with a foreground
 * notification. startWork reads a conversation id and a JSON list of message items. It sorts the
 * items into images and videos by the content resolver's MIME type and turns each one into a
 * multipart part in the shared parts list, or counts it in skippedCount. When parts plus skips
 * equal the item count, the parts are posted one at a time on a coroutine scope, and each
 * successful response is published as progress.
 */
package com.solvinia.chat.ui.conversation.workers

import timber.log.Timber

import android.content.Context
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.net.toUri
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvinia.chat.R
import com.solvinia.chat.network.conversation.messages.MessageItem
import com.solvinia.chat.ui.conversation.data.AttachmentResponse
import com.solvinia.chat.utils.ChatUtils
import com.solvinia.chat.di.modules.NetworkModule
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Completion is signalled by setting the completer from CallbackToFutureAdapter, which can happen
 * on a compressor callback or a coroutine thread long after startWork returns.
 */
class UploadMediaWorker(
  val context: Context,
  workerParameters: WorkerParameters,
): ListenableWorker(context, workerParameters) {

  companion object {
    const val TAG = "upload-media-worker"
    /**
     * The same key carries the input JSON list and each progress update.
     */
    const val MEDIA = "media"
  }

  /**
   * Counts requests that returned a response, successful or not, and is compared with parts.size
   * to find the last upload.
   */
  private var uploadedCount = 0

  /**
   * Parent of the upload coroutine; it is cancelled once all parts have been answered.
   */
  private var job = SupervisorJob()

  private val scope = CoroutineScope(Dispatchers.Default + job)

  /**
   * Filled by compressImages and by the video listener, then sent by sendMediaAsync; its size plus
   * skippedCount shows when every item has been handled.
   */
  private val parts = mutableListOf<Parts>()

  // Items that produced no part: failed compression or an unsupported content type.
  private var skippedCount = 0

  /**
   * From Android Q the data-sync foreground service type is passed as well; earlier versions take
   * only the id and the notification.
   */
  private fun createForegroundInfo(context: Context): ForegroundInfo {
    val text = context.getString(R.string.image_video_in_progress)
    val desc = context.getString(R.string.uploading_image_video_to_conversation)

    val notification = ChatUtils.getNotification(context, text, desc)

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      ForegroundInfo(12345, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    } else {
      ForegroundInfo(12345, notification)
    }
  }

  /**
   * Runs synchronously, so every image part and skip is counted before video compression starts;
   * each image is decoded from its preview URI and recompressed as JPEG at quality 70, with type
   * 2.
   */
  private fun compressImages(
    mediaItems: List<MessageItem>
  ) {
    mediaItems.forEach { item ->
      val bitmap = ChatUtils.getBitmapFromUri(context, Uri.parse(item.previewUri!!))

      val image = ChatUtils.compressImage(
        context = context,
        image = bitmap,
        quality = 70
      )

      if (image != null) {
        // The name is everything after the first slash of the URI string, and the form data adds
        // .jpg to it.
        val fileName = item.previewUri!!.substring(item.previewUri!!.indexOf("/", 0) + 1)
        val body = MultipartBody.Part.createFormData(
          "file",
          "$fileName.jpg",
          image.toRequestBody("image/jpeg".toMediaTypeOrNull())
        )

        parts.add(
          Parts(
            localId = item.localId!!,
            part = body,
            type = 2
          )
        )
      } else {
        skippedCount++
      }
    }
  }

  /**
   * Starts the compressor on all videos and returns at once. The listener then calls cb per video
   * with the compressed file path, or with an empty string on failure or cancellation; index
   * refers to a position in mediaItems.
   */
  private fun compressVideos(
    mediaItems: List<MessageItem>,
    cb: (String) -> Unit
  ) {
    val listener = object : CompressionListener {
      override fun onSuccess(index: Int, size: Long, path: String?) {
        if (path != null) {
          try {
            // For an absolute path such as /data/v the first slash is at 0, so the name becomes
            // data/v.
            val fileName = path.substring(path.indexOf("/", 0) + 1)
            val file = File(path)
            // Appends .mp4 to the whole path; the part is built and cb is called only when the
            // rename succeeds.
            val mFile = File("$path.mp4")

            // the compressed video is uploaded under an .mp4 name
            if (file.renameTo(mFile)) {
              val body = MultipartBody.Part.createFormData(
                "file",
                "$fileName.mp4",
                mFile.asRequestBody("video/mp4".toMediaTypeOrNull())
              )

              parts.add(
                Parts(
                  localId = mediaItems[index].localId,
                  part = body,
                  type = 3
                )
              )

              // The path is handed back so startWork can delete the compressed copy after upload.
              cb(mFile.absolutePath)
            }
          } catch (ex: Exception) {
            Timber.e(ex)
          }
        }
      }

      // An empty path tells the caller that this video produced no file.
      override fun onCancelled(index: Int) {
        skippedCount++
        cb("")
      }

      override fun onFailure(index: Int, failureMessage: String) {
        skippedCount++
        cb("")
      }

      override fun onProgress(index: Int, percent: Float) {}

      override fun onStart(index: Int) {}
    }

    // Medium quality at 24 frames per second, with audio kept and the resolution allowed to
    // shrink.
    val configuration = Configuration(
      quality = VideoQuality.MEDIUM,
      frameRate = 24,
      isMinBitrateCheckEnabled = false,
      disableAudio = false,
      keepOriginalResolution = false
    )

    VideoCompressor.start(
      context = context,
      uris = mediaItems.mapNotNull { it.previewUri?.toUri() },
      isStreamable = false,
      saveAt = Environment.DIRECTORY_MOVIES,
      listener = listener,
      configureWith = configuration
    )
  }

  internal fun deleteFile(path: String) {
    val file = File(path)
    if (file.exists()) {
      try {
        file.delete()
      } catch (ex: Exception) {
        ex.printStackTrace()
      }
    }
  }

  /**
   * Sends the parts in list order on the worker scope, each as a blocking call with the item's
   * local id as a plain-text field. callback runs per part with the parsed response, or with null
   * on an unsuccessful status or an exception.
   */
  private fun sendMediaAsync(
    conversationId: String,
    parts: MutableList<Parts>,
    callback: (AttachmentResponse?) -> Unit
  ) {
    scope.launch {
      parts.forEach { part ->
        try {
          val resp = NetworkModule.apiService.sendAttachments(
            conversationId,
            part.localId.toRequestBody("text/plain".toMediaTypeOrNull()),
            part.part
          ).execute()

          val response = resp.body()

          // Counted before the status check, so an unsuccessful response still moves toward
          // parts.size.
          uploadedCount++

          if (resp.isSuccessful && response != null) {
            // Progress holds only the latest response, serialized to JSON, and each success
            // replaces the previous one.
            val data = workDataOf(MEDIA to Gson().toJson(response))

            setProgressAsync(data)

            // Waits half a second after publishing, before the callback runs and the next part is
            // sent.
            delay(500)

            callback(response)
          } else {
            callback(null)
          }
        } catch (ex: Exception) {
          callback(null)
        }
      }
    }
  }

  override fun startWork(): ListenableFuture<Result> {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      setForegroundAsync(createForegroundInfo(context))
    }

    uploadedCount = 0

    // The returned future stays pending until one of the branches below sets the completer.
    return CallbackToFutureAdapter.getFuture { result ->
      run {
        try {
          val conversationId = inputData.getString("conversationId")

          // A missing or empty id fails the future with an exception rather than with a Result.
          if (conversationId.isNullOrEmpty()) {
            val ex = IllegalArgumentException("conversationId missing!")
            return@getFuture result.setException(ex)
          }

          val mediaPath = inputData.getString(MEDIA)

          if (mediaPath != null) {
            val mediaItems = Gson().fromJson<List<MessageItem>>(
              mediaPath,
              object : TypeToken<List<MessageItem>>() {}.type
            )

            val cr = context.contentResolver

            // Items whose content type cannot be resolved, or is neither image nor video, are in
            // neither list and are counted as skipped.
            val images = mediaItems.filter {
              val type =
                cr.getType(Uri.parse(it.previewUri))

              if (type != null) {
                return@filter type.startsWith("image/")
              }
              false
            }

            val videos = mediaItems.filter {
              val type =
                cr.getType(Uri.parse(it.previewUri))

              if (type != null) {
                return@filter type.startsWith("video/")
              }
              false
            }

            // Example: five items with two images, two videos and one PDF add 1 here.
            skippedCount += mediaItems.size - images.size - videos.size

            if (images.isNotEmpty()) {
              compressImages(images)
            }

            if (videos.isNotEmpty()) {
              val videoPaths = mutableListOf<String>()
              compressVideos(videos) { compressedVideoUri ->
                if (compressedVideoUri.isNotEmpty()) videoPaths.add(compressedVideoUri)
                // Checked after every video result. With one image part, the first of two videos
                // succeeding gives 2 + 0, below 3, so nothing is sent. When the second fails, 2 +
                // 1 = 3 and both parts are sent.
                if (parts.isEmpty() && skippedCount == mediaItems.size) {
                  result.set(Result.failure())
                } else if (parts.size + skippedCount == mediaItems.size) {
                  sendMediaAsync(conversationId, parts) {
                    // The upload callback fires for each part; only the one that brings
                    // uploadedCount to parts.size completes the work.
                    if (uploadedCount == parts.size) {
                      Timber.d("OK")

                      // The compressed copies are removed once every part has been tried.
                      videoPaths.forEach { deleteFile(it) }

                      // Cancelling does not interrupt this non-suspending block, so the result
                      // below is still set.
                      job.cancel(cause = null)

                      result.set(Result.success())
                    }
                  }
                }
              }
            } else {
              // Without videos, every image was handled synchronously, so the count check is made
              // once here.
              if (parts.isEmpty()) {
                result.set(Result.failure())
              } else if (parts.size + skippedCount == mediaItems.size) {
                sendMediaAsync(conversationId, parts) {
                  if (uploadedCount == parts.size) {
                    Timber.d("OK")

                    job.cancel(cause = null)

                    result.set(Result.success())
                  }
                }
              }
            }
          } else {
            null
          }
        } catch (ex: Exception) {
          // Exceptions raised while parsing or sorting the items fail the future.
          Timber.e(ex)
          result.setException(ex)
        }
      }
    }
  }

  /**
   * One prepared upload: the item's local id, a type of 2 for images or 3 for videos, and the
   * multipart file part.
   */
  data class Parts(
    val localId: String,
    val type: Int,
    val part: MultipartBody.Part
  )
}
