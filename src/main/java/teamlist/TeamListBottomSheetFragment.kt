/*
 * A bottom sheet lists team members, lets the user pick one, and hands the pick to the callback
 * carried in its arguments. onCreateView asks the view model to load the list. onViewCreated
 * collects the view model's state while the view is started and shows either the progress bar or
 * the list. Each Success rebuilds the adapter, the search watcher and the button listeners around
 * that one list. Selection lives in the entries' isSelected flags, which both the adapter click
 * handler and the submit button use. The search input, back button and footer are shown together
 * only in search mode.
 */
package teamlist

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.res.ResourceIdsSecondary
import app.resources.MaterialIds
import app.common.resource.AppViewModelFactory
import app.extensions.setVisibleWhen
import app.timeoff.item.ReportsDividerFactory
import app.ui.binding.EditListBinding
import app.ui.memberlist.MemberListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import java.util.Locale
import teamlist2.TeamListViewEntity

class TeamListBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var _binding: EditListBinding
    private val binding get() = _binding

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * The factory is injected in onAttach, so this must not be read before then; the first read
     * happens in onCreateView.
     */
    private val viewModel: TeamListViewModel by viewModels {
        viewModelFactory
    }

    /**
     * The arguments are read on first use; requireArguments throws if the fragment has no bundle,
     * and a missing or differently typed entry gives null.
     */
    private val args: TeamListBottomSheetArgs? by lazy { readArgs() }

    /**
     * The current watcher is kept so that the next Success can remove it. Otherwise each old
     * watcher would keep filtering against its own list.
     */
    private var searchWatcher: TextWatcher? = null

    override fun getTheme(): Int = ResourceIdsSecondary.AppBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Open the sheet fully expanded
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(MaterialIds.bottomSheet)
            // If the sheet view is not found, the dialog keeps its default collapsed height.
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

        }
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EditListBinding.inflate(inflater, container, false)
        // The load runs on every view creation, so a recreated view fetches the list again.
        viewModel.loadTeams(args?.selectedUserUid)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSearchMode(false)

        lifecycleScope.launch {
            // Collection stops below STARTED and resumes on return; the StateFlow hands back its
            // latest value, so the list is redrawn.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    renderState(it)
                }
            }
        }
    }

    private fun renderState(state: TeamListState) {
        when (state) {
            is TeamListState.Success -> {
                binding.progressBar.setVisibleWhen { false }
                showTeams(state.data)
            }

            is TeamListState.Error -> {
                // Error only hides the progress bar, leaving any list already shown in place.
                binding.progressBar.setVisibleWhen { false }
            }

            TeamListState.Loading -> {
                binding.progressBar.setVisibleWhen { true }
            }
        }
    }

    /**
     * Every Success replaces the adapter, the search watcher and the click listeners; the divider
     * is added once per view.
     */
    private fun showTeams(teams: List<TeamListViewEntity>) {
        // A click makes the clicked uid the only selected entry in the full list, even when the
        // list is filtered.
        val adapter = MemberListAdapter {
            teams.toggleSelection(it)
        }.apply {
            replaceItems(teams)
        }
        // The guard keeps repeated Success states from stacking a divider per reload.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                ReportsDividerFactory.createDivider(requireContext()),
            )
        }
        binding.recyclerView.adapter = adapter


        searchWatcher?.let { binding.searchInput.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filtering uses the list captured for this Success, not the adapter's current
                // items.
                filterTeams(s.toString(), teams)
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        searchWatcher = watcher
        binding.searchInput.addTextChangedListener(watcher)

        // The back button clears the query and restores the full list, and the clear button enters
        // search mode.
        binding.backButton.setOnClickListener { onClearClicked(teams) }

        binding.clearButton.setOnClickListener { onSearchClicked() }

        binding.footerText.setOnClickListener { onCancelClicked() }

        binding.submitButton.setOnClickListener { onDoneClicked(teams) }
    }

    private fun filterTeams(query: String, teams: List<TeamListViewEntity>) {
        (binding.recyclerView.adapter as MemberListAdapter).apply {
            // The match is a case-insensitive substring under the default locale. For example,
            // "an" matches "Dana" and "ANNA", and an empty query matches every entry.
            replaceItems(teams.filter {
                it.name.lowercase(Locale.getDefault())
                    .contains(query.lowercase(Locale.getDefault()))
            })
        }
    }


    private fun onClearClicked(teams: List<TeamListViewEntity>) {
        // Clearing fires the watcher with an empty query, which already matches every entry; the
        // explicit replace restores the full list too.
        binding.searchInput.text?.clear()
        val adapter = (binding.recyclerView.adapter as MemberListAdapter)
        adapter.replaceItems(teams)
    }

    private fun onSearchClicked() {
        setSearchMode(true)
        binding.searchInput.requestFocus()
    }

    private fun onCancelClicked() {
        setSearchMode(false)
    }

    private fun onDoneClicked(teams: List<TeamListViewEntity>) {
        // With nothing selected, the sheet stays open and nothing is reported.
        val user = teams.firstOrNull { it.isSelected } ?: return
        // If the callback is null, the sheet still dismisses without reporting the pick.
        args?.onItemClick?.invoke(user)
        dismiss()
    }

    private fun List<TeamListViewEntity>.toggleSelection(item: TeamListViewEntity) {
        // For example, clicking uid "b" in [a, b, c] leaves only b selected. Entries that share a
        // uid are selected together.
        forEach { it.isSelected = it.uid == item.uid }
    }

    private fun setSearchMode(isSearch: Boolean) {
        binding.searchInput.setVisibleWhen { isSearch }
        binding.backButton.setVisibleWhen { isSearch }
        binding.footerText.setVisibleWhen { isSearch }
    }

    companion object Factory {
        fun newInstance(args: TeamListBottomSheetArgs): TeamListBottomSheetFragment {
            val fragment = TeamListBottomSheetFragment()
            val arguments = Bundle()
            // The key must match the one readArgs looks up.
            arguments.putSerializable(
                "TeamListBottomSheetArgs",
                args
            )
            fragment.arguments = arguments

            return fragment
        }
    }

    private fun readArgs(): TeamListBottomSheetArgs? {
        // The safe cast gives null instead of throwing when the stored value is another type.
        return requireArguments().getSerializable(
            "TeamListBottomSheetArgs"
        ) as? TeamListBottomSheetArgs
    }
}
