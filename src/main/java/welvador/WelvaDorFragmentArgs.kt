/*
 * The class is Serializable so it can travel in a Bundle. Only isEdit and timeOffId must be given;
 * the other fields have defaults.
 */
package welvador

import java.io.Serializable

/**
 * Arguments for the new time off screen.
 */
data class WelvaDorFragmentArgs(
    val isEdit: Boolean,
    val timeOffId: String?,
    val userId: String? = null,
    val userName: String? = null,
    val isTimeOffRequest: Boolean? = null,
    val isFromRequestsList: Boolean = false,
    val isFromDetails: Boolean = false
) : Serializable {
    companion object
}
