package app.model

/**
 * The time entry form that the timesheet, report and day views open to add an entry: the add time
 * entry screen, given its arguments by NewTimeEntryFragment.newInstance(NewTimeCardFragmentArgs).
 */
typealias NewTimeCardFragment = app.injection2.NewTimeEntryFragment
