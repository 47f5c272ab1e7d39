/*
 * Defines two callbacks: close the screen after a successful change, or show an error.
 */
package rallavel

import app.ui.base.BackHandlingFragment

/** The time-off code screen as its presenter sees it: close after a change, or show an error. */
interface RallaVelView : BackHandlingFragment {
    fun onDismissRequested()
    fun onError()
}
