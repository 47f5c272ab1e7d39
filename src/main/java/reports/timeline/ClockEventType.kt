/*
 * Each type's viewType, from 1 to 7, serves as the list's row type number.
 */
package reports.timeline

/** The kinds of timeline rows, by the type code the server sends; each has its own row layout. */
enum class ClockEventType(val viewType: Int) {
    CLOCK_IN(1),
    CLOCK_OUT(2),
    CLOCK_START_BREAK(3),
    CLOCK_END_BREAK(4),
    CLOCK_START_JOB(5),
    CLOCK_END_JOB(6),
    MOVING(7)
}
