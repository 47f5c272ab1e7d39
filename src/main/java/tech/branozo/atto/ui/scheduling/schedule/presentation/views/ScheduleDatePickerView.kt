/*
 * Wraps a week calendar strip and a date header into one view driven by an entity the owner
 * supplies. bind configures the calendar with a starting position and date, then installs
 * listeners that forward selections, loaded weeks and week changes to the entity's callbacks. Both
 * the loaded and changed paths also rebuild the header text from the week's first and last dates.
 * The header arrows only log an analytics event and move the calendar.
 */
package tech.branozo.atto.ui.scheduling.schedule.presentation.views

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.TimeClockHelper
import app.ui.binding.DateHeaderBinding
import tech.branozo.atto.ui.scheduling.schedule.presentation.views.DateClickListener
import tech.branozo.atto.ui.scheduling.schedule.presentation.views.WeekChangeListener
import tech.branozo.atto.ui.scheduling.schedule.presentation.views.WeekLoadedListener
import calendar.model.WeekModel
import tech.branozo.atto.ui.reports.presentation.views.header.DateHeaderView
import java.util.Calendar
import java.util.Date

class ScheduleDatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the start values and callbacks handed in by the owner; a null date makes bind start on
     * today.
     */
    class DatePickerViewEntity(
        val position: Int,
        val date: Date?,
        val onDateSelected: Function2<Date, Int, Unit>,
        val onWeekChange: Function2<String, String, Unit>,
        val onCalendarLoaded: Function1<WeekModel, Unit>
    )

    private val binding = DateHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Builds a fresh header entity on every call, with both arrows always shown and the today
     * control hidden and wired to a no-op.
     */
    private fun updateWeekHeader(week: WeekModel) {
        /**
         * first and last throw NoSuchElementException on an empty week, so the calendar must
         * deliver at least one date.
         */
        val start = week.dates.first()
        val end = week.dates.last()

        val entity = DateHeaderView.DateHeaderViewEntity(
            headerText = TimeClockHelper.formatWeekRange(start, end),
            onForwardClicked = ::onForwardClick,
            onBackwardClicked = ::onBackwardClick,
            onTodayClicked = ::noOp,
            showForwardArrow = true,
            showBackwardArrow = true,
            showTodayView = false
        )
        binding.header.bind(entity)
    }


    /**
     * Logs the event before moving the week; the header is not touched here but through the week
     * change listener, if the calendar reports the change.
     */
    private fun onForwardClick() {
        AnalyticsLogger.logEvent(TrackingEvent.SCHEDULE_DATE_FORWARD)
        binding.calendar.nextWeek()
    }

    private fun onBackwardClick() {
        AnalyticsLogger.logEvent(TrackingEvent.SCHEDULE_DATE_BACKWARD)

        binding.calendar.previousWeek()
    }

    private fun noOp() {
        //no op
    }

    fun bind(viewEntity: DatePickerViewEntity) {
        // If the date is null, or formatDateOrNull returns null for it, today's date formatted as
        // yyyy-MM-dd is passed instead.
        binding.calendar.setWeek(viewEntity.position,
            viewEntity.date?.let { TimeClockHelper.formatDateOrNull(it) }
                ?: TimeClockHelper.formatDate(
                    Calendar.getInstance().time,
                    "yyyy-MM-dd"
                ))
        // In single-select mode only onDateSelected is forwarded to the owner; onDateClicked is
        // ignored.
        binding.calendar.setIsMultiSelect(false)
        binding.calendar.setOnDateClickListener(object : DateClickListener {
            override fun onDateSelected(date: Date, position: Int) {
                viewEntity.onDateSelected(date, position)
            }

            override fun onDateClicked(date: Date) {
                //not needed
            }
        })
        // Calls the owner's callback first, then refreshes the header for the loaded week.
        binding.calendar.setOnCalendarLoadedListener(object : WeekLoadedListener {
            override fun onWeekLoaded(week: WeekModel) {
                viewEntity.onCalendarLoaded(week)
                updateWeekHeader(week)
            }
        })
        binding.calendar.setOnWeekChangeListener(object : WeekChangeListener {
            override fun onWeekChanged(week: WeekModel) {

                // Unlike the loaded path, this hands the owner the range as two yyyy-MM-dd strings
                // rather than the WeekModel.
                val startDate = TimeClockHelper.formatDate(
                    week.dates.first(),
                    "yyyy-MM-dd"
                )
                val endDate = TimeClockHelper.formatDate(
                    week.dates.last(),
                    "yyyy-MM-dd"
                )

                viewEntity.onWeekChange(startDate, endDate)
                updateWeekHeader(week)
            }
        })
    }
}
