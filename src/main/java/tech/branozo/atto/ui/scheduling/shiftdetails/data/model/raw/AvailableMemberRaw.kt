package tech.branozo.atto.ui.scheduling.shiftdetails.data.model.raw

import androidx.annotation.Keep

/** A member who can take over a shift, as the replace/available-members endpoint lists them. */
@Keep
data class AvailableMemberRaw(
    val uid: String?,
    val name: String?,
    val avatar: String?,
    val initials: String?
)
