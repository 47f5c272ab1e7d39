/*
 * Passes the application instance to WorkScheduler.scheduleLocation and returns whatever it
 * returns.
 */
package tech.branozo.atto.utils

import tech.branozo.atto.application.App
import work.WorkScheduler

/** Reports where the device is now: takes a fresh location fix for the open time sheet. */
object LocationReporter {
    fun report() = WorkScheduler.scheduleLocation(App.instance)
}
