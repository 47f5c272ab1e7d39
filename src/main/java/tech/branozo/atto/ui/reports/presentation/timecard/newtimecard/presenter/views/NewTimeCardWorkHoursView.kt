/*
 * Shows the work-date and work-hours panel of a new time card, along with its overlap warning.
 * Fixed labels are set once at construction. bind then fills in the dates and hours, switches each
 * add button against its data row, and wires taps to the ViewEntity callbacks. Every bind resets
 * the overlap container, so setOverlapError must be called after bind to stay visible;
 * hideOverlapContainer clears it again.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.presenter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.DetailPanelBinding
import app.config.LocalizedLabels
import utils.DateConverter
import app.extensions.format
import app.extensions.parse
import app.extensions.setVisibleWhen
import app.res.ResourceIds2
import java.util.Date

internal class NewTimeCardWorkHoursView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = DetailPanelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.titleText.text = LocalizedLabels.getString(ResourceIds2.total_cost)
        binding.addDateText.text = LocalizedLabels.getString(ResourceIds2.hours)
        binding.addHoursText.text = LocalizedLabels.getString(ResourceIds2.break_in)
    }

    fun bind(viewEntity: ViewEntity) = with(binding) {
        addDateData.text = viewEntity.joinDates()
        startTimeText.text = viewEntity.hours?.first
        endTimeText.text = viewEntity.hours?.second

        // Null hours are parsed as empty strings. Comparing the two millis values decides the
        // night-shift icon, which shows, for example, when the start is later than the end, as for
        // a shift crossing midnight.
        val start = DateConverter.toMillis(parse(viewEntity.hours?.first.orEmpty()))
        val end = DateConverter.toMillis(parse(viewEntity.hours?.second.orEmpty()))

        // Shown when the start is not before the end
        nightShiftIcon.setVisibleWhen { start > end || start == end }

        // Each add button shows only while its value is null. An empty but non-null date list
        // still shows the data row, with empty text.
        addDateButton.setVisibleWhen { viewEntity.dates == null }
        addDateData.setVisibleWhen { viewEntity.dates != null }
        addHoursButton.setVisibleWhen { viewEntity.hours == null }
        addHoursData.setVisibleWhen { viewEntity.hours != null }

        rowTwo.setOnClickListener { viewEntity.onDateClicked() }

        // The Boolean tells the callback whether the end time was tapped. It is true only from
        // endTimeText and false from the row and from the start time.
        rowFour.setOnClickListener { viewEntity.onWorkHoursClicked(viewEntity.hours, false) }
        startTimeText.setOnClickListener { viewEntity.onWorkHoursClicked(viewEntity.hours, false) }
        endTimeText.setOnClickListener { viewEntity.onWorkHoursClicked(viewEntity.hours, true) }

        // When hours are not in the future, the warning is hidden. Otherwise it shows the overlap
        // message without a button, which only setOverlapError reveals.
        if (viewEntity.hoursNotInFuture) {
            workHoursOverlapContainer.setVisibleWhen { false }
        } else {
            workHoursOverlapContainer.setVisibleWhen { true }
            workHoursOverlapButton.setVisibleWhen { false }
            overlapMessageText.text = LocalizedLabels.getString(ResourceIds2.overlapping_work_hours)
        }
    }

    fun setOverlapError(onOverlapErrorClicked: () -> Unit) = with(binding) {
        workHoursOverlapContainer.setVisibleWhen { true }
        workHoursOverlapButton.setVisibleWhen { true }
        overlapMessageText.text = LocalizedLabels.getString(ResourceIds2.error)
        workHoursOverlapButton.text = LocalizedLabels.getString(ResourceIds2.view_overlapping_work_hours)
        workHoursOverlapButton.setOnClickListener { onOverlapErrorClicked() }
    }

    fun hideOverlapContainer() {
        binding.workHoursOverlapContainer.setVisibleWhen { false }
    }

    data class ViewEntity(
        val dates: List<Date>?,
        val onDateClicked: () -> Unit,
        val hours: Pair<String, String>?,
        val onWorkHoursClicked: (Pair<String, String>?, Boolean) -> (Unit),
        val hoursNotInFuture: Boolean,
    ) {
        /**
         * Formats each date with the day-of-week pattern and joins the results with "; ". A null
         * list gives an empty string.
         */
        fun joinDates(): String {
            return dates?.joinToString("; ") { format(it, "EEEE, MMM dd") } ?: ""
        }
    }
}
