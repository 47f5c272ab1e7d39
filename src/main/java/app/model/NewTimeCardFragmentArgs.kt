/*
 * Serializable arguments for the time card screen: edit flag, card id and optional user.
 */
package app.model

import java.io.Serializable

data class NewTimeCardFragmentArgs(
    val isEdit: Boolean?,
    val timeCardId: String?,
    val userId: String? = null,
    val userName: String? = null
) : Serializable {

    companion object
}
