/*
 * Shows a full-screen dialog over a dimmed background asking whether to clock out the named
 * colleague. Pressing the clock-out button packs the ids into a manual clock-out request and wraps
 * it in a session action marked MANUAL_CLOCK_OUT. It hands that action to the callback and then
 * dismisses. The close icon dismisses without calling back. Texts come from localized labels, with
 * the member name put into the message.
 */
package app.dialog

import app.session.action.ActionType
import app.session.action.SessionAction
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
import tech.branozo.atto.network.request.ManualClockOutRequest

class ManualClockOutDialog(
    mContext: Context,
    private val entryId: Int,
    private val localId: String,
    private val memberId: Int,
    private val memberName: String,
    private val clockOutCallback: (SessionAction) -> Unit
) : Dialog(
    mContext,
    android.R.style.Theme_Black_NoTitleBar_Fullscreen
) {
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onClockOutClicked(view: View) {
        // Arguments are positional in the order entry id, member id, local id, which differs from
        // the constructor's order of entryId, localId, memberId.
        val manualClockOut = ManualClockOutRequest(entryId, memberId, localId)
        clockOutCallback(
            SessionAction(
                manualClockOut = manualClockOut, actionType = ActionType.MANUAL_CLOCK_OUT
            )
        )
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_manual_clock_out)
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.dimmed_dark_background)))

        val titleVew = findViewById<TextView>(R.id.manual_clock_title)
        titleVew.text = normalizeForSearch(LocalizedLabels.get("manual_clock_out"))
        val clockOutButton = findViewById<Button>(R.id.clock_out_button)
        clockOutButton.text = LocalizedLabels.get("clock_out")

        // Every %name% placeholder is replaced before HTML parsing, so the name is parsed together
        // with the label's markup.
        val replacedString = LocalizedLabels.get("manual_clock_out_colleague_new").replace("%name%", memberName)

        findViewById<TextView>(R.id.message_text).setText(
            replacedString.htmlToSpanned(),
            TextView.BufferType.SPANNABLE
        )
        findViewById<ImageView>(R.id.close_button).setOnClickListener(::onCloseClicked)
        clockOutButton.setOnClickListener(::onClockOutClicked)
    }
}
