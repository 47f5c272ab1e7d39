/*
 * Wraps a nested NavHostFragment. newInstance stores the arguments in the bundle, and onAttach
 * injects the factory and captures a BaseView parent. onCreateView reads the arguments and calls
 * navigateTo, which sets the schedule graph with a start destination and start arguments chosen by
 * ShiftScreen. onViewCreated adds a Back callback that lets the nested controller pop first and
 * otherwise passes Back on. onDetach sends null to the parent through onDataBack.
 */
package app.shift2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import dagger.android.support.AndroidSupportInjection
import app.response.BaseView
import app.common.resource.AppViewModelFactory
import tech.branozo.atto.R.xml as NavigationIds
import app.res.ResourceIds
import app.shifts.ShiftFilter
import app.ui.binding.FragmentContainerBinding2
import tech.branozo.atto.ui.scheduling.newshift.presentation.editshift.EditShiftViewModel
import tech.branozo.atto.ui.scheduling.newshift.presentation.newshift.NewShiftViewModel
import tech.branozo.atto.ui.scheduling.schedule.presentation.ScheduleViewModel
import javax.inject.Inject

/**
 * Hosts the schedule nested navigation graph in a child NavHostFragment and chooses its start
 * screen from the arguments passed to newInstance.
 */
class ScheduleNavHostFragment : Fragment() {
    /**
     * Must be assigned by AndroidSupportInjection before navigateTo runs, because the schedule branch
     * builds a ViewModelProvider with it.
     */
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    /**
     * Assigned in onCreateView, whose return value is this binding's root.
     */
    private var binding: FragmentContainerBinding2? = null
    /**
     * Lazy, so the arguments bundle is read on first use; requireArguments throws if the fragment
     * was not built through newInstance.
     */
    val args: ScheduleFragmentNavHostArgs by lazy { createArgs(this@ScheduleNavHostFragment) }
    /**
     * Looked up on every access rather than cached, so it reflects whichever NavHostFragment the
     * child manager currently holds.
     */
    private val navController: NavController
        get() = getNavControllerOf(this@ScheduleNavHostFragment)

    /**
     * All three entries resolve the same scheduleNavGraph back stack entry, so the three view models
     * share one store and live as long as that graph.
     */
    private val scheduleEntry by lazy { findNavController().getBackStackEntry(ResourceIds.scheduleNavGraph) }
    private val newShiftEntry by lazy { findNavController().getBackStackEntry(ResourceIds.scheduleNavGraph) }
    private val editShiftEntry by lazy { findNavController().getBackStackEntry(ResourceIds.scheduleNavGraph) }

    // View models scoped to the schedule navigation graph
    private val scheduleViewModel: ScheduleViewModel by createViewModelLazy(
            ScheduleViewModel::class,
            { scheduleEntry.viewModelStore },
            { scheduleEntry.defaultViewModelCreationExtras },
            { scheduleEntry.defaultViewModelProviderFactory }
    )
    private val newShiftViewModel: NewShiftViewModel by createViewModelLazy(
            NewShiftViewModel::class,
            { newShiftEntry.viewModelStore },
            { newShiftEntry.defaultViewModelCreationExtras },
            { newShiftEntry.defaultViewModelProviderFactory }
    )
    private val editShiftViewModel: EditShiftViewModel by createViewModelLazy(
            EditShiftViewModel::class,
            { editShiftEntry.viewModelStore },
            { editShiftEntry.defaultViewModelCreationExtras },
            { editShiftEntry.defaultViewModelProviderFactory }
    )

    /**
     * Set in onAttach and read only in onDetach.
     */
    private var parentListener: BaseView? = null

    companion object {
        /**
         * putSerializable requires ScheduleFragmentNavHostArgs to be Serializable; the object is
         * stored under a fixed string key.
         */
        fun newInstance(args: ScheduleFragmentNavHostArgs): ScheduleNavHostFragment {
            val fragment = ScheduleNavHostFragment()
            val bundle = Bundle()
            // The key must match the one read in createArgs, otherwise the cast there fails.
            bundle.putSerializable("ScheduleFragmentNavHostArgs", args)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * requireArguments throws when no bundle was set. A missing key yields null, which the
         * cast to the non-null type rejects with an exception, so both failures surface on the
         * first read of args.
         */
        private fun createArgs(fragment: ScheduleNavHostFragment): ScheduleFragmentNavHostArgs = fragment.let {
            it.requireArguments().getSerializable("ScheduleFragmentNavHostArgs") as ScheduleFragmentNavHostArgs
        }

        /**
         * Throws if no fragment sits under navHostFragment in the child manager or if that
         * fragment is not a NavHostFragment, since the cast accepts neither null nor another type.
         */
        private fun getNavControllerOf(fragment: ScheduleNavHostFragment): NavController =
            (fragment.childFragmentManager.findFragmentById(ResourceIds.navHostFragment) as NavHostFragment).navController
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so viewModelFactory is set before any lifecycle
        // work that may need it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Casting to the nullable type turns a missing parent fragment into null without an
        // exception; only a parent of another type throws and is caught below.
        try {
            // A parent that does not implement BaseView leaves parentListener null, and onDetach
            // then notifies no one.
            this.parentListener = this.parentFragment as BaseView?
        } catch (e: ClassCastException) {
            // Parent fragment does not implement BaseView
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated against the container but not attached to it, since the fragment manager adds
        // the returned root itself.
        binding = FragmentContainerBinding2.inflate(inflater, container, false)

        // The cast throws if the layout lacks a NavHostFragment under navHostFragment, so the
        // layout and this id must stay in step.
        val navHost = childFragmentManager.findFragmentById(ResourceIds.navHostFragment) as NavHostFragment
        // Runs on every view creation, so the nested graph is set again each time and starts at
        // args.startDestination; args is first read here.
        navigateTo(
                navController = navHost.navController,
                screen = args.startDestination,
                shiftId = args.shiftId,
                filter = args.scheduleFilterType,
                isFromConflicts = args.isFromConflicts,
        )

        // Binding was assigned just above, so the non-null assertion cannot fail here.
        return binding?.root!!
    }

    override fun onDetach() {
        super.onDetach()
        // With no BaseView parent captured, nothing is called; otherwise the parent receives null
        // once the fragment has detached.
        this.parentListener?.onDataBack(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so the callback is removed when the view is destroyed and
        // does not outlive it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // As a main-screen tab, the schedule takes Back only while it is shown with a screen open over its list.
                if (!isResumed || navController.previousBackStackEntry == null) {
                    // Disabling first keeps the dispatcher from calling this same callback again,
                    // so onBackPressed reaches the next enabled callback or the activity's
                    // default. Re-enabling afterwards lets the next press come here. For example,
                    // a paused fragment, or a nested stack holding only its start screen, passes
                    // Back on this way.
                    isEnabled = false; requireActivity().onBackPressedDispatcher.onBackPressed(); isEnabled = true; return
                }
                // The parent back stack is popped only when the nested controller does not handle
                // back itself and the parent has entries to pop.
                if (!navController.popBackStack() &&
                        this@ScheduleNavHostFragment.parentFragmentManager.backStackEntryCount > 0) {
                    // FragmentManager.popBackStack is asynchronous, so the parent entry is removed
                    // after this handler returns.
                    this@ScheduleNavHostFragment.parentFragmentManager.popBackStack()
                }
            }
        })
    }

    /**
     * Chooses the nested controller's start screen and its arguments; called only from
     * onCreateView.
     */
    private fun navigateTo(
            navController: NavController, screen: ShiftScreen,
            shiftId: String?, filter: ShiftFilter?, isFromConflicts: Boolean
    ) {
        // Inflates the graph fresh each time and changes only its start destination before setting
        // it.
        navController.navInflater.inflate(NavigationIds.scheduleNavigation).run {
            // Every branch calls setStartDestination before setGraph, because setGraph navigates
            // to the graph's start destination at once, handing it the bundle as its arguments.
            when (screen) {
                ShiftScreen.SCHEDULE_FRAGMENT -> {
                    setStartDestination(ResourceIds.scheduleFragment)
                    // The schedule list starts with an empty argument bundle.
                    navController.setGraph(this, bundleOf())
                    // The view model must be created after setGraph; the graph's store owner
                    // exists only once the graph is on the back stack.
                    ViewModelProvider(
                            owner = navController.getViewModelStoreOwner(ResourceIds.scheduleNavGraph),
                            factory = viewModelFactory
                    )[ScheduleViewModel::class.java].run {
                        // With a null filter, updateShiftType is not called.
                        filter?.let {
                            updateShiftType(it, true)
                        }
                    }
                }
                ShiftScreen.NEW_SHIFT_FRAGMENT -> {
                    setStartDestination(ResourceIds.newShiftFragment)
                    // The new-shift screen also starts with no arguments; shiftId and
                    // isFromConflicts are not used here.
                    navController.setGraph(this, bundleOf())
                }
                ShiftScreen.EDIT_SHIFT_FRAGMENT -> {
                    setStartDestination(ResourceIds.editShiftFragment)
                    // A null shiftId is passed as an empty string, not as null. With no id and
                    // isFromConflicts true, the screen gets shiftId "" and
                    // isFromResolvingConflicts true.
                    navController.setGraph(this, bundleOf(
                            "shiftId" to (shiftId ?: ""),
                            "isFromResolvingConflicts" to isFromConflicts,
                    ))
                }
                ShiftScreen.SHIFT_DETAILS_FRAGMENT -> {
                    setStartDestination(ResourceIds.shiftDetailsFragment)
                    // Shift details always start with isFromResolvingConflicts false, whatever
                    // args.isFromConflicts holds.
                    navController.setGraph(this, bundleOf(
                            "shiftId" to (shiftId ?: ""),
                            "isFromResolvingConflicts" to false,
                    ))
                }
            }
        }
    }
}
