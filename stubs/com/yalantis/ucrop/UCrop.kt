// Stand-in for uCrop (com.github.yalantis:ucrop), which no registry here serves: only the members the
// chat's group-avatar screen calls. start() opens no crop screen, so no crop result ever comes back.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri

class UCrop private constructor(private val source: Uri, private val destination: Uri) {

    fun withAspectRatio(x: Float, y: Float): UCrop = this

    fun withMaxResultSize(width: Int, height: Int): UCrop = this

    fun withOptions(options: Options): UCrop = this

    /** Starts nothing: the stand-in has no crop screen. */
    fun start(activity: Activity) {}

    class Options {
        fun setHideBottomControls(hide: Boolean) {}

        fun setFreeStyleCropEnabled(enabled: Boolean) {}

        fun setToolbarColor(color: Int) {}

        fun setToolbarWidgetColor(color: Int) {}

        fun setToolbarTitle(title: String?) {}
    }

    companion object {
        const val REQUEST_CROP = 69

        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        /** No crop has run, so there is no output. */
        fun getOutput(intent: Intent): Uri? = null
    }
}
