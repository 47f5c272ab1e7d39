/*
 * A vertical pair of decimal inputs, parking above tolls, whose every edit reports both parsed
 * amounts together through the bound ViewEntity.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.presentation.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import app.extensions.onAfterTextChanged

/** The manual drive's parking fees and tolls, typed as amounts. */
class NewDriveFeesAndTollsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    val parkingInput = amountInput()
    val tollsInput = amountInput()

    init {
        orientation = VERTICAL
    }

    /**
     * Each input is added to this layout as it is built, so declaration order sets screen order;
     * no sign flag is set, so a minus cannot be typed.
     */
    private fun amountInput() = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        this@NewDriveFeesAndTollsView.addView(this)
    }

    fun bind(viewEntity: ViewEntity) {
        parkingInput.hint = viewEntity.parkingHint
        tollsInput.hint = viewEntity.tollsHint
        // Each listener rereads the other field, so both amounts always travel together;
        // unparsable text becomes null, e.g. parking 12.5 with tolls empty gives onChanged(12.5,
        // null).
        parkingInput.onAfterTextChanged { viewEntity.onChanged(it.toDoubleOrNull(), tollsInput.text.toString().toDoubleOrNull()) }
        tollsInput.onAfterTextChanged { viewEntity.onChanged(parkingInput.text.toString().toDoubleOrNull(), it.toDoubleOrNull()) }
    }

    data class ViewEntity(val parkingHint: String, val tollsHint: String, val onChanged: (parking: Double?, tolls: Double?) -> Unit)
}
