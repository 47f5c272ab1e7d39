/*
 * Builds a note editor in code: a multi-line text field above Cancel and Save buttons of equal
 * width. The caller sets Args with setArgs before the dialog is first shown, because onCreate
 * reads them once to fill the field and Save reads them again for the listener. Save trims the
 * text, passes it to onSave and closes; Cancel only closes.
 */
package note

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.config.LocalizedLabels

/**
 * A dialog to write or edit one note; Save hands the text to the listener in Args.
 */
class NoteDialog(context: Context) : Dialog(context) {

    /** The note shown at first, and what receives the saved text. */
    data class Args(
        val value: String,
        val onSave: (String) -> Unit,
    )

    /**
     * Null until setArgs is called; without Args the field starts empty and Save just closes.
     */
    private var args: Args? = null

    fun setArgs(args: Args) {
        this.args = args
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before setContentView, since a window feature can no longer be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Converts 16 dp to pixels; at density 2.0 this is 32 px, used on all four sides.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val input = EditText(context).apply {
            hint = LocalizedLabels.translate("add_note")
            setText(args?.value.orEmpty())
            // Puts the cursor after the existing text, so typing appends to the note.
            setSelection(text.length)
            minLines = 3
        }
        val cancel = Button(context).apply {
            text = LocalizedLabels.translate("cancel")
            setOnClickListener { dismiss() }
        }
        val save = Button(context).apply {
            text = LocalizedLabels.translate("save")
            setOnClickListener {
                args?.onSave?.invoke(input.text.toString().trim())
                dismiss()
            }
        }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(cancel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(save, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(input, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
    }
}
