/*
 * Base fragment that injects itself with Dagger on attach, acts as the injector for its child
 * fragments, and links to a presenting parent fragment that implements BaseView. Children send
 * data up through notifyParent, and detaching sends null to the parent. The rating-prompt check
 * recurses into the child back stack.
 */
package app.ui.base

import android.content.Context
import androidx.fragment.app.Fragment
import app.response.BaseView
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import tech.branozo.atto.ui.main.RatingPromptGate

abstract class BaseFragment: androidx.fragment.app.Fragment(), HasAndroidInjector, RatingPromptGate {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that injected fields are set before any
        // base-class attach work.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // A parent that is not a BaseView throws here and is ignored, and a missing parent casts
        // to null; either way, parent notifications are dropped.
        try {
            /**
             * Get reference to presenting [Fragment]. Assumes that presenting [Fragment]
             * implements [BaseView].
             */
            parentCallback = parentFragment as BaseView?
        } catch (e: ClassCastException) {
            // NO-OP
        }
    }

    override fun onDetach() {
        super.onDetach()
        /** Notifies the presenting [Fragment] that this child detached. */
        parentCallback?.onDataBack(null)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return childFragmentInjector
    }

    /**
     * The result is true whenever the child back stack has entries, even after a pop. For example,
     * with one entry whose child returns false, that entry is popped and true is still returned.
     */
    override fun isRatingPromptDue(): Boolean {
        if (childFragmentManager.backStackEntryCount > 0) {
            // The first child fragment decides; if it doesn't, the child back stack is popped.
            val frag = childFragmentManager.fragments.first { it is BaseFragment }

            if (frag is BaseFragment && !frag.isRatingPromptDue()) {
                childFragmentManager.popBackStack()
            }
            return true
        }
        return false
    }

    fun notifyParent(data: Any) {
        parentCallback?.onDataBack(data)
    }

    private var parentCallback: BaseView? = null
}
