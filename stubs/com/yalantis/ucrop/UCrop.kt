// Stand-in for uCrop (com.github.yalantis:ucrop), which no registry here serves: only the members the
// chat's group-avatar screen calls. It crops nothing: start() opens UCropActivity for REQUEST_CROP,
// which copies the picked image unchanged to the destination and hands that back as its output
// (getOutput); the aspect ratio, size and options are ignored.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri

class UCrop private constructor(private val source: Uri, private val destination: Uri) {

    fun withAspectRatio(x: Float, y: Float): UCrop = this

    fun withMaxResultSize(width: Int, height: Int): UCrop = this

    fun withOptions(options: Options): UCrop = this

    /** Opens the stand-in's UCropActivity; its result comes back to [activity] under REQUEST_CROP. */
    fun start(activity: Activity) = activity.startActivityForResult(
        Intent(activity, UCropActivity::class.java).putExtra(EXTRA_INPUT_URI, source).putExtra(EXTRA_OUTPUT_URI, destination),
        REQUEST_CROP
    )

    class Options {
        fun setHideBottomControls(hide: Boolean) {}

        fun setFreeStyleCropEnabled(enabled: Boolean) {}

        fun setToolbarColor(color: Int) {}

        fun setToolbarWidgetColor(color: Int) {}

        fun setToolbarTitle(title: String?) {}
    }

    companion object {
        const val REQUEST_CROP = 69
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"

        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        /** The destination the image was written to. */
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}
