package tech.branozo.atto.ui.scheduling.shiftdetails.data.model.raw

import androidx.annotation.Keep

/** The member (uid) who takes over the shift. */
@Keep
data class ReplaceShiftBody(
    val uid: String
)
