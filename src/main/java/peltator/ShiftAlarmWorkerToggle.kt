package peltator

import android.content.Context
import tech.branozo.atto.shiftsalarms.workers.ShiftAlarmWorker

/**
 * Passes the enabled flag on to [ShiftAlarmWorker].
 */
class ShiftAlarmWorkerToggle(
    private val context: Context
) {
    /**
     * The instance holds the context so callers only pass the flag.
     */
    fun setWorkerEnabled(value: Boolean) {
        ShiftAlarmWorker.setWorkerEnabled(context, value)
    }
}
