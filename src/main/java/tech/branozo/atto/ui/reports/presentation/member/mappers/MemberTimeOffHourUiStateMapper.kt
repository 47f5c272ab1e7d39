/*
 * Turns a Retrofit time-off response into a TimesheetState. toUiState checks that the response
 * succeeded and has a body, then picks a converter by the entryType string: days, weeks, weeks and
 * days, or months. Each converter replaces a missing field with an empty string or false, so the
 * entities it builds hold no nulls. An unknown entryType throws, while a null, failed or bodyless
 * response gives EmptyState.
 */
package tech.branozo.atto.ui.reports.presentation.member.mappers

import app.member.report.TimesheetState
import retrofit2.Response
import timeoff.ActiveEntity
import timeoff.TimeOffEntity
import tech.branozo.atto.ui.reports.data.models.member.MemberZenveTecRaw
import tech.branozo.atto.ui.reports.data.models.member.TimeOffEntriesItemRaw
import tech.branozo.atto.ui.reports.data.models.member.TimeOffEntryRaw
import tech.branozo.atto.ui.reports.data.models.member.TimeOffWeekOfDayRaw
import tech.branozo.atto.ui.reports.data.models.member.TimeOffWeekdayRaw
import app.reports.model.DateRange

object MemberTimeOffHourUiStateMapper {

    /**
     * Strings longer than 30 characters are cut to their first 27 plus three dots, so the result
     * is never longer than 30; a 35-character name becomes 27 characters followed by "...".
     */
    private fun String.abbreviate() =
        when {
            this.length > 30 -> {
                this.substring(startIndex = 0, endIndex = 27) + "..."
            }
            else -> this
        }

    /**
     * Maps each raw item to one ActiveEntity built from its own weekday and entry; a null list
     * gives an empty list.
     */
    private fun List<TimeOffEntriesItemRaw>?.toDayEntries() =
        this?.map {
            // The label is the abbreviated time-off name when there is one, otherwise start and
            // end joined by " - ". With both missing, the label is just " - ".
            ActiveEntity(
                it.weekday?.name ?: "",
                it.weekday?.day ?: "",
                    it.entry?.timeOff?.abbreviate() ?: ((it.entry?.start ?: "") + " - " +
                        (it.entry?.end ?: "")),
                it.entry?.time ?: "",
                it.entry?.addedManually ?: false,
                it.entry?.grouped ?: false,
                it.date ?: "",
                (it.entry?.id ?: ""),
            )
        } ?: emptyList()

    /**
     * Builds one flat list in which each week header is followed directly by its own day rows,
     * keeping the order of the items and of their weekDays.
     */
    private fun List<TimeOffEntriesItemRaw>?.toWeekAndDayEntries(): MutableList<TimeOffEntity> {
        val list = mutableListOf<TimeOffEntity>()
        this?.let { items ->
            items.forEach {
                // The header takes the item's date as both its second and fifth argument, and
                // takes grouped and id from the item's entry.
                list.add(
                    TimeOffEntity.WeekAndDayEntity(
                        it.name ?: "",
                        it.date ?: "",
                        it.time ?: "",
                        it.entry?.grouped ?: false,
                        it.date ?: "",
                        (it.entry?.id ?: ""),
                    )
                )

                // Day rows use the same label rule as toDayEntries; a null weekDays adds only the
                // header.
                it.weekDays?.forEach { weekOfDay ->
                    list.add(
                        ActiveEntity(
                            weekOfDay.weekday?.name ?: "",
                            weekOfDay.weekday?.day ?: "",
                                weekOfDay.entry?.timeOff?.abbreviate()
                                    ?: ((weekOfDay.entry?.start ?: "") + " - " +
                                        (weekOfDay.entry?.end ?: "")),
                            weekOfDay.entry?.time ?: "",
                            weekOfDay.entry?.addedManually ?: false,
                            weekOfDay.entry?.grouped ?: false,
                            weekOfDay.date ?: "",
                            (weekOfDay.entry?.id ?: ""),
                        )
                    )
                }
            }
        }

        return list
    }

    /**
     * Each item gives one MonthEntity whose DateRange comes from periodFrom and periodTo, with a
     * missing end as an empty string.
     */
    private fun List<TimeOffEntriesItemRaw>?.toMonthEntries() =
        this.orEmpty().map {
            TimeOffEntity.MonthEntity(
                it.name ?: "",
                it.date ?: "",
                it.time ?: "",
                    DateRange(
                        it.periodFrom ?: "",
                        it.periodTo ?: ""
                    )
            )
        }

    /**
     * Same shape as toMonthEntries but builds WeekOnlyEntity; the item's entry and weekDays are
     * not read.
     */
    private fun List<TimeOffEntriesItemRaw>?.toWeekEntries() =
        this.orEmpty().map {
            TimeOffEntity.WeekOnlyEntity(
                it.name ?: "",
                it.date ?: "",
                it.time ?: "",
                    DateRange(
                        it.periodFrom ?: "",
                        it.periodTo ?: ""
                    )
            )
        }

    /**
     * Returns EmptyState when the response is null, unsuccessful or has no body; canAddEntry is
     * passed on unchanged beside the mapped list.
     */
    @Throws(TimeOffHourTypeNotImplementedException::class)
    fun toUiState(response: Response<MemberZenveTecRaw>?): TimesheetState {
        val timeOffHourResponse = response?.body()

        if (timeOffHourResponse != null && response?.isSuccessful() == true) {
            // entryType must match one of the four strings exactly, so "days" in lower case
            // reaches the else branch and throws.
            val mappedData =
                when (timeOffHourResponse.entryType) {
                    "DAYS" -> timeOffHourResponse.entriesList.toDayEntries()
                    "WEEKS" -> timeOffHourResponse.entriesList.toWeekEntries()
                    "WEEKS_AND_DAYS" ->
                        timeOffHourResponse.entriesList
                            .toWeekAndDayEntries()
                    "MONTHS" -> timeOffHourResponse.entriesList.toMonthEntries()
                    else ->
                        throw TimeOffHourTypeNotImplementedException(
                            "This type is not implemented"
                        )
                }

            return TimesheetState.TimeOffHourSuccess(
                mappedData,
                timeOffHourResponse.canAddEntry
            )
        }

        return TimesheetState.EmptyState
    }

    class TimeOffHourTypeNotImplementedException(message: String) :
        Exception(message)
}
