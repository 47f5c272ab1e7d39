/*
 * Serializable bundle payload holding the preselected department id, null meaning none.
 */
package sheet

import java.io.Serializable

data class DepartmentFilterSheetArgs(
        val activeDepartmentId: Int?
) : Serializable {

    companion object {
        const val NAME = "MembersDepartmentFilterBottomSheetArgs"
    }
}
