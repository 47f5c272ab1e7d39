/*
 * Shows a full-screen dialog over a dimmed background asking whether to clock in the named
 * colleague. The given callback runs only when the clock-in button is pressed, and the close icon
 * just dismisses. All texts come from localized labels, with the member name put into the message.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.LocalizedLabels
import app.extensions.htmlToSpanned
import app.extensions.normalizeForSearch
import res.R

class ManualClockInDialog(
    mContext: Context,
    private val memberName: String,
    private val clockInCallback: () -> Unit
) : Dialog(
    mContext,
    android.R.style.Theme_Black_NoTitleBar_Fullscreen
) {
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onClockInClicked(view: View) {
        // The callback runs before dismiss, so the dialog is still showing while it executes.
        clockInCallback()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_manual_clock_in)
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.dimmed_dark_background)))

        val titleVew = findViewById<TextView>(R.id.manual_clock_title)
        titleVew.text = normalizeForSearch(LocalizedLabels.get("manual_clock_in"))
        val clockInButton = findViewById<Button>(R.id.clock_in_button)
        clockInButton.text = LocalizedLabels.get("clock_in")

        // Every %name% placeholder in the localized message is replaced with the member name. The
        // result is then parsed as HTML, so the name goes through the same parsing as the label's
        // markup.
        val replacedString = LocalizedLabels.get("manual_clock_in_colleague_new").replace("%name%", memberName)

        findViewById<TextView>(R.id.message_text).setText(
            replacedString.htmlToSpanned(),
            TextView.BufferType.SPANNABLE
        )
        findViewById<ImageView>(R.id.close_button).setOnClickListener(::onCloseClicked)
        clockInButton.setOnClickListener(::onClockInClicked)
    }
}
