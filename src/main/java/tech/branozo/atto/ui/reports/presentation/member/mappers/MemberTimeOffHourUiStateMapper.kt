package tech.branozo.atto.ui.reports.presentation.member.mappers

import report.MemberTimeOffHourUiState
import network.ApiResponse
import timeoff.ActiveEntity
import timeoff.TimeOffEntity
import tech.branozo.atto.ui.reports.data.models.member.MemberZenveTecRaw
import tech.branozo.atto.ui.reports.data.models.member.TimeOffEntriesItemRaw
import tech.branozo.atto.ui.reports.data.models.member.TimeOffEntryRaw
import tech.branozo.atto.ui.reports.data.models.member.TimeOffWeekOfDayRaw
import tech.branozo.atto.ui.reports.data.models.member.TimeOffWeekdayRaw
import dates.DateRange

object MemberTimeOffHourUiStateMapper {

    /**
     * Strings over 30 characters become the first 27 plus "...", so the result never exceeds 30; a
     * 35-character name becomes 30 characters.
     */
    private fun String.abbreviate() =
        when {
            this.length > 30 -> {
                this.substring(startIndex = 0, endIndex = 27) + "..."
            }
            else -> this
        }

    /**
     * A null list maps to an empty list; missing fields become "" or false.
     */
    private fun List<TimeOffEntriesItemRaw>?.toDayEntries() =
        this?.map {
            ActiveEntity(
                name = it.weekday?.name ?: "",
                day = it.weekday?.day ?: "",
                entry =
                    it.entry?.timeOff?.abbreviate() ?: (it.entry?.start + " - " +
                        it.entry?.end),
                empty = it.entry?.time ?: "",
                budget = it.entry?.addedManually ?: false,
                temporary = it.entry?.grouped ?: false,
                date = it.date ?: "",
                uuid = (it.entry?.id ?: ""),
            )
        } ?: emptyList()

    /**
     * Flattens each week into one header entry followed by that week's day entries, so the list
     * order is week, its days, then the next week.
     */
    private fun List<TimeOffEntriesItemRaw>?.toWeekAndDayEntries(): MutableList<ActiveEntity> {
        val list = mutableListOf<ActiveEntity>()
        this?.let { items ->
            items.forEach {
                list.add(
                    TimeOffEntity.WeekAndDayEntity(
                        name = it.name ?: "",
                        date = it.date ?: "",
                        time = it.time ?: "",
                        isTemporary = it.entry?.grouped ?: false,
                        grouped = it.date ?: "",
                        uuid = (it.entry?.id ?: ""),
                    )
                )

                // A week with null weekDays still contributes its header entry.
                it.weekDays?.forEach { weekOfDay ->
                    list.add(
                        ActiveEntity(
                            name = weekOfDay.weekday?.name ?: "",
                            day = weekOfDay.weekday?.day ?: "",
                            entry =
                                weekOfDay.entry?.timeOff?.abbreviate()
                                    ?: (weekOfDay.entry?.start + " - " +
                                        weekOfDay.entry?.end),
                            empty = weekOfDay.entry?.time ?: "",
                            budget = weekOfDay.entry?.addedManually ?: false,
                            temporary = weekOfDay.entry?.grouped ?: false,
                            date = weekOfDay.date ?: "",
                            uuid = (weekOfDay.entry?.id ?: ""),
                        )
                    )
                }
            }
        }

        return list
    }

    /**
     * Month and week entries carry only the period header, with no day entries.
     */
    private fun List<TimeOffEntriesItemRaw>?.toMonthEntries() =
        this.orEmpty().map {
            TimeOffEntity.MonthEntity(
                name = it.name ?: "",
                date = it.date ?: "",
                time = it.time ?: "",
                period =
                    DateRange(
                        from = it.periodFrom ?: "",
                        to = it.periodTo ?: ""
                    )
            )
        }

    private fun List<TimeOffEntriesItemRaw>?.toWeekEntries() =
        this.orEmpty().map {
            TimeOffEntity.WeekOnlyEntity(
                name = it.name ?: "",
                date = it.date ?: "",
                time = it.time ?: "",
                period =
                    DateRange(
                        from = it.periodFrom ?: "",
                        to = it.periodTo ?: ""
                    )
            )
        }

    /**
     * Unknown entry types throw rather than fall back to Empty, so the caller must handle this
     * exception.
     */
    @Throws(TimeOffHourTypeNotImplementedException::class)
    fun toUiState(response: ApiResponse?): MemberTimeOffHourUiState {
        // The cast is nullable: null data gives null, but non-null data of another type throws
        // ClassCastException.
        val timeOffHourResponse = response?.getData() as MemberZenveTecRaw?

        if (timeOffHourResponse != null && response?.isSuccessful() == true) {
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

            return MemberTimeOffHourUiState.Loaded(
                mappedData,
                timeOffHourResponse.canAddEntry
            )
        }

        return MemberTimeOffHourUiState.Empty
    }

    class TimeOffHourTypeNotImplementedException(message: String) :
        Exception(message)
}
