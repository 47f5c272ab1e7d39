package events

/** Posted on the app's event bus once the user's local data has been cleared at sign-out. */
class LogoutEvent
