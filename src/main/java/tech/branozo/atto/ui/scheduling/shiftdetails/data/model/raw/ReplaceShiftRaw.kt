package tech.branozo.atto.ui.scheduling.shiftdetails.data.model.raw

import androidx.annotation.Keep

/** The server's answer to a shift replacement. */
@Keep
data class ReplaceShiftRaw(
    val message: String?
)
