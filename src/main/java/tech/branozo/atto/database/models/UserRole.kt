package tech.branozo.atto.database.models

/**
 * A role held by a user, stored locally in the `UserRole` table.
 */
data class UserRole(
    var id: Int = 0,
    var roleId: Int = 0,
    var userId: Int = 0,
    var isSynchronized: Boolean = false
)
