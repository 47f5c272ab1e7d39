/*
 * Shows the company's mileage tracker settings, loaded by loadSettings in onViewCreated. The view
 * model's uiState is collected while the view is at least STARTED, and show() turns each state
 * into one of two layouts: the activation switch or the settings form. The Save text in the app
 * bar starts disabled and is switched on and off by EnableSaveButton states. Edits in the form go
 * to applyDataChanges, and Save sends settingsView.getDataChangesEntity() to updateSettings. The
 * binding is cleared in onDestroyView, so show() ignores any state that arrives after that.
 */
package tech.branozo.atto.ui.settings.mileageTracker.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.resource.AppViewModelFactory
import app.config.LocalizedLabels
import app.mileage2.MileageTrackerSettingsViewModel
import app.mileage2.SettingsViewState
import app.ui.binding.MileageTrackingBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import tech.branozo.atto.ui.settings.mileageTracker.presentation.view.MileageTrackingActivationView

/**
 * The company's mileage tracker settings (settings tab, "mileage" row): the activation switch while
 * automatic tracking is off, the settings form with Save (the app bar's subtitle) while it is on.
 */
class MileageTrackerSettingsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MileageTrackerSettingsViewModel::class.java]
    }

    /**
     * Nullable so show() can skip states that arrive after the view is destroyed.
     */
    private var binding: MileageTrackingBinding? = null

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, so viewModelFactory is set before the lazy view model can be
        // created.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MileageTrackingBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.titleText.text = LocalizedLabels.translate("mileage")
        binding.subtitleText.text = LocalizedLabels.translate("save")
        // Save stays disabled until an EnableSaveButton state with shouldEnable true arrives.
        binding.subtitleText.isEnabled = false
        binding.subtitleText.setOnClickListener {
            // Reads the form's changes at the moment of the click rather than keeping its own
            // copy.
            viewModel.updateSettings(binding.settingsView.getDataChangesEntity())
        }
        // Pops the back stack entry that SettingsFragment.open adds for this screen.
        binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is created, so returning to this screen loads the settings
        // again.
        viewModel.loadSettings()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on the next start, so no state is drawn
            // while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { show(it) }
            }
        }
    }

    private fun show(state: SettingsViewState) {
        val binding = binding ?: return
        // The progress bar shows only for Idle; every other state hides it.
        binding.progress.visibility = if (state is SettingsViewState.Idle) View.VISIBLE else View.GONE
        when (state) {
            is SettingsViewState.Activation -> {
                binding.settingsView.visibility = View.GONE
                binding.subtitleText.visibility = View.GONE
                binding.activationView.visibility = View.VISIBLE
                // Turning the switch on saves only when isTrackingEnabled() is true; otherwise the
                // switch is set back to off. For example, on = true with tracking not enabled
                // leaves the switch unchecked and saves nothing, and turning it off always just
                // leaves it unchecked.
                binding.activationView.bind(MileageTrackingActivationView.ViewEntity(state.viewEntity.automaticMileageTracking) { on ->
                    // Automatic tracking is a feature of the company's plan.
                    if (on && viewModel.isTrackingEnabled()) viewModel.saveCurrentSettings()
                    else binding.activationView.getActivationButton().isChecked = false
                })
            }
            is SettingsViewState.Settings -> {
                binding.activationView.visibility = View.GONE
                binding.subtitleText.visibility = View.VISIBLE
                binding.settingsView.visibility = View.VISIBLE
                // Each form edit goes to applyDataChanges, which is where EnableSaveButton states
                // would come from.
                binding.settingsView.bind(state.viewEntity) { viewModel.applyDataChanges(it) }
            }
            is SettingsViewState.EnableSaveButton -> binding.subtitleText.isEnabled = state.shouldEnable
            is SettingsViewState.Error -> if (state.errorMessage.isNotEmpty()) {
                // An empty error message shows no toast and leaves the screen as it is.
                Toast.makeText(requireContext(), state.errorMessage, Toast.LENGTH_SHORT).show()
            }
            // Idle changes only the progress bar, which was already handled above.
            SettingsViewState.Idle -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun newInstance() = MileageTrackerSettingsFragment()
    }
}
