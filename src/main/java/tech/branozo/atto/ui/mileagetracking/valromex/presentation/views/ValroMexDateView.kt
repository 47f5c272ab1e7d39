/*
 * Shows a date row that switches between an add-date button and the formatted selected date, with
 * both routed to the same click callback. A null selectedDate shows only the button. A non-null
 * one hides the button and shows the container and the text. bind sets every piece each time, so
 * binding a new entity replaces the previous state.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.IconButtonRowBinding
import app.config.LocalizedLabels
import app.extensions.DateUtils
import app.extensions.setVisibleWhen
import java.util.Date
import tech.branozo.atto.R.id as ResourceIds
import tech.branozo.atto.ui.components.TextIconButtonView

class ValroMexDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = IconButtonRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        // The button label is looked up by resource id on each bind, and the button shares the
        // entity's callback with the date container, so both taps do the same thing.
        binding.addDateButton.bind(
            TextIconButtonView.ViewEntity(
                title = LocalizedLabels.instance.translateId(ResourceIds.addDate),
                onViewClicked = viewEntity.onViewClicked
            )
        )
        binding.dateContainer.setOnClickListener { viewEntity.onViewClicked() }

        binding.addDateButton.setVisibleWhen { viewEntity.selectedDate == null }
        binding.dateContainer.setVisibleWhen { viewEntity.selectedDate != null }
        binding.dateText.setVisibleWhen { viewEntity.selectedDate != null }

        // A null date gives null text. A non-null date is formatted with the weekday name, month
        // name and day of month, and no year.
        binding.dateText.text = viewEntity.selectedDate?.let { DateUtils.format(it, "EEEE, MMMM d") }
    }

    companion object

    data class ViewEntity(val selectedDate: Date?, val onViewClicked: () -> Unit)
}
