/*
 * Wraps an optional new-shift response and an optional raw error, compared by value over both.
 */
package app.shift

import tech.branozo.atto.ui.scheduling.data.model.raw.NewShiftErrorRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.NewShiftResponse

/**
 * Only the raw error is public. The response is private but still decides equality, so two
 * containers with the same error and different responses are unequal.
 */
class ShiftResponseContainer(
    private val newShiftResponse: NewShiftResponse?,
    val newShiftErrorRaw: NewShiftErrorRaw?,
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftResponseContainer) return false

        if (newShiftResponse != other.newShiftResponse) return false
        if (newShiftErrorRaw != other.newShiftErrorRaw) return false

        return true
    }

    override fun hashCode(): Int {
        // When both fields are null, the hash is 0.
        var result = newShiftResponse?.hashCode() ?: 0
        result = 31 * result + (newShiftErrorRaw?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NewShiftResponseContainer(newShiftResponse=$newShiftResponse, newShiftErrorRaw=$newShiftErrorRaw)"
    }
}
