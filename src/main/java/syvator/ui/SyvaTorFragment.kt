/*
 * Edits or creates one break. The fragment arguments seed SyvaTorViewModel's break details on
 * first creation. After that, the view model's breakDetails is the single state that every form
 * field writes back to through setBreakDetails. Save validates that state and then creates or
 * updates the break depending on whether it has a breakId. The view model's error flow drives the
 * loading button, pops the screen after a save or delete, refills the state with a loaded break,
 * or shows an error snackbar.
 */
package syvator.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.config.LocalizedLabels
import app.dialog.ConfirmDialog
import app.res.StringRes
import app.extensions.showErrorSnackbar
import app.ui.binding.BreakDetailsBinding2
import ixvozo.repository.ApiSyvaTorService
import ixvozo.repository.NordaZaRepositoryImpl
import kotlinx.coroutines.launch
import nordaza.BreakFrequency
import nordaza.NordaZaViewEntity
import syvator.viewmodel.SyvaTorViewModel
import tech.branozo.atto.R
import tech.branozo.atto.ui.widgets.genericviews.ButtonLoadingIndicator

/**
 * Editor of one advanced break: name, length, paid/unpaid type and frequency. Opened with the
 * break to edit (which it can also delete), or with empty args to create one.
 */
class SyvaTorFragment : Fragment() {

    /**
     * The binding exists only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: BreakDetailsBinding2? = null
    private val binding get() = _binding!!

    /**
     * Built on first use through a factory that creates the repository and API service.
     * ViewModelProvider scoped to this fragment returns the same SyvaTorViewModel across
     * configuration changes, so the factory runs only when none exists yet.
     */
    private val viewModel: SyvaTorViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SyvaTorViewModel(NordaZaRepositoryImpl(ApiSyvaTorService.create())) as T
        })[SyvaTorViewModel::class.java]
    }

    /**
     * Read fresh on each access. Missing or wrong-typed arguments fall back to
     * SyvaTorFragmentArgs() built with no values, which is the create-a-break case.
     */
    private val args: SyvaTorFragmentArgs
        get() = arguments?.getSerializable(ARGS) as? SyvaTorFragmentArgs ?: SyvaTorFragmentArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        _binding = BreakDetailsBinding2.bind(inflater.inflate(R.layout.syva_tor_fragment, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val start = args.nordaZaViewEntity
        // Seeds the view model only on first creation. After a recreation, savedInstanceState is
        // non-null and the view model already holds the user's edits, which reseeding would
        // overwrite.
        if (savedInstanceState == null && start != null) {
            viewModel.setBreakDetails(start.breakId, start.breakName, start.breakType, start.frequency, start.breakTime, start.every)
        }
        // The entity that fills the widgets. On first creation it is the arguments' break when one
        // was given; otherwise it is the view model's current details.
        val entity = if (savedInstanceState == null) start ?: viewModel.breakDetails.value else viewModel.breakDetails.value

        // The title reads add_new_break_type for a new break (no breakId) and break_types when
        // editing an existing one.
        binding.includedLayout.titleText.text =
            LocalizedLabels.translate(if (entity.breakId == null) "add_new_break_type" else "break_types")
        // An existing break can be deleted from the header, as a custom break can (CustomBreakFragment).
        entity.breakId?.let { id ->
            binding.includedLayout.txtEdit.text = LocalizedLabels.translate("delete")
            binding.includedLayout.txtEdit.setOnClickListener {
                // The break is deleted only after the user confirms. The resulting Deleted state
                // pops this screen in onState.
                ConfirmDialog(requireContext(), LocalizedLabels.translate("delete_break"),
                    LocalizedLabels.translate("delete_break_description_dialog"), LocalizedLabels.translate("cancel"),
                    LocalizedLabels.translate("delete"), StringRes.t) { viewModel.deleteNordaZa(id) }.show()
            }
        }
        binding.titleText.text = LocalizedLabels.translate("frequency")
        binding.summaryText.text = LocalizedLabels.translate("break_details")

        // Changing the frequency both stores the new id and swaps which detail panel is visible.
        binding.frequencySelection.bind(
            tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views.FrequencySelectionView.ViewEntity(
                selectedFrequency = BreakFrequency.fromId(entity.frequency),
                onPreferenceChanges = { frequency ->
                    viewModel.setBreakDetails(frequency = frequency.id)
                    showFrequency(frequency)
                }
            )
        )
        // Shows the panel for the starting frequency before the user makes any choice.
        showFrequency(BreakFrequency.fromId(entity.frequency))

        // Both panels write the same breakName, breakTime and breakType fields of the view model,
        // so the latest edit in either panel wins. Only the custom panel sets every.
        with(binding.onceDailyBreakDetails) {
            bindBreakName(entity.breakName) { viewModel.setBreakDetails(breakName = it) }
            bindBreakTime(entity.breakTime) { viewModel.setBreakDetails(breakTime = it) }
            bindBreakType(entity.breakType) { viewModel.setBreakDetails(breakType = it) }
        }
        with(binding.customBreakDetails) {
            setBreakName(entity.breakName) { viewModel.setBreakDetails(breakName = it) }
            setBreakTime(entity.breakTime) { viewModel.setBreakDetails(breakTime = it) }
            setBreakType(entity.breakType) { viewModel.setBreakDetails(breakType = it) }
            setEvery(entity.every) { viewModel.setBreakDetails(every = it) }
        }

        // Tapping save runs the checks in save(). The button's spinner is switched on and off by
        // onState.
        binding.loadingButton.bindViewEntity(
            ButtonLoadingIndicator.ViewEntity(LocalizedLabels.translate("save"), true) { save() }
        )

        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed
        // and before the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect { state -> onState(state) }
        }
    }

    private fun showFrequency(frequency: BreakFrequency) {
        // Exactly one panel is visible for ONCE_DAILY or CUSTOM; any other frequency hides both.
        binding.onceDailyBreakDetails.visibility = if (frequency == BreakFrequency.ONCE_DAILY) View.VISIBLE else View.GONE
        binding.customBreakDetails.visibility = if (frequency == BreakFrequency.CUSTOM) View.VISIBLE else View.GONE
    }

    private fun save() {
        // Validates the view model's current details rather than the widgets, so it sees every
        // edit routed through setBreakDetails.
        val entity = viewModel.breakDetails.value
        // The checks are joined with &&, so the first failing one stops evaluation, and any
        // failure ends in the same generic message.
        val valid = hasNonBlankText(entity) && hasNonNegativeNumber(entity) &&
            hasNonNullValue(entity) && hasLevelOrText(entity)
        if (!valid) {
            showError(LocalizedLabels.translate("please_fill_all_fields"))
            return
        }
        // A null breakId means a new break, so it is created; otherwise the existing break is
        // updated.
        if (entity.breakId == null) viewModel.createNordaZa(entity) else viewModel.updateNordaZa(entity)
    }

    private fun onState(state: NordaZaUiState?) {
        // Idle, Conflicts, NoConflicts, Saved and null all fall to the empty else branch, because
        // this screen does not use them.
        when (state) {
            // Loading shows the spinner; each outcome below clears it again.
            NordaZaUiState.Loading -> binding.loadingButton.setIsLoading(true)
            is NordaZaUiState.Success, NordaZaUiState.Deleted -> {
                binding.loadingButton.setIsLoading(false)
                // After a save or delete, the editor closes by popping the back stack.
                parentFragmentManager.popBackStack()
            }
            is NordaZaUiState.Message -> {
                binding.loadingButton.setIsLoading(false)
                val e: NordaZaViewEntity = state.entity
                // The loaded break is copied field by field into the view model's details. Its
                // breakId is kept, so a later save updates that break.
                viewModel.setBreakDetails(e.breakId, e.breakName, e.breakType, e.frequency, e.breakTime, e.every)
            }
            is NordaZaUiState.Error -> {
                binding.loadingButton.setIsLoading(false)
                // A null error text falls back to the localized unexpected-error message.
                showError(state.message ?: LocalizedLabels.translate("an_unexpected_error_occurred"))
            }
            else -> {}
        }
    }

    private fun showError(message: String) {
        // The snackbar is anchored to the root view and shown for 3000 ms.
        requireContext().showErrorSnackbar(binding.root, message, null, 3000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding, so the destroyed view hierarchy is not held while the fragment stays
        // alive.
        _binding = null
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the args and the args getter reads them back.
         */
        private const val ARGS = "syvaTorFragmentArgs"

        /**
         * Builds the fragment with its args serialised into the arguments bundle.
         */
        fun newInstance(args: SyvaTorFragmentArgs): SyvaTorFragment =
            SyvaTorFragment().apply { arguments = Bundle().apply { putSerializable(ARGS, args) } }
    }
}
