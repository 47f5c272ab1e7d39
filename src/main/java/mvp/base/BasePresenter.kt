/*
 * Holds the fragment a presenter drives; Java callers see the property getter as view().
 */
package mvp.base

import app.ui.base.BackHandlingFragment

abstract class BasePresenter<V : BackHandlingFragment>(@get:JvmName("view") protected val view: V) :
    PresenterLifecycle {

    /**
     * Get view reference
     */

    protected fun getView(): V {
        return view
    }
}
