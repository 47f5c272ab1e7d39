/*
 * A vertical block that shows a title and then either an add-hours button or a start and end time
 * pair, chosen by whether shiftHours is null. bindHours sets the title, gives the two views
 * opposite hideThis flags, fills in the times and re-registers all three click listeners. Each
 * listener passes the shiftHours from the latest bind, plus a Boolean flag, back to
 * onShiftHoursClicked.
 */
package tech.branozo.atto.ui.scheduling.settings.presentation.shifttemplates.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.ViewShiftTemplateHoursBinding
import app.extensions.goneIf as hideThis
import localization.StringResolver
import strings.StringKeys

class ShiftTemplateHoursView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewShiftTemplateHoursBinding = ViewShiftTemplateHoursBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    fun bindHours(viewEntity: ViewEntity) {
        viewEntity.title?.let {
            binding.shiftHoursTitle.text = it
        }

        // Only an explicit null title reaches this line, because the entity's default title
        // already resolves SHIFT_HOURS; both paths end with the same text.
        if (viewEntity.title == null) {
            binding.shiftHoursTitle.text = StringResolver.getString(StringKeys.SHIFT_HOURS)
        }

        // The button and the data view always get opposite flags: false for the button and true
        // for the data when no hours are set, and the reverse otherwise.
        if (viewEntity.shiftHours == null) {
            binding.addShiftHoursButton.hideThis { false }
            binding.addShiftHoursData.hideThis { true }
        } else {
            binding.addShiftHoursButton.hideThis { true }
            binding.addShiftHoursData.hideThis { false }
            binding.shiftStartTime.text = viewEntity.shiftHours.first
            binding.shiftEndTime.text = viewEntity.shiftHours.second
        }

        binding.addShiftHoursButton.setOnClickListener {
            viewEntity.onShiftHoursClicked(viewEntity.shiftHours, false)
        }
        binding.shiftStartTime.setOnClickListener {
            viewEntity.onShiftHoursClicked(viewEntity.shiftHours, false)
        }
        // Only the end-time view passes true, while the button and the start time pass false, so
        // the flag tells the callback which end was tapped.
        binding.shiftEndTime.setOnClickListener {
            viewEntity.onShiftHoursClicked(viewEntity.shiftHours, true)
        }
    }

    /**
     * shiftHours holds the start time as first and the end time as second, as bindHours shows.
     */
    data class ViewEntity(
        val title: String? = StringResolver.getString(StringKeys.SHIFT_HOURS),
        val shiftHours: Pair<String, String>?,
        val onShiftHoursClicked: (Pair<String, String>?, Boolean) -> Unit
    )
}
