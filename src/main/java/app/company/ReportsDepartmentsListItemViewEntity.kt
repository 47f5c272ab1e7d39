/*
 * Holds one department row's id, display name and a mutable selection flag that the adapter
 * changes in place.
 */
package app.company

data class ReportsDepartmentsListItemViewEntity(
    val id: Int,
    val name: String,
    var checked: Boolean
) {

    override fun toString(): String {
        return "ReportsDepartmentsListItemViewEntity(id=$id, name=$name, checked=$checked)"
    }
}
