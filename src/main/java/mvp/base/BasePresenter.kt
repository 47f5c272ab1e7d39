package mvp.base

import app.ui.base.BackHandlingFragment

/**
 * Holds a strong reference to the fragment for the presenter's whole lifetime.
 */
abstract class BasePresenter(private val view: BackHandlingFragment) :
    PresenterLifecycle {

    /**
     * Get view reference
     */

    protected fun getView(): BackHandlingFragment {
        return view
    }
}
