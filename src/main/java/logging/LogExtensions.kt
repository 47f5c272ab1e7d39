package logging

/** Logs this text as an error through [Logger]. */
fun String.logError() = Logger.error(this)
