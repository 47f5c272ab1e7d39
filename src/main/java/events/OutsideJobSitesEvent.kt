package events

/** Posted on the app's event bus when a time sheet was processed outside every job site. */
class OutsideJobSitesEvent
