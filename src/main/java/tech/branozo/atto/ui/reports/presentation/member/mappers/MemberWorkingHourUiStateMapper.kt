package tech.branozo.atto.ui.reports.presentation.member.mappers

import app.config.LocalizedLabels
import reportstate.WorkingHourUiState
import api.ApiResponse
import tech.branozo.atto.ui.reports.data.models.member.EntriesItemRaw
import tech.branozo.atto.ui.reports.data.models.member.MemberWorkingHoursRaw
import workinghours.model.ActiveEntity
import workinghours.model.NotActiveEntity
import workinghours.model.WorkingHourEntity
import dates.DateRange

object MemberWorkingHourUiStateMapper {

    /**
     * Strings over 30 characters are cut to their first 27 plus "...", so the result is at most 30
     * characters; a 40-character label becomes 27 characters and the dots.
     */
    private fun truncate(value: String): String {
        return if (value.length > 30) {
            value.substring(0, 27) + "..."
        } else value
    }

    @Throws(WorkingHourTypeNotImplementedException::class)
    fun toUiState(response: ApiResponse<*>?): WorkingHourUiState {
        // The unchecked cast throws ClassCastException if data holds any other type; a null
        // response or null data falls through to the Empty check.
        val workingHoursData = response?.data as MemberWorkingHoursRaw?
        if (workingHoursData == null || response?.isSuccessful != true) {
            return WorkingHourUiState.Empty
        }
        // The entry type must match one of four exact strings; anything else, including null,
        // throws rather than showing an empty list.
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
        // An empty or null entries list still gives Success with an empty list, not Empty.
        return WorkingHourUiState.Success(list)

    }

    private fun mapDaysEntries(
        raw: List<EntriesItemRaw>?,
        canAddEntry: Boolean,
    ): List<Any> {
        return raw
            ?.map {
                // A missing entry marks the day as inactive; only inactive rows get the add-entry
                // flag.
                when (val entry = it.entry) {
                    null -> {
                        NotActiveEntity(
                            day = it.weekday?.name ?: "",
                            date = it.weekday?.day ?: "",
                            dateInFull = it.date ?: "",
                            title = LocalizedLabels.instance.translate("not_active"),
                            addingEnabled = canAddEntry
                        )
                    }

                    else -> {
                        ActiveEntity(
                            day = it.weekday?.name ?: "",
                            date = it.weekday?.day ?: "",
                            hours = entry.timeOff?.let { timeOff -> truncate(timeOff) } ?: "${entry.start} - ${entry.end}",
                            totalHours = entry.time ?: "",
                            addedManually = entry.addedManually ?: false,
                            grouped = entry.grouped ?: false,
                            dateInFull = it.date ?: "",
                            id = entry.id ?: "",
                        )
                    }
                }

            } ?: emptyList()
    }

    private fun mapWeeksEntries(raw: List<EntriesItemRaw>?): List<Any> {
        return raw
            ?.map {
                WorkingHourEntity.WeekOnlyEntity(
                    title = it.name ?: "",
                    dateInFull = it.date ?: "",
                    totalHours = it.time ?: "",
                    weekData = DateRange(from = it.periodFrom ?: "", to = it.periodTo ?: ""),
                )
            } ?: emptyList()
    }

    private fun mapMonthsEntries(raw: List<EntriesItemRaw>?): List<Any> {
        return raw
            ?.map {
                WorkingHourEntity.MonthEntity(
                    title = it.name ?: "",
                    dateInFull = it.date ?: "",
                    totalHours = it.time ?: "",
                    monthData = DateRange(from = it.periodFrom ?: "", to = it.periodTo ?: ""),
                )
            } ?: emptyList()
    }

    private fun mapWeeksAndDaysEntries(
        raw: List<EntriesItemRaw>?,
        canAddEntry: Boolean,
    ): List<Any> {
        // Output is flat: each week header is followed directly by its own day rows, so order
        // matters to the consumer.
        val result = arrayListOf<Any>()
        raw?.forEach {
            result.add(
                WorkingHourEntity.WeekAndDayEntity(
                    title = it.name ?: "",
                    dateInFull = it.date ?: "",
                    totalHours = it.time ?: "",
                    grouped = it.entry?.grouped ?: false,
                    calendarDate = it.date ?: "",
                    weekNumber = it.entry?.id ?: "",
                ),
            )
            // A week with no day list contributes only its header row.
            it.weekDays?.forEach { week ->
                val day = when (val entry = week.entry) {
                    null -> {
                        NotActiveEntity(
                            day = week.weekday?.name ?: "",
                            date = week.weekday?.day ?: "",
                            dateInFull = week.date ?: "",
                            title = LocalizedLabels.instance.translate("not_active"),
                            addingEnabled = canAddEntry
                        )
                    }

                    else -> {
                        ActiveEntity(
                            day = week.weekday?.name ?: "",
                            date = week.weekday?.day ?: "",
                            hours = entry.timeOff?.let { timeOff -> truncate(timeOff) } ?: "${entry.start} - ${entry.end}",
                            totalHours = entry.time ?: "",
                            addedManually = entry.addedManually ?: false,
                            grouped = entry.grouped ?: false,
                            dateInFull = week.date ?: "",
                            id = entry.id ?: "",
                        )
                    }
                }
                result.add(day)
            }
        }
        return result
    }

    class WorkingHourTypeNotImplementedException(message: String) : Exception(message)
}
