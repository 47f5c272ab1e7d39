/*
 * Fragment base that forwards its lifecycle to an injected presenter: create on view-state
 * restore, then resume, pause, state saving, and destroy when the view is torn down. Its
 * rating-prompt check follows BaseFragment's, but a TimeEntryDetailFragment child is never the one
 * that decides.
 */
package app.ui.base

import android.os.Bundle
import app.teams.ui.TimeEntryDetailFragment
import javax.inject.Inject
import mvp.base.PresenterLifecycle
import tech.branozo.atto.ui.main.RatingPromptGate

abstract class PresenterFragment<T : PresenterLifecycle> : BaseFragment(),
    BackHandlingFragment, RatingPromptGate {

    @Inject
    lateinit var presenter: T

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The presenter is created here rather than in onCreate, so it gets the saved bundle once
        // the view exists, and again each time the view is rebuilt.
        presenter.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroyView() {
        // The presenter is destroyed before super.onDestroyView, while the view still exists.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun isRatingPromptDue(): Boolean {
        if (childFragmentManager.backStackEntryCount > 0) {
            val frag = childFragmentManager.fragments.first { it is BaseFragment && it !is TimeEntryDetailFragment}

            if (frag is BaseFragment && !frag.isRatingPromptDue()) {
                childFragmentManager.popBackStack()
            }
            return true
        }
        return false
    }
}
