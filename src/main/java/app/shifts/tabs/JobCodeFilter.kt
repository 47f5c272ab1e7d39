package app.shifts.tabs

/** The report types the reports screens switch between. */
enum class JobCodeFilter { TIMESHEET, PAYROLL, MILES, JOB_CODES, TIME_OFF }
