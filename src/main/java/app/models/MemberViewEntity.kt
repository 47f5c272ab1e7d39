/*
 * A plain holder of a member's id and name.
 */
package app.models

/**
 * The member a form is filled for: their uid and display name.
 */
data class MemberViewEntity(
    val userId: String?,
    val name: String
) {
    /**
     * Reads userId, so both names give one value.
     */
    val uid: String?
        get() = userId
}
