package events

/** An event on the app's bus that asks for no reaction. */
class NoneEvent
