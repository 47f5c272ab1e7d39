/*
 * Shows a bottom sheet listing time entries passed in through serialized arguments, lets the user
 * remove each one after a confirmation dialog, and closes itself once none remain. The fragment
 * seeds the view model's entries flow from its arguments, then two lifecycle-bound collectors
 * react: one rebuilds the list adapter on every entries emission, the other toggles the progress
 * view and, on Success, drops entries with the matching id. Removal runs from an adapter click to
 * the confirm dialog to viewModel.loadEntry, and a Success state carrying that id then updates the
 * list through setEntries. A caller-set listener hears when the list becomes empty.
 */
package app.timecard.entry

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.resource.AppViewModelFactory
import app.config.LocalizedLabels
import app.dialog.DeleteConfirmDialog
import app.extensions.setVisibleWhen
import app.res.LayoutRes
import app.res.ResourceIds2
import app.res.ResourceIdsSecondary
import app.res.StringRes
import app.breaks2.EntriesAdapter
import app.timeoff.item.ReportsDividerFactory
import app.ui.binding.RecyclerListBinding4
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import tech.branozo.atto.network.timeEntryErrorResponse.EntriesItem

class OverlapEntriesBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroy; every view access goes through getBinding,
     * which throws outside that window.
     */
    private var binding: RecyclerListBinding4? = null
    private var listener: OverlapEntriesListener? = null
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    /**
     * Scoped to this fragment through the injected factory, so the entries list outlives a
     * configuration change of the sheet.
     */
    private val viewModel: NewTimeCardViewModel by viewModels { viewModelFactory }
    /**
     * Lazy, so the arguments bundle is read only when bindViews first needs the entries.
     */
    private val args by lazy { readArgs() }

    override fun getTheme(): Int = ResourceIdsSecondary.bottomSheetTheme

    override fun onAttach(context: Context) {
        // Injection must come before super.onAttach so viewModelFactory is set before viewModel is
        // first touched.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerListBinding4.inflateAttached(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // Dropping the listener keeps the finished fragment from holding a reference to its
        // caller.
        setListener(null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        observeState()
    }

    fun setListener(listener: OverlapEntriesListener?) {
        this.listener = listener
    }

    private fun bindViews() {
        val labels = LocalizedLabels
        getBinding().textMessage.text = labels.translateId(ResourceIds2.overlapEntriesMessage)
        getBinding().actionButton.text = labels.translateId(ResourceIds2.closeLabel)

        getBinding().actionButton.setOnClickListener {
            onCloseClick(it)
        }

        // Seeding only an empty flow keeps removals made before a recreation; reseeding every time
        // would bring deleted entries back from the arguments.
        if (viewModel.entriesFlow.value.isEmpty()) {
            viewModel.setEntries(args.entries)
        }
        getBinding().recycler.addItemDecoration(
            ReportsDividerFactory.createDivider(requireContext())
        )
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }


    private fun observeState() {
        // repeatOnLifecycle stops collecting below STARTED and restarts on return, so the sheet
        // re-renders the current state after coming back.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.entryStateFlow.collect(UiStateEmitter(dialog = this@OverlapEntriesBottomSheetDialog))
            }
        }
        // A separate coroutine is needed because collect never returns, so a second collect in the
        // first block would not run.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.entriesFlow.collect(EntriesEmitter(dialog = this@OverlapEntriesBottomSheetDialog))
            }
        }
    }


    private fun showConfirmDialog(action: () -> Unit) {
        // Inflated with no parent because the view is handed to the dialog's setContentView below.
        val customView = layoutInflater.inflate(LayoutRes.confirmDialogContent, null)
        val dialog = DeleteConfirmDialog(
            mContext = requireContext(),
            message = LocalizedLabels.translateId(ResourceIds2.removeEntryConfirmMessage),
            positiveColorRes = StringRes.confirmNegativeText,
            confirmCallback = {
                action()
            }
        )
        dialog.setContentView(customView)
        dialog.show()
    }

    companion object Factory {

        fun create(args: OverlapEntriesBottomSheetDialogArgs): OverlapEntriesBottomSheetDialog {
            val dialog = OverlapEntriesBottomSheetDialog()
            val bundle = Bundle()
            // The key must match the one readArgs uses, or the cast there fails.
            bundle.putSerializable(
                "OverlapEntriesBottomSheetDialogArgs",
                args
            )
            dialog.arguments = bundle
            return dialog
        }

    }

    private class UiStateEmitter(private val dialog: OverlapEntriesBottomSheetDialog) : FlowCollector<EntryUiState> {
        override suspend fun emit(uiState: EntryUiState) {
                handleState(uiState)
        }

        private suspend fun handleState(uiState: EntryUiState) {
            when (uiState) {
                is EntryUiState.Loading -> dialog.getBinding().progress.setVisibleWhen { true }
                is EntryUiState.Success -> {
                    dialog.getBinding().progress.setVisibleWhen { false }
                    // Works on a copy of the current list; removeAll drops every entry with that
                    // id, so ids [3, 5, 3] with Success id 3 leave [5].
                    val entries = dialog.viewModel.entriesFlow.value.toMutableList()
                    entries.removeAll { it.id == uiState.id }
                    dialog.viewModel.setEntries(entries)
                    // The listener is told before dismiss so the caller can react while the sheet
                    // still exists.
                    if(entries.isEmpty()) {
                        dialog.listener?.onNoEntriesLeft()
                        dialog.dismiss()
                    }
                }
                is EntryUiState.Error -> {
                    dialog.getBinding().progress.setVisibleWhen { false }
                }
                is EntryUiState.Idle -> {
                    dialog.getBinding().progress.setVisibleWhen { false }
                }
            }
        }
    }

    private class EntriesEmitter(private val dialog: OverlapEntriesBottomSheetDialog) : FlowCollector<List<EntriesItem>> {
        override suspend fun emit(entries: List<EntriesItem>) {
            showEntries(entries)
        }

        suspend fun showEntries(entries: List<EntriesItem>) {
            // Each emission replaces the adapter, so the whole list redraws after every removal
            // rather than animating one row away.
            dialog.getBinding().recycler.adapter = EntriesAdapter(entries) {
                onEntryRemove(it)
            }
        }

        private fun onEntryRemove(entry: EntriesItem) {
            dialog.showConfirmDialog {
                removeEntry(entry)
            }
        }

        private fun removeEntry(entry: EntriesItem) {
            // Only the id is passed; the list itself changes later, when a Success state with that
            // id reaches UiStateEmitter.
            dialog.viewModel.loadEntry(entry.id)
        }

    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroy.
     */
    private fun getBinding() = binding!!

    /**
     * Requires the sheet to have been built through Factory.create; without arguments
     * requireArguments throws, and a missing key fails the cast.
     */
    private fun readArgs(): OverlapEntriesBottomSheetDialogArgs =
        requireArguments().getSerializable("OverlapEntriesBottomSheetDialogArgs") as OverlapEntriesBottomSheetDialogArgs
}
