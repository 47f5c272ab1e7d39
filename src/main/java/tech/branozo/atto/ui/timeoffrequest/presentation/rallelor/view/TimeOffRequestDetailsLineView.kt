/*
 * Shows one label and value row. bind copies both nullable strings into the inflated text pair,
 * with the label in secondText and the value in firstText.
 */
package tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view

import app.ui.binding.TextPairBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

/**
 * View for showing a label value pair
 */
class TimeOffRequestDetailsLineView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Attached at construction, so bind only sets text.
     */
    private val binding: TextPairBinding = TextPairBinding.inflate(LayoutInflater.from(context), this, true)

    data class ViewEntity(
            val labelText: String?,
            val valueText: String?
    )

    fun bind(viewEntity: ViewEntity) {
        // The label goes to secondText and the value to firstText. A null clears the TextView.
        binding.secondText.text = viewEntity.labelText
        binding.firstText.text = viewEntity.valueText
    }

}
