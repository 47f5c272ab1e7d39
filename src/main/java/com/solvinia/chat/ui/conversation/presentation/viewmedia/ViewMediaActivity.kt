/*
 * Shows one image or video taken from intent extras and lets the user download it. onCreate reads
 * the "url" and "isVideo" extras, picks loadImage or loadVideo, and wires the download button to
 * the system DownloadManager. The progress bar hides once the image reports success or the video
 * is prepared. Video setup runs in a Main-dispatcher scope whose Job is cancelled in onDestroy.
 */
package com.solvinia.chat.ui.conversation.presentation.viewmedia

import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import com.solvinia.chat.databinding.ActivityViewMediaBinding
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.utils.extensions.loadImage
import com.solvinia.chat.utils.extensions.visible
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

class ViewMediaActivity : AppCompatActivity() {
    private lateinit var binder: ActivityViewMediaBinding
    /**
     * Parent of scope, so cancelling it ends any pending video setup.
     */
    private var job: Job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivityViewMediaBinding.inflate(layoutInflater)
        setContentView(binder.root)

        // Without the extra the URL is empty; without the isVideo flag the media is treated as an
        // image.
        val attachedUrl: String =
            intent?.getStringExtra("url")
                ?: ""
        val isAttachedVideo: Boolean =
            intent?.getBooleanExtra("isVideo", false) ?: false

        if (isAttachedVideo) {
            loadVideo(attachedUrl)
        } else {
            loadImage(attachedUrl)
        }

        binder.imgDownload.setOnClickListener {
            try {
                // Takes the text after the last slash as the file name, e.g. ".../media/photo.jpg"
                // gives "photo.jpg"; a URL with no slash gives the whole string.
                val filename = attachedUrl.substring(attachedUrl.lastIndexOf("/") + 1)
                val uri = Uri.parse(attachedUrl)
                val request = DownloadManager.Request(uri)
                request.apply {
                    setDescription("Selected media is being downloaded")
                    setTitle("Downloading Media")
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    // Saves into the shared DCIM folder; enqueue returns at once and the system
                    // carries out the transfer.
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, filename)
                }
                val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                downloadManager.enqueue(request)
            } catch (exception: IOException) {
                Logger.e(exception.toString())
            }
        }
    }

    private fun loadImage(url: String) {
        binder.image.visible()
        binder.image.loadImage(this, url) {
            // Only a true result hides the spinner, so it stays visible if loading fails.
            if (it) binder.progressBar.gone()
        }
    }

    private fun loadVideo(url: String) {
        binder.videoView.visible()
        val mediaController = MediaController(this)
        mediaController.requestFocus()
        mediaController.setAnchorView(binder.videoView)
        scope.launch {
            binder.videoView.setVideoPath(url)
            binder.videoView.setMediaController(mediaController)
        }

        // After preparation, playback starts and the view is stretched along one axis by the
        // mismatch of video and view ratios. Example: a 4:3 video (1.33) in a 16:9 view (1.78)
        // gives 0.75, so scaleY becomes 1.33; a ratio of 1 or more sets scaleX instead.
        binder.videoView.setOnPreparedListener { mMediaPlayer ->
            binder.videoView.start()
            mediaController.show()
            val videoRatio =
                mMediaPlayer.videoWidth.toFloat() / mMediaPlayer.videoHeight.toFloat()
            val viewRatio =
                (binder.videoView.width.toFloat() / binder.videoView.height.toFloat())
            val compatibilityRatio = videoRatio / viewRatio
            if (compatibilityRatio >= 1f) {
                binder.videoView.scaleX = compatibilityRatio
            } else {
                binder.videoView.scaleY = (1 / compatibilityRatio)
            }
            binder.progressBar.gone()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope so no video setup runs after the activity is destroyed.
        job.cancel()
    }
}
