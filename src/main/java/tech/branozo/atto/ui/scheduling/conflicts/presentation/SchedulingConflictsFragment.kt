/*
 * Shows the scheduling conflicts for the schedule navigation graph and lets the user open the
 * details of each conflicting item. View models scoped to that graph supply the data. The view is
 * inflated and wired in onCreateView. Two coroutines then collect the conflicts list and the
 * screen state while the view is started. A Loaded state is mapped into view entities and handed
 * back to the conflicts view model. The list adapter is filled only from conflictsFlow, and
 * Resolved clears the state, shows a message and navigates up.
 */
package tech.branozo.atto.ui.scheduling.conflicts.presentation

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.common.resource.AppViewModelFactory
import app.conflicts.ConflictsViewEntity
import app.conflicts.mapping.ConflictItemMapper
import app.config.LocalizedLabels
import app.config.TopSpacingDecoration
import app.config.navigateIfPossible
import app.extensions.setVisibleWhen
import app.extensions.showErrorSnackbar
import app.res.DimenRes
import app.res.ResourceIds
import app.res.ResourceIds2
import app.ui.binding.ListScreenBinding7
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import scheduling.ConflictType
import tech.branozo.atto.ui.scheduling.conflicts.presentation.SchedulingConflictsViewState.Done
import tech.branozo.atto.ui.scheduling.conflicts.presentation.SchedulingConflictsViewState.Error
import tech.branozo.atto.ui.scheduling.conflicts.presentation.SchedulingConflictsViewState.Idle
import tech.branozo.atto.ui.scheduling.conflicts.presentation.SchedulingConflictsViewState.Loaded
import tech.branozo.atto.ui.scheduling.conflicts.presentation.SchedulingConflictsViewState.Loading
import tech.branozo.atto.ui.scheduling.conflicts.presentation.SchedulingConflictsViewState.Resolved
import app.timesheet.adapter.ShiftOverlapsAdapter
import tech.branozo.atto.ui.scheduling.schedule.presentation.ScheduleViewModel
import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView
import rallelor.TimeOffRequestArgs
import rallelor.TimeOffRequestDetailsFragment

class SchedulingConflictsFragment : Fragment() {


    /**
     * Assigned in onCreateView, so reading binding before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: ListScreenBinding7

    private val binding: ListScreenBinding7
        get() = _binding

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory


    /**
     * Scoped to scheduleNavGraph, so the same instance is shared with the graph's other
     * destinations and outlives this fragment. The factory lambda runs lazily on first access,
     * after onAttach has injected viewModelFactory.
     */
    private val conflictsViewModel: SchedulingConflictsViewModel by navGraphViewModels(ResourceIds.scheduleNavGraph) {
        viewModelFactory
    }

    /**
     * Shares the same graph scope; only the Done branch touches it, through
     * progressState.shouldReopen.
     */
    private val scheduleViewModel: ScheduleViewModel by navGraphViewModels(ResourceIds.scheduleNavGraph) {
        viewModelFactory
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before either view model is first read, because their lazy factory lambdas read
        // viewModelFactory.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListScreenBinding7.inflate(inflater)

        // setupViews installs the ShiftOverlapsAdapter that the conflicts collector later casts
        // listView.adapter to, so it must come before observeViewModel.
        setupViews()
        observeViewModel()
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEvent(
            TrackingEvent.SCHEDULING_CONFLICT_ON_ADD
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // The graph-scoped view model is not cleared with this fragment, so its state is reset
        // here.
        conflictsViewModel.clearState()
    }

    private fun observeViewModel(
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from scratch when it
            // is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                conflictsViewModel.conflictsFlow.collect { conflicts ->
                    val adapter = binding.listView.adapter as ShiftOverlapsAdapter
                    // Shift items are listed first, followed by time-off items, in one combined
                    // list.
                    adapter.setItems(conflicts.conflictsItems + conflicts.conflictsItemsTimeOff)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                conflictsViewModel.state.collect { state ->
                    when(state) {
                        // Idle changes no visibility, so the views keep whatever the previous
                        // state left.
                        Idle -> {
                        }
                        is Loaded -> showConflicts(state)
                        is Error -> showError(state.message) {
                            // The retry button only sets the retryable flag; it does not trigger a
                            // reload here.
                            conflictsViewModel.setRetryable(true)
                        }
                        Loading -> showLoading()
                        Done -> {
                            // The flag is read before being set to true. For example, a first Done
                            // with the flag false requests no reopen, and a later Done then sets
                            // shouldReopen.
                            if(conflictsViewModel.isRetryable()) {
                                scheduleViewModel.progressState.shouldReopen = true
                            }
                            conflictsViewModel.setRetryable(true)
                        }

                        is Resolved -> {
                            // The state is cleared before navigating up, so Resolved is not
                            // handled again.
                            conflictsViewModel.clearState()
                            showResolved()
                        }
                    }
                }
            }
        }
    }

    private fun showConflicts(state: Loaded) {
        binding.scrollView.setVisibleWhen { true }
        binding.listView.setVisibleWhen { true }
        binding.progressBar.setVisibleWhen { false }
        binding.errorView.setVisibleWhen { false }

        // When conflicts is null, nothing is pushed and the adapter keeps its previous items.
        val conflicts = state.data.conflicts

        conflicts?.let {
            conflictsViewModel.setConflicts(
                ConflictsViewEntity(
                    conflictsItems = ConflictItemMapper.mapConflictItems(conflicts.shifts),
                    conflictsItemsTimeOff = ConflictItemMapper.mapConflictItems(conflicts.timeOffs)
                )
            )
        }
    }

    private fun showResolved() {
        binding.apply {
            scrollView.setVisibleWhen { false }

            errorView.setVisibleWhen { false }
            progressBar.setVisibleWhen { false }
        }

        requireContext().showErrorSnackbar(
            binding.root,
            "All Conflicts Resolved!",
            null,
            0
        )

        // Runs right after the snackbar is requested on this fragment's root view.
        findNavController().navigateUp()
    }

    private fun showError(message: String, onRetryClick: () -> Unit) {
        binding.progressBar.setVisibleWhen { false }
        binding.scrollView.setVisibleWhen { false }
        binding.errorView.setVisibleWhen { true }


        // The title comes from LocalizedLabels, the description is the state's message, and the
        // button forwards to onRetryClick.
        binding.errorView.bind(
            GenericErrorView.ViewEntity(
                title = LocalizedLabels.translateId(ResourceIds2.a0),
                description = message,
                onButtonClick = { onRetryClick.invoke() })
        )

        // The recycler view is hidden here and shown again by showConflicts together with the
        // scroll view.
        binding.listView.setVisibleWhen { false }
    }

    private fun showLoading() {
        binding.apply {
            // The scroll view and list keep their current visibility while loading.
            progressBar.setVisibleWhen { true }
            errorView.setVisibleWhen { false }
        }
    }


    private fun setupViews() {
        // This button leaves the screen instead of retrying.
        binding.retryButton.setOnClickListener { findNavController().navigateUp() }
        binding.listView.addItemDecoration(TopSpacingDecoration(resources.getDimensionPixelSize(DimenRes.b)))
        // Clicks are dispatched by conflict type, and a null id is passed on as an empty string.
        binding.listView.adapter = ShiftOverlapsAdapter {
            when (it.type) {
                ConflictType.SHIFT -> navigateToShiftDetails(it.id ?: "")
                ConflictType.TIME_OFF_REQUEST -> showTimeOffRequestDetails(it.id ?: "")
                ConflictType.TIME_OFF_CLASSIC -> navigateToClassicDetails(it.id ?: "")
            }
        }
    }

    private fun navigateToClassicDetails(shiftId: String) {
        val action =
            ActionSchedulingConflictsFragmentDirections.toClassicRalleLorBottomSheetFragment(
                shiftId
            )
        // Uses navigateIfPossible rather than navigate directly.
        findNavController().navigateIfPossible(action)
    }

    private fun navigateToShiftDetails(shiftId: String) {
        val action = ActionSchedulingConflictsFragmentDirections.toShiftDetailsBottomSheetFragment(
            shiftId,
            true,
            false
            )

        findNavController().navigateIfPossible(action)
    }

    private fun showTimeOffRequestDetails(timeOffRequestId: String) {
        // Time-off requests open as a dialog on childFragmentManager rather than through the nav
        // controller.
        TimeOffRequestDetailsFragment.FACTORY.newInstance(TimeOffRequestArgs(timeOffRequestId))
            .show(childFragmentManager, "TimeOffRequestDetailsFragment")
    }



}
