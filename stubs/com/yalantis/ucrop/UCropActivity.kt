// Stand-in for uCrop's crop screen (com.github.yalantis:ucrop), which no registry here serves. It shows
// nothing and crops nothing: it copies the input image unchanged to the output file and finishes with
// RESULT_OK and the output, as UCrop.getOutput reads it; an image it cannot read finishes it cancelled.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.io.File

class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        // A failed copy ends cancelled, where uCrop returns RESULT_ERROR with the error.
        runCatching {
            contentResolver.openInputStream(source!!)!!.use { input -> File(output!!.path!!).outputStream().use { input.copyTo(it) } }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        }
        finish()
    }
}
