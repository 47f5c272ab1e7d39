/*
 * Each filter carries a fixed lowercase apiValue; MY_SHIFTS, for example, carries "my".
 */
package app.shifts

/**
 * Which shifts the schedule lists; apiValue is the "type" the schedule endpoints take, the same
 * values SchedulesListMapper reads back.
 */
enum class ShiftFilter(val apiValue: String) {
    OPEN_SHIFTS("open"),
    ALL_SHIFTS("all"),
    MY_SHIFTS("my")
}
