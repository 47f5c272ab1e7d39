/*
 * Asks for a password in a dialog and passes the trimmed text to confirmCallback only when it is
 * longer than seven characters. The keyboard's Done action and the OK button run the same check.
 * Empty or short input shows a translated error on the field; otherwise the dialog calls back and
 * dismisses. Title, message, button labels and the OK text color are applied in onCreate from
 * constructor values, with translated defaults for the labels.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.LocalizedLabels
import app.res.LayoutRes
import app.res.ResourceIds
import java.util.Locale

class PasswordDialog(
    private val mContext: Context,
    private val title: String? = null,
    private val message: String? = null,
    private val negativeButtonText: String = LocalizedLabels.instance.translate("cancel"),
    private val positiveButtonText: String = LocalizedLabels.instance.translate("confirm"),
    private val positiveColor: Int? = null,
    private val confirmCallback: (String) -> Unit
) : Dialog(mContext) {

    private fun onCancelClicked(dialog: PasswordDialog, view: View) {
        dialog.dismiss()
    }

    private fun onPasswordEditorAction(
        passwordEditText: EditText,
        dialog: PasswordDialog,
        view: TextView,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        // Only the Done action is checked; any other action id falls through untouched.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val editable = passwordEditText.text
            // The text is trimmed, so surrounding spaces neither count toward the length nor reach
            // the callback. For example, '  abcdefg ' becomes 'abcdefg', which has seven
            // characters and gets the short-password error.
            val password = editable.toString().trim()
            if (password.isEmpty()) {
                passwordEditText.error = LocalizedLabels.instance.translate("enter_your_password")
            } else if ( password.length > 7 ) {
                dialog.confirmCallback.invoke(password)
                dialog.dismiss()
            } else {
                passwordEditText.error = LocalizedLabels.instance.translate("short_password_error")
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling for the
        // action still runs.
        return false
    }

    /**
     * This uses the same validation as the Done action, so both paths accept and reject the same
     * input.
     */
    private fun onConfirmClicked(passwordEditText: EditText, dialog: PasswordDialog, view: View) {
        val editable = passwordEditText.text
        val password = editable.toString().trim()
        if (password.isEmpty()) {
            passwordEditText.error = LocalizedLabels.instance.translate("enter_your_password")
        } else if ( password.length > 7 ) {
            dialog.confirmCallback.invoke(password)
            dialog.dismiss()
        } else {
            // Passwords need at least 8 characters
            passwordEditText.error = LocalizedLabels.instance.translate("short_password_error")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.passwordDialog)
        val window = window!!
        // A transparent window background replaces the default dialog frame, so only the layout's
        // own drawing is visible.
        val colorDrawable = ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))
        window.setBackgroundDrawable(colorDrawable)
        if (title != null) {
            val textView = findViewById<TextView>(ResourceIds.titleText)
            textView.text = title
        }
        if (message != null) {
            val textView = findViewById<TextView>(ResourceIds.messageText)
            textView.text = message
        }
        val cancelButton = findViewById<Button>(ResourceIds.cancelButton)
        cancelButton.text = negativeButtonText.uppercase(Locale.getDefault())
        cancelButton.setOnClickListener {
            onCancelClicked(this, it)
        }
        val passwordEditText = findViewById<EditText>(ResourceIds.passwordInput)
        if (passwordEditText != null) {
            passwordEditText.hint = LocalizedLabels.instance.translate("enter_your_password")
        }
        passwordEditText.setOnEditorActionListener { view: TextView, actionId: Int, keyEvent: KeyEvent? ->
            onPasswordEditorAction(passwordEditText, this, view, actionId, keyEvent)
        }
        val okButton = findViewById<Button>(ResourceIds.okButton)
        okButton.text = positiveButtonText.uppercase(Locale.getDefault())
        okButton.setOnClickListener {
            onConfirmClicked(passwordEditText, this, it)
        }
        // positiveColor is a color resource id resolved through mContext; when it is null the
        // button keeps its layout color.
        if (positiveColor != null) {
            okButton.setTextColor(ContextCompat.getColor(mContext, positiveColor))
        }
    }
}
