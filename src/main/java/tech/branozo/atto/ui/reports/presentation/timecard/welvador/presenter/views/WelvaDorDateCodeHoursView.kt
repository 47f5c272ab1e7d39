/*
 * Renders a three-row detail grid for a time-off entry: dates, hours per day and a time-off code.
 * bind sets the fixed row labels. Each bindX helper then attaches a click listener to its row
 * layout and writes formatted text. updateVisibility runs last, so each row shows either its add
 * button or its data, depending on whether the matching ViewEntity field is null. Formatting lives
 * in ViewEntity, and each row click forwards to the matching callback.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.welvador.presenter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.DetailGridBinding
import app.extensions.DateUtils
import app.extensions.setVisibleWhen
import app.config.LocalizedLabels
import app.models.TimeOffCodeViewEntity
import app.res.ResourceIds2
import java.util.Date

class WelvaDorDateCodeHoursView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = DetailGridBinding.inflate(LayoutInflater.from(context), this, true)

    private fun bindDate(viewEntity: ViewEntity) {
        // Rebinding replaces the previous listener on row1Layout, so clicks always reach the
        // callbacks of the most recently bound entity.
        val onClick = { view: View -> onDateClick(viewEntity, view) }
        binding.row1Layout.setOnClickListener(onClick)
        binding.addDateData.text = viewEntity.dateText()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDateClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onDateClicked()
    }

    private fun bindHours(viewEntity: ViewEntity) {
        val onClick = { view: View -> onHoursClick(viewEntity, view) }
        binding.row3Layout.setOnClickListener(onClick)
        binding.addHoursData.text = viewEntity.hoursText()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onHoursClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onHoursPerDayClicked()
    }

    private fun bindTimeOffCode(viewEntity: ViewEntity) {
        val onClick = { view: View -> onTimeOffCodeClick(viewEntity, view) }
        binding.row5Layout.setOnClickListener(onClick)
        // A null timeOffCode gives null text, and updateVisibility hides this data view in that
        // case.
        binding.timeOffCodeData.text = viewEntity.timeOffCode?.name
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTimeOffCodeClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onTimeOffCodeClicked()
    }

    /**
     * Each pair of predicates is complementary, so for every field exactly one of its button and
     * data views is chosen. For example, date = null selects addDateButton and hides addDateData.
     */
    private fun updateVisibility(viewEntity: ViewEntity) {
        binding.addDateButton.setVisibleWhen { isDateMissing(viewEntity) }
        binding.addDateData.setVisibleWhen { isDatePresent(viewEntity) }
        binding.timeOffCodeButton.setVisibleWhen { isTimeOffCodeMissing(viewEntity) }
        binding.timeOffCodeData.setVisibleWhen { isTimeOffCodePresent(viewEntity) }
        binding.addHoursButton.setVisibleWhen { isHoursMissing(viewEntity) }
        binding.addHoursData.setVisibleWhen { isHoursPresent(viewEntity) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun isDateMissing(viewEntity: ViewEntity) = viewEntity.date == null

    @Suppress("UNUSED_PARAMETER")
    private fun isDatePresent(viewEntity: ViewEntity) = viewEntity.date != null

    @Suppress("UNUSED_PARAMETER")
    private fun isTimeOffCodeMissing(viewEntity: ViewEntity) = viewEntity.timeOffCode == null

    @Suppress("UNUSED_PARAMETER")
    private fun isTimeOffCodePresent(viewEntity: ViewEntity) = viewEntity.timeOffCode != null

    @Suppress("UNUSED_PARAMETER")
    private fun isHoursMissing(viewEntity: ViewEntity) = viewEntity.hoursPerDay == null

    @Suppress("UNUSED_PARAMETER")
    private fun isHoursPresent(viewEntity: ViewEntity) = viewEntity.hoursPerDay != null

    /**
     * Binds the given [viewEntity] to this view.
     * Populates relevant UI fields and handles click events for date, hours, and time-off code sections.
     */
    fun bind(viewEntity: ViewEntity) {
        // The labels go to headerText, row4Text and row2Text. The helpers below wire clicks to
        // row1Layout, row3Layout and row5Layout.
        binding.headerText.text = LocalizedLabels.translateId(ResourceIds2.dateLabel)
        binding.row4Text.text = LocalizedLabels.translateId(ResourceIds2.timeOffCodeLabel)
        binding.row2Text.text = LocalizedLabels.translateId(ResourceIds2.hoursPerDayLabel)
        bindDate(viewEntity)
        bindTimeOffCode(viewEntity)
        bindHours(viewEntity)
        updateVisibility(viewEntity)
    }

    /**
     * Represents the view entity for date, time off code, and hours per day data.
     * Contains logic to format and represent values for display.
     */
    data class ViewEntity(
        val date: List<Date>?,
        val onDateClicked: () -> Unit,
        val timeOffCode: TimeOffCodeViewEntity?,
        val onTimeOffCodeClicked: () -> Unit,
        val hoursPerDay: String?,
        val onHoursPerDayClicked: () -> Unit
    ) {
        fun dateText(): String {
            // Formats each date as weekday, short month and day, then joins them with "; ". For
            // example, two dates give "Monday, Jan 05; Tuesday, Jan 06", and a null list yields an
            // empty string.
            return date?.joinToString("; ") { DateUtils.formatDate(it, "EEEE, MMM dd") } ?: ""
        }

        fun hoursText(): String {
            // Splits an hours-and-minutes string on the colon and uses the first two parts, so
            // "8:30" becomes "8h 30m / day".
            val times = hoursPerDay?.split(":")
            return "${times?.get(0)}h ${times?.get(1)}m / day"
        }
    }
}
