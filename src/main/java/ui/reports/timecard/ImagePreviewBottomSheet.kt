/*
 * Shows an image from a URL in a full-screen dialog and lets the user save it through the system
 * DownloadManager. The URL comes from the arguments set by newInstance and is read lazily on first
 * use. Once the view exists, bindImage starts the load and wires the download button, and the load
 * callbacks switch the progress bar and download button between loaded and error visibility. A
 * download first ensures a localized subfolder exists under public Downloads, then enqueues the
 * request there.
 */
package ui.reports.timecard

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.config.LocalizedLabels
import logging.Logger
import app.config.loadImage
import app.extensions.setVisibleWhen
import app.extensions.showToast
import app.res.LayoutRes
import tech.branozo.atto.R.string as StringIds
import app.ui.binding.ImageLoadingBinding
import tech.branozo.atto.R.color as CalendarColors
import java.io.File

class ImagePreviewBottomSheet : DialogFragment(LayoutRes.imagePreviewSheet) {
    private var _binding: ImageLoadingBinding? = null
    /**
     * Throws if used before onCreateView sets the binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    /**
     * Null when no URL argument was stored, in which case bindImage neither loads an image nor
     * sets a click listener.
     */
    private val attachmentUrl by lazy {
        requireArguments().getString(REPORTS_TIME_LINE_BOTTOM_SHEET_ARGUMENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ImageLoadingBinding.inflate(inflater)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Starts from the dialog's current window attributes so only size and gravity change;
        // MATCH_PARENT in both directions makes the dialog fill the screen.
        val params = WindowManager.LayoutParams().apply {
            copyFrom(dialog?.window?.attributes)
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindImage()
    }

    private fun bindImage() {
        attachmentUrl?.let { url ->
            binding.image.loadImage(
                url = url,
                placeholderResId = CalendarColors.placeholder,
                onResourceReady = { showLoadedState() },
                onLoadFailed = { showLoadErrorState() },
            )
            binding.imgDownload.setOnClickListener { onDownloadClick(url) }
        }
    }

    private fun showLoadedState() {
        // Both predicates are constants, so the loaded state always passes false for the progress
        // bar and true for the download button.
        binding.progressBar.setVisibleWhen { isProgressHidden() }
        binding.imgDownload.setVisibleWhen { isDownloadVisible() }
    }

    private fun isProgressHidden(): Boolean = false

    private fun isDownloadVisible(): Boolean = true

    private fun showLoadErrorState() {
        // On a failed load, both views are passed false.
        binding.progressBar.setVisibleWhen { isLoadProgressHidden() }
        binding.imgDownload.setVisibleWhen { isDownloadHidden() }
    }

    private fun isLoadProgressHidden(): Boolean = false

    private fun isDownloadHidden(): Boolean = false

    private fun onDownloadClick(url: String) {
        downloadImage(url)
    }

    private fun downloadImage(url: String) {
        try {
            val targetDir = LocalizedLabels.instance
                .translateId(StringIds.downloadsFolderName)
            createDownloadDirectory(targetDir)
            // File name is the last path segment of the URL.
            val name = url.substring(url.lastIndexOf("/") + 1)
            // If the URL has no slash, lastIndexOf returns -1 and the whole URL becomes the name;
            // for ".../photos/a.jpg" the name is "a.jpg".
            val uri = Uri.parse(url)
            // The request shows a notification during the download and after it completes, and
            // saves to Downloads/targetDir/name.
            val request = DownloadManager.Request(uri)
                .setDescription("Selected media is being downloaded")
                .setTitle("Downloading Image")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "$targetDir/$name",
                )
            val downloadManager = requireActivity()
                .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadId = downloadManager.enqueue(request)
            // Any id other than 0 shows the in-progress toast; 0 shows the error toast.
            if (downloadId != 0L) {
                requireContext().showToast("Downloading File...")
            } else {
                requireContext().showToast("Something went wrong!")
            }
        } catch (ex: IllegalArgumentException) {
            // Only IllegalArgumentException is caught, which DownloadManager.Request raises for
            // URIs that are not http or https; the error is logged with no toast.
            Logger.log(ex.toString())
        }
    }

    /**
     * mkdirs also creates missing parent folders; its boolean result is ignored, so the enqueue
     * still runs if creation fails.
     */
    private fun createDownloadDirectory(title: String) {
        val path = "${
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
        }/$title"
        val folder = File(path)
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    companion object Factory {
        private const val REPORTS_TIME_LINE_BOTTOM_SHEET_ARGUMENT = "REPORTS_TIME_LINE_BOTTOM_SHEET_ARGUMENT"

        /**
         * Storing the URL in the arguments Bundle lets the dialog read it again after the system
         * recreates the fragment.
         */
        fun newInstance(attachmentUrl: String): ImagePreviewBottomSheet {
            return ImagePreviewBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(REPORTS_TIME_LINE_BOTTOM_SHEET_ARGUMENT, attachmentUrl)
                }
            }
        }
    }
}
