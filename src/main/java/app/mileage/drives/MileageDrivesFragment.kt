/*
 * Shows drives from the mileage view model. On view creation it asks the view model to load, then
 * collects the drive list while started and renders the first drive's id and segments. The reload
 * button and the public refresh method run the same load. The subtitle reports whether the
 * tracking service was running when the view was set up. Injection in onAttach must finish before
 * the view model is first read in onViewCreated.
 */
package app.mileage.drives

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.resource.AppViewModelFactory
import app.extensions.setVisibleWhen
import app.mileage.MileageTrackingManager
import app.mileage.drives.adapter.DrivesAdapter
import app.mileage.usecase.GetDrivesUseCase
import app.res.LayoutRes
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import tech.branozo.atto.databinding.FragmentMileageTrackingDrivesBinding
import tech.branozo.atto.utils.viewLifecycleLazy

class MileageDrivesFragment : Fragment(LayoutRes.fragmentMileageTrackingDrives) {

    companion object Factory {
        fun newInstance() = MileageDrivesFragment()
    }

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Created on first access, in onViewCreated, by which point onAttach has injected
     * viewModelFactory.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Binds via requireView, which throws if read before the fragment has a view.
     */
    private val binding by viewLifecycleLazy { FragmentMileageTrackingDrivesBinding.bind(requireView()) }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so viewModelFactory is set before anything can build the view
        // model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadDrives()
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each start; the StateFlow hands over
            // its latest list at once, so the screen is redrawn on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.drivesFlow.collect {
                    showDrives(it)
                }
            }
        }
        setupView()
    }

    private fun setupView() {
        // Read once per view setup; the subtitle does not follow later changes of the service.
        val trackingStatus = if (MileageTrackingManager.isTrackingServiceRunning()) "ON" else "OFF"
        binding.subtitleText.text = "Automatic tracking is: $trackingStatus"
        binding.actionButton.setOnClickListener {
            onReloadClicked(it)
        }
    }

    private fun onReloadClicked(view: View) {
        viewModel.loadDrives()
    }

    /** Called by the reports screen (as UserDrivesFragment) each time it shows a report. */
    fun refresh() = viewModel.loadDrives()

    /**
     * An empty list hides both views and leaves their old text and adapter. Otherwise only the
     * first drive is shown: with three drives, drive one's id and segments.
     */
    private fun showDrives(driveList: List<GetDrivesUseCase.Drive>) {
        binding.ongoingDrive.setVisibleWhen { driveList.hasOngoingDrive() }
        binding.drivesList.setVisibleWhen { driveList.hasDrivesList() }

        if(driveList.isNotEmpty()) {
            driveList.first().let { ongoingDrive ->
                binding.ongoingDrive.text = "Ongoing drive with id: ${ongoingDrive.id}"
                binding.drivesList.adapter = DrivesAdapter(ongoingDrive.segments)
            }
        }
    }

    private fun List<GetDrivesUseCase.Drive>.hasOngoingDrive(): Boolean {
        return !this.isEmpty()
    }

    private fun List<GetDrivesUseCase.Drive>.hasDrivesList(): Boolean {
        return !this.isEmpty()
    }

    private fun createViewModel(): MileageDrivesViewModel =
        ViewModelProvider(this, viewModelFactory)[MileageDrivesViewModel::class.java]

}
