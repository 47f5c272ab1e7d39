/*
 * Turns a Retrofit response carrying a member's working hours into a TimesheetState for display.
 * toUiState returns EmptyState when there is no body or the call failed. Otherwise it picks one of
 * four private mappers by the response's entryType string, and throws for any other value. Each
 * mapper walks entriesList, replacing missing strings with "" and missing flags with false. Day
 * rows become NotActiveEntity when they have no entry and ActiveEntity when they do, and the
 * weeks-and-days mapper flattens week headers and their days into one list.
 */
package tech.branozo.atto.ui.reports.presentation.member.mappers

import app.config.LocalizedLabels
import app.member.report.TimesheetState
import retrofit2.Response
import tech.branozo.atto.ui.reports.data.models.member.EntriesItemRaw
import tech.branozo.atto.ui.reports.data.models.member.MemberWorkingHoursRaw
import workinghours.model.ActiveEntity
import workinghours.model.NotActiveEntity
import workinghours.model.WorkingHourEntity
import app.reports.model.DateRange

object MemberWorkingHourUiStateMapper {

    /**
     * Keeps labels at most 30 characters long. A 40-character label is cut to its first 27
     * characters plus "...", giving exactly 30, while a 30-character label comes back unchanged.
     */
    private fun truncate(value: String): String {
        return if (value.length > 30) {
            value.substring(0, 27) + "..."
        } else value
    }

    /**
     * Only the two mappers that build day rows receive canAddEntry, which ends up in
     * NotActiveEntity. An entryType matching none of the four strings throws instead of returning
     * EmptyState, so callers must catch WorkingHourTypeNotImplementedException.
     */
    @Throws(WorkingHourTypeNotImplementedException::class)
    fun toUiState(response: Response<MemberWorkingHoursRaw>?): TimesheetState {
        // A null response or null body falls through to the Empty check.
        val workingHoursData = response?.body()
        // Mapping runs only when there is a body and the status is successful; either failure
        // shows the empty state.
        if (workingHoursData == null || response?.isSuccessful != true) {
            return TimesheetState.EmptyState
        }
        // Typed as List<Any> because the weeks-and-days branch mixes week headers and day rows in
        // one list.
        val list: List<Any> = when (workingHoursData.entryType) {
            "DAYS" -> mapDaysEntries(
                workingHoursData.entriesList,
                workingHoursData.canAddEntry
            )

            "WEEKS_AND_DAYS" -> mapWeeksAndDaysEntries(
                workingHoursData.entriesList,
                workingHoursData.canAddEntry
            )

            "WEEKS" -> mapWeeksEntries(workingHoursData.entriesList)
            "MONTHS" -> mapMonthsEntries(workingHoursData.entriesList)

            else -> throw WorkingHourTypeNotImplementedException("This type is not implemented")
        }
        return TimesheetState.WorkingHourSuccess(list)

    }

    /**
     * Gives one output item per input item, in the same order, and an empty list when entriesList
     * is null.
     */
    private fun mapDaysEntries(
        raw: List<EntriesItemRaw>?,
        canAddEntry: Boolean,
    ): List<Any> {
        return raw
            ?.map {
                when (val entry = it.entry) {
                    // A day without an entry becomes an inactive row labelled with the translated
                    // "not_active" text and carrying canAddEntry.
                    null -> {
                        NotActiveEntity(
                            it.weekday?.name ?: "",
                            it.weekday?.day ?: "",
                            it.date ?: "",
                            LocalizedLabels.instance.translate("not_active"),
                            canAddEntry
                        )
                    }

                    else -> {
                        // A time-off label takes precedence and is truncated. Without one the text
                        // is built from start and end, so "08:00" and "16:00" give "08:00 -
                        // 16:00".
                        ActiveEntity(
                            it.weekday?.name ?: "",
                            it.weekday?.day ?: "",
                            entry.timeOff?.let { timeOff -> truncate(timeOff) } ?: "${entry.start} - ${entry.end}",
                            entry.time ?: "",
                            entry.addedManually ?: false,
                            entry.grouped ?: false,
                            it.date ?: "",
                            entry.id ?: "",
                        )
                    }
                }

            } ?: emptyList()
    }

    /**
     * Builds one WeekOnlyEntity per item with no day rows; missing period bounds become "" in the
     * DateRange.
     */
    private fun mapWeeksEntries(raw: List<EntriesItemRaw>?): List<Any> {
        return raw
            ?.map {
                WorkingHourEntity.WeekOnlyEntity(
                    it.name ?: "",
                    it.date ?: "",
                    it.time ?: "",
                    DateRange(it.periodFrom ?: "", it.periodTo ?: ""),
                )
            } ?: emptyList()
    }

    /**
     * Same shape as the weeks mapping, but each item becomes a MonthEntity.
     */
    private fun mapMonthsEntries(raw: List<EntriesItemRaw>?): List<Any> {
        return raw
            ?.map {
                WorkingHourEntity.MonthEntity(
                    it.name ?: "",
                    it.date ?: "",
                    it.time ?: "",
                    DateRange(it.periodFrom ?: "", it.periodTo ?: ""),
                )
            } ?: emptyList()
    }

    /**
     * Produces a flat list in which each week item is followed by its day rows, so two weeks of
     * seven days give 16 items in header, days, header, days order.
     */
    private fun mapWeeksAndDaysEntries(
        raw: List<EntriesItemRaw>?,
        canAddEntry: Boolean,
    ): List<Any> {
        val result = arrayListOf<Any>()
        raw?.forEach {
            result.add(
                WorkingHourEntity.WeekAndDayEntity(
                    it.name ?: "",
                    it.date ?: "",
                    it.time ?: "",
                    it.entry?.grouped ?: false,
                    it.date ?: "",
                    it.entry?.id ?: "",
                ),
            )
            // A null weekDays adds the week header alone; otherwise the days are added right after
            // their header.
            it.weekDays?.forEach { week ->
                val day = when (val entry = week.entry) {
                    null -> {
                        NotActiveEntity(
                            week.weekday?.name ?: "",
                            week.weekday?.day ?: "",
                            week.date ?: "",
                            LocalizedLabels.instance.translate("not_active"),
                            canAddEntry
                        )
                    }

                    else -> {
                        ActiveEntity(
                            week.weekday?.name ?: "",
                            week.weekday?.day ?: "",
                            entry.timeOff?.let { timeOff -> truncate(timeOff) } ?: "${entry.start} - ${entry.end}",
                            entry.time ?: "",
                            entry.addedManually ?: false,
                            entry.grouped ?: false,
                            week.date ?: "",
                            entry.id ?: "",
                        )
                    }
                }
                result.add(day)
            }
        }
        return result
    }

    /**
     * Thrown by toUiState for an unrecognised entryType.
     */
    class WorkingHourTypeNotImplementedException(message: String) : Exception(message)
}
