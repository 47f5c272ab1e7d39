/*
 * Declaration order fixes the ordinals, from NO_ALARM 0 to FOURTH_ALARM 4.
 */
package app.shifts.repository

/**
 * How far the alarms of an upcoming shift have gone; stored by name in upcoming_shift_table.
 */
enum class AlarmStatus {
    NO_ALARM,
    FIRST_ALARM,
    SECOND_ALARM,
    THIRD_ALARM,
    FOURTH_ALARM
}
