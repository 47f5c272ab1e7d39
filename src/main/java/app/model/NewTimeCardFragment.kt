package app.model

/**
 * The time entry form that the timesheet, report and day views open to add an entry: the add time
 * entry screen, given its arguments by NewTimeEntryFragment.newInstance(NewTimeCardFragmentArgs),
 * which opens EditTimeEntryFragment instead for an edit.
 */
typealias NewTimeCardFragment = app.injection2.NewTimeEntryFragment
