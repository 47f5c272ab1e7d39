/*
 * Lets the department picker's presenter stop the progress indicator and leave the screen.
 */
package departments

import app.ui.base.BackHandlingFragment

/** The department picker as its presenter sees it. */
interface DepartmentSelectView : BackHandlingFragment {
    fun hideProgress()

    fun navigateBack()
}
