/*
 * Shows a bottom-sheet dialog that lists the timeline entries for the report named in its
 * serialized arguments, and opens an edit-history dialog for a tapped entry. Injection runs in
 * onAttach before anything reads the view model factory. onViewCreated asks the view model to
 * load, then setupUi collects its state while the fragment is at least STARTED. Only Success
 * states fill the list, and Loading and Error leave the view as it is. The binding exists from
 * onCreateView to onDestroyView, so each binding!! access holds only inside that window.
 */
package ui.reports.timecard

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.resource.AppViewModelFactory
import app.config.LocalizedLabels
import dagger.android.support.AndroidSupportInjection
import app.dialog.EditHistoryDialog
import app.res.ResourceIds2
import app.resources.MaterialIds
import app.timeline.mapping.TimelineItemMapper
import app.ui.binding.ListScreenBinding5
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import reports.timeline.ReportsTimelineListItemViewEntity
import reports.timeline.TimelineAdapter
import tech.branozo.atto.network.teamActivityDetail.TimelineItem

class TimeLineBottomSheetFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    private var binding: ListScreenBinding5? = null

    /**
     * Read lazily, so the Bundle is touched only on first use in onViewCreated; a missing argument
     * or one of another type throws there.
     */
    private val args: TimeLineBottomSheetArgs by lazy {
        requireArguments().getSerializable(
            REPORTS_TIME_LINE_BOTTOM_SHEET_ARGUMENT
        ) as TimeLineBottomSheetArgs
    }

    /**
     * The factory is read when viewModel is first accessed, which comes after the injection in
     * onAttach.
     */
    private val viewModel by viewModels<TimelineViewModel> { viewModelFactory }

    companion object {
        private const val REPORTS_TIME_LINE_BOTTOM_SHEET_ARGUMENT = "REPORTS_TIME_LINE_BOTTOM_SHEET_ARGUMENT"

        /**
         * Args go through a Bundle under a private key, so they survive the fragment being
         * recreated from saved state.
         */
        fun newInstance(args: TimeLineBottomSheetArgs) = TimeLineBottomSheetFragment().apply {
            arguments =
                Bundle().also {
                    it.putSerializable(REPORTS_TIME_LINE_BOTTOM_SHEET_ARGUMENT, args)
                }
        }
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach sets viewModelFactory before any later lifecycle step
        // can read it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Runs only after the dialog is shown, when the bottom-sheet container view can be
            // found.
            setOnShowListener { dialog ->
                onDialogShown(dialog)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ListScreenBinding5.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so clearing the binding keeps it from holding the
        // destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Every view creation, including after recreation, starts a new load, and the view model
        // emits Loading first.
        viewModel.loadReport(args.localId)
        setupUi()
    }

    private fun setupUi() = with(requireBinding) {
        val titleView = this.titleView
        titleView.text = LocalizedLabels.translateId(ResourceIds2.timelineTitle)
        // Collection stops below STARTED and restarts when STARTED is reached again; because state
        // is a StateFlow, each restart delivers the current state first.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    handleState(it)
                }
            }
        }
        closeButton.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private val requireBinding get() = binding!!

    // Opens the sheet fully expanded as soon as the dialog is shown
    private fun onDialogShown(dialog: DialogInterface?) {
        // The cast holds because onCreateDialog always returns a BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
            MaterialIds.designBottomSheet
        )
        // If the container is not found, nothing changes and the sheet keeps its default state.
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun onCloseClicked(view: View?) {
        dismiss()
    }

    private fun handleState(state: TimelineState) {
        // Loading and Error cause no visible change, and the list keeps whatever it last showed.
        when (state) {
            is TimelineState.Loading -> Unit
            is TimelineState.Success -> showItems(state.items)
            is TimelineState.Error -> Unit
        }
    }

    private fun showItems(items: List<ReportsTimelineListItemViewEntity>) {
        // Each Success builds a new adapter that replaces the previous one rather than updating
        // it.
        val adapter = TimelineAdapter(items, ::onItemClicked)
        binding!!.itemList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding!!.itemList.adapter = adapter
    }

    private fun onItemClicked(reportsTimelineItem: ReportsTimelineListItemViewEntity) {
        // The tapped view entity is converted to the network TimelineItem type that the dialog
        // takes.
        val item = TimelineItemMapper.toTimelineItem(reportsTimelineItem)
        showItemDetails(item)
    }

    private fun showItemDetails(item: TimelineItem) {
        EditHistoryDialog(requireContext(), item).show()
    }
}
