/*
 * Bundles a ShiftConflicts and a NewRequestViewEntity into one Serializable value, so both travel
 * together as fragment arguments.
 */
package timeoff.conflicts

import app.shift.ShiftConflicts
import app.timecard.welvador.NewRequestViewEntity
import java.io.Serializable

data class WelvaDorConflictsFragmentArgs(val conflict: ShiftConflicts, val welvaDorViewEntity : NewRequestViewEntity): Serializable {

    companion object
}
