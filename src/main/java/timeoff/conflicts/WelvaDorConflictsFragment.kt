/*
 * Lists the conflicting shifts and time off passed in its arguments and lets the user check them
 * again through WelvaDorConflictsViewModel. The view model owns both the list (viewEntity) and a
 * status flow, and this fragment renders status and drives the next step. Conflicts still found
 * replace the list; NoConflicts asks the view model for setSaved; Saved resets to idle, shows a
 * toast and pops the back stack. The arguments seed the view model only on first creation.
 */
package timeoff.conflicts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.conflicts.ConflictsViewEntity
import app.conflicts.mapping.ConflictItemMapper
import app.shift.ConflictErrorShift
import app.timesheet.adapter.ShiftOverlapsAdapter
import app.ui.base.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import syvator.ui.NordaZaUiState
import tech.branozo.atto.R

/**
 * Shown when approving a time-off request ran into the member's shifts or other time off: lists
 * them (shifts, then time off) and checks them again on the server (WelvaDorConflictsViewModel).
 * Once none are left it is saved and goes back, where the request's details open again.
 */
class WelvaDorConflictsFragment : BaseFragment() {

    /**
     * Must be injected before viewModel is first read, because viewModels calls this factory on
     * first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<WelvaDorConflictsViewModel>(factoryProducer = { viewModelFactory })

    /**
     * Lazy, so the Bundle stored by newInstance is read on first use, after the arguments are
     * attached.
     */
    private val args by lazy { requireArguments().getSerializable(ARGS_KEY) as WelvaDorConflictsFragmentArgs }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_welva_dor_conflicts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.welvaDorConflictsTitle).setText(R.string.timeOffConflictsTitle)
        // The item click lambda is empty, so tapping a row does nothing.
        val adapter = ShiftOverlapsAdapter {}
        view.findViewById<RecyclerView>(R.id.welvaDorConflictsList).adapter = adapter
        // After recreation the view model keeps its state, so seeding again would overwrite a list
        // that has already been checked again.
        if (savedInstanceState == null) {
            viewModel.setWelvaDor(args.welvaDorViewEntity)
            // Only ConflictErrorShift entries are kept from each argument list; entries of other
            // types are dropped.
            viewModel.setViewEntity(ConflictsViewEntity(args.conflict.shifts.filterIsInstance<ConflictErrorShift>(),
                args.conflict.timeOffs.filterIsInstance<ConflictErrorShift>()))
        }
        view.findViewById<Button>(R.id.welvaDorConflictsCheck).setOnClickListener { viewModel.checkConflicts() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting only while STARTED pauses updates when the view is off screen and resumes
            // with the current values on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Shifts first, then time off, in one adapter list.
                launch { viewModel.viewEntity.collect { adapter.setItems(it.conflictsItems + it.conflictsItemsTimeOff) } }
                launch { viewModel.status.collect { showStatus(view, it) } }
            }
        }
    }

    private fun showStatus(view: View, state: NordaZaUiState) {
        // The progress bar shows and the check button is disabled only while Loading, so a second
        // check cannot start during one.
        view.findViewById<View>(R.id.welvaDorConflictsProgress).visibility = if (state == NordaZaUiState.Loading) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.welvaDorConflictsCheck).isEnabled = state != NordaZaUiState.Loading
        view.findViewById<TextView>(R.id.welvaDorConflictsError).apply {
            text = (state as? NordaZaUiState.Error)?.message
            // Error text appears only for an Error state with a non-empty message; every other
            // state hides it.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        when (state) {
            // The conflicts still found replace the list.
            is NordaZaUiState.Conflicts -> state.response.conflicts?.let {
                viewModel.setViewEntity(ConflictsViewEntity(ConflictItemMapper.mapConflictItems(it.shifts), ConflictItemMapper.mapConflictItems(it.timeOffs)))
            }
            // On NoConflicts only setSaved is called; the toast and navigation belong to the Saved
            // branch.
            NordaZaUiState.NoConflicts -> viewModel.setSaved()
            NordaZaUiState.Saved -> {
                viewModel.setIdle()
                Toast.makeText(requireContext(), R.string.timeOffConflictsResolved, Toast.LENGTH_SHORT).show()
                // Pops the parent manager's back stack, returning to the screen beneath this one.
                parentFragmentManager.popBackStack()
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * The key under which newInstance stores the arguments and args reads them back.
         */
        private const val ARGS_KEY = "WelvaDorConflictsFragmentArgs"

        fun newInstance(args: WelvaDorConflictsFragmentArgs) = WelvaDorConflictsFragment().apply {
            arguments = Bundle().apply { putSerializable(ARGS_KEY, args) }
        }
    }
}
