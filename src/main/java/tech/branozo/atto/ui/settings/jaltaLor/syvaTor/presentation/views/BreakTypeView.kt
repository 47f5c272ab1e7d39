/*
 * Shows the chosen break type as a label and lets the user change it in an expandable number
 * picker whose values are BreakType ids. bind sets the label and wires the container click. Each
 * click swaps in the arrow drawable, rotates it from the expanded state before the toggle, toggles
 * the section and reloads the picker from the ViewEntity. A picker change passes the picker's
 * current value, which is an id, to onBreakTypeChanged.
 */
package tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views

import nordaza.BreakType
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.shawnlin.numberpicker.NumberPicker
import app.ui.binding.DetailsBinding
import app.res.DrawableRes

class BreakTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = DetailsBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        with(binding) {
            // A null breakType is shown with the UNPAID label.
            subtitleText.setText(BreakType.fromId(viewEntity.breakType ?: BreakType.UNPAID.id).label)
            detailsContainer.setOnClickListener { view ->
                handleClick(view, viewEntity)
            }
        }
    }

    private fun rotateArrow(isExpanded: Boolean, view: ImageView) {
        if (!isExpanded) view.animate().rotation(-180f).start()
        else view.animate().rotation(0f).start()
    }

    private fun handleClick(view: View, viewEntity: ViewEntity) {
        bindEntity(viewEntity = viewEntity)
    }

    private fun bindEntity(viewEntity: ViewEntity) {
        with(binding) {
            breakTypeArrow.setImageDrawable(
                ContextCompat.getDrawable(this@BreakTypeView.context, DrawableRes.arrow)
            )
            rotateArrow(expandableContent.isExpanded, breakTypeArrow)
            expandableContent.setExpanded(!expandableContent.isExpanded)
            with(headerSection) {
                with(typePicker) {
                    // The range spans the ids of the first and last BreakType entries.
                    // displayedValues makes the picker show labels in place of those numbers.
                    minValue = BreakType.entries.first().id
                    maxValue = BreakType.entries.last().id
                    value = viewEntity.breakType ?: BreakType.PAID.id
                    displayedValues = BreakType.displayedValues()
                    // The listener is set again on every click and replaces the one set on the
                    // previous click, so changes report to the latest ViewEntity.
                    setOnValueChangedListener { _, _, _ ->
                        onBreakTypeChanged(viewEntity, this)
                    }
                }
            }
        }
    }

    private fun onBreakTypeChanged(viewEntity: ViewEntity, breakTypePicker: NumberPicker) {
        viewEntity.onBreakTypeChanged.invoke(breakTypePicker.value)
    }

    data class ViewEntity(
        val breakType: Int?,
        val onBreakTypeChanged: (breakTypeId: Int) -> Unit,
    )
}
