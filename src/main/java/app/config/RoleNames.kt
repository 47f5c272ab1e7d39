/*
 * Defines three roles with a numeric level and a display label, and turns a stored level back into
 * its label.
 */
package app.config

enum class RoleNames(val level: Int, val label: String) {
    ADMIN(1, "Admin"),
    MANAGER(2, "Manager"),
    EMPLOYEE(3, "Employee");

    companion object RoleLookup {
        fun getRoleName(level: Int): String = getLabelForLevel(level)

        fun getLabelForLevel(level: Int): String {
            // Any unmatched level, e.g. 0 or 4, yields "Unknown".
            return values().firstOrNull { it.level == level }?.label ?: "Unknown"
        }
    }
}
