/*
 * Fills the parking fee, tolls and notes fields from a ViewEntity, applies its read-only state and
 * visibility flags, then installs Done, click and focus listeners. Each listener captures that
 * same ViewEntity. Its values stay the reference for every change check until bind runs again. Any
 * change found by those checks causes submitDetails to send the current text of all three fields
 * together.
 */
package tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views

import app.ui.binding.FormInputsBinding
import app.extensions.setVisibleWhen
import utils.KeyboardUtils
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Editable parking fee, tolls and notes for a drive. Each edit is committed through
 * updateLanlaDex when the keyboard's Done is pressed.
 */
class DriveDialogDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = FormInputsBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {

        binding.labelOneText.text = viewEntity.currency
        // A stored value of exactly "0.0" is shown as an empty field; any other string, including
        // "0" or "0.00", is shown as is.
        if (viewEntity.parkingFee == "0.0") {
            binding.parkingFeeEditText.setText("")
        } else {
            binding.parkingFeeEditText.setText(viewEntity.parkingFee)
        }
        // When fee and toll tracking is off, both amount fields become read-only but keep their
        // text.
        binding.parkingFeeEditText.setFieldReadOnly(!viewEntity.isTrackParkingFeesTollsEnabled)
        // The label and the whole row both follow showParkingFees, so they are hidden or shown
        // together.
        binding.parkingFeeTxt.setVisibleWhen { isParkingFeesShownForEditor(viewEntity) }
        binding.parkingFeeLayout.setVisibleWhen { isParkingFeesShown(viewEntity) }

        binding.labelTwoText.text = viewEntity.currency
        if (viewEntity.tolls == "0.0") {
            binding.tollsEditText.setText("")
        } else {
            binding.tollsEditText.setText(viewEntity.tolls)
        }
        binding.tollsEditText.setFieldReadOnly(!viewEntity.isTrackParkingFeesTollsEnabled)
        binding.tollsTxt.setVisibleWhen { isTollsShownForEditor(viewEntity) }
        binding.tollsLayout.setVisibleWhen { isTollsShown(viewEntity) }

        binding.notesEditText.setText(viewEntity.notes)
        // Multi-line notes that still offer a Done action on the keyboard
        binding.notesEditText.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        }
        // Notes stay editable whatever isTrackParkingFeesTollsEnabled is.
        binding.notesEditText.setFieldReadOnly(false)

        binding.parkingFeeEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The check compares with the value from the last bind, not the last submitted
                // text. Pressing Done again on the same edited text therefore submits again until
                // a new bind.
                if (binding.parkingFeeEditText.text.toString() != viewEntity.parkingFee) {
                    submitDetails(viewEntity)
                }
                
                KeyboardUtils.hideKeyboard(context)
                // Returning true marks the Done action as consumed; any other action returns false
                // and gets the default handling.
                true
            } else false
        }

            // Tapping anywhere in the fee row passes the fee field to KeyboardUtils.openEditor.
            binding.parkingFeeLayout.setOnClickListener {
            KeyboardUtils.openEditor(binding.parkingFeeEditText, context)
        }

        binding.tollsLayout.setOnClickListener {
            KeyboardUtils.openEditor(binding.tollsEditText, context)
        }

        binding.tollsEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.tollsEditText.text.toString() != viewEntity.tolls) {
                    submitDetails(viewEntity)
                }
                KeyboardUtils.hideKeyboard(context)
                true
            } else false
        }

        binding.notesEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.notesEditText.text.toString() != viewEntity.notes) {
                    submitDetails(viewEntity)
                }
                KeyboardUtils.hideKeyboard(context)
                true
            } else false
        }


        // On gaining focus, the cursor moves after the last character; for example, a fee of
        // "12.50" gets selection index 5.
        binding.parkingFeeEditText.setOnFocusChangeListener { et, hasFocus ->
            et.focusCursorAtEnd(hasFocus)
        }

        binding.tollsEditText.setOnFocusChangeListener { et, hasFocus ->
            et.focusCursorAtEnd(hasFocus)
        }
    }

    private fun View.focusCursorAtEnd(hasFocus: Boolean) {
        if (hasFocus) {
            // The cast relies on this being attached only to EditText views, as both uses in bind
            // are.
            val editText = this as EditText
            editText.setSelection(editText.text.length)
        }
    }

    /**
     * Focus, clicks, long clicks and the cursor are toggled together: true blocks editing by
     * touch, and false restores all five.
     */
    private fun EditText.setFieldReadOnly(value: Boolean) {
        isFocusable = !value
        isFocusableInTouchMode = !value
        isClickable = !value
        isLongClickable = !value
        isCursorVisible = !value
    }

    private fun submitDetails(viewEntity: ViewEntity) {
        // All three fields are read at the moment of Done, so unconfirmed edits in the other two
        // fields are sent along with this one.
        val updatedParkingFee = binding.parkingFeeEditText.text.toString()
        val updatedTolls = binding.tollsEditText.text.toString()
        val updatedNotes = binding.notesEditText.text.toString()
        viewEntity.updateLanlaDex(updatedParkingFee, updatedTolls, updatedNotes)
    }

    data class ViewEntity(
        val currency: String,
        val parkingFee: String,
        val tolls: String,
        val notes: String,
        val isTrackParkingFeesTollsEnabled: Boolean,
        val showParkingFees: Boolean,
        val showTolls: Boolean,
        val updateLanlaDex: (String, String, String) -> Unit
    )

    companion object {

        /**
         * The editor label and the row check the same flag, so their visibility always matches;
         * the tolls pair below works the same way with showTolls.
         */
        private fun isParkingFeesShownForEditor(viewEntity: ViewEntity) =
            viewEntity.showParkingFees

        private fun isParkingFeesShown(viewEntity: ViewEntity) =
            viewEntity.showParkingFees

        private fun isTollsShownForEditor(viewEntity: ViewEntity) =
            viewEntity.showTolls

        private fun isTollsShown(viewEntity: ViewEntity) =
            viewEntity.showTolls
    }
}
