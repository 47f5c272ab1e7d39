package app.events

/** An event type of the app's bus; the activity list presenter receives it and does nothing. */
class FeedbackView
