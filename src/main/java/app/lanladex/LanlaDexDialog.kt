/*
 * Shows one drive in a dialog: it reads its arguments from the Bundle, asks the view model to load
 * the drive, and collects view-model states while the view is at least STARTED, rendering each
 * Loaded state into four child views. The child views call back into the dialog to save parking,
 * tolls and notes, to switch tabs, to open a full-screen map or to delete the drive. Deleted and
 * Updated states fire the listeners given at construction, and Updated also reloads the drive so
 * the shown data refreshes. The view model needs the injected factory and the binding needs a
 * created view, so both are built lazily and must not be touched earlier.
 */
package app.lanladex

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import app.common.resource.AppViewModelFactory
import app.extensions.setVisibleWhen
import lanladex.fullscreen.LanlaDexFullScreenArgs
import lanladex.fullscreen.LanlaDexFullScreenFragment
import app.res.LayoutRes
import tech.branozo.atto.R.style as StyleRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import tech.branozo.atto.databinding.LanlaDexDialogBinding
import tech.branozo.atto.ui.mileagetracking.lanladex.data.UpdateLanlaDexBody
import tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views.DriveDialogBottomActionView
import tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views.DriveDialogDetailsView
import tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views.DriveDialogHeaderView
import tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views.DriveDialogLocationView
import lanladex.LanlaDexDialogArgs
import tech.branozo.atto.utils.viewLifecycleLazy
import dagger.android.support.AndroidSupportInjection
import logging.Logger

/** No-op listener defaults give the no-argument constructor the system recreates the dialog with. */
class LanlaDexDialog(
        private val onDeleteClickListener: (String) -> Unit = {},
        private val onDriveUpdatedListener: () -> Unit = {}
) : DialogFragment(LayoutRes.lanlaDexDialog) {

    companion object {
        /**
         * The args go into the Bundle under the key driveArgs() reads back, but the listeners live
         * only in constructor fields, so they are not restored with the arguments.
         */
        fun newInstance(
                driveArgs: LanlaDexDialogArgs,
                deleteClickListener: (String) -> Unit,
                onDriveUpdatedListener: () -> Unit
        ): LanlaDexDialog {
            return LanlaDexDialog(deleteClickListener, onDriveUpdatedListener).apply {
                arguments = Bundle().apply { putSerializable("DRIVE_ARGUMENT", driveArgs) }
            }
        }
    }

    private fun binding(): LanlaDexDialogBinding = LanlaDexDialogBinding.bind(requireView())
    // The non-null cast throws if the argument is missing, so the dialog has to be created through
    // newInstance.
    private fun driveArgs() = requireArguments().getSerializable("DRIVE_ARGUMENT") as LanlaDexDialogArgs
    private fun createViewModel() = ViewModelProvider(this,
            viewModelFactory).get(LanlaDexViewModel::class.java)

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    private val binder: LanlaDexDialogBinding by viewLifecycleLazy { binding() }
    // The first access needs viewModelFactory, which is only set in onAttach.
    private val viewModel by lazy { createViewModel() }
    private val driveArgs by lazy { driveArgs() }

    // Active bottom tab, 0 for parking fees and 1 for tolls; it is passed to the bottom action
    // view on every render, so a reload after Updated keeps the chosen tab.
    private var selectedAction = 0

    private fun handleState(state: LanlaDexState) = when (state) {
        is LanlaDexState.Loaded -> renderDrive(state.viewEntity)
        LanlaDexState.Deleted -> {
            // The listener gets deleteId from the args, not driveId, and the dialog closes only
            // once the view model reports the deletion.
            onDeleteClickListener.invoke(driveArgs.deleteId)
            dismiss()
        }
        is LanlaDexState.Error -> Logger.log("LanlaDexDialog - ${state.message}")
        is LanlaDexState.Updated -> {
            // The reload emits a new Loaded state, which renders the saved values again.
            viewModel.loadDrive(driveArgs.driveId)
            onDriveUpdatedListener.invoke()
        }
    }

    // Every child view is rebound on each Loaded state.
    private fun renderDrive(viewEntity: LanlaDexViewEntity) {
        binder.headerView.bind(
                DriveDialogHeaderView.ViewEntity(
                        viewEntity.distanceValue,
                        viewEntity.distanceUnit,
                        viewEntity.day,
                        viewEntity.month,
                        viewEntity.loggedValue
                )
        )

        // The click lambda captures this viewEntity, so the full-screen view opens with the data
        // of the latest render.
        binder.driveDialogLocationView.bind(
                DriveDialogLocationView.ViewEntity(
                        viewEntity.addressTileUrl,
                        viewEntity.startAddress,
                        viewEntity.startTime,
                        viewEntity.endAddress,
                        viewEntity.endTime
                ) { openFullScreen(viewEntity) }
        )

        binder.lanlaDexView.bind(
                DriveDialogDetailsView.ViewEntity(
                        viewEntity.currency,
                        viewEntity.parkingFee,
                        viewEntity.tolls,
                        viewEntity.notes,
                        viewEntity.isTrackParkingFeesTollsEnabled,
                        viewEntity.showParkingFees,
                        viewEntity.showTolls,
                        ::saveLanlaDex
                )
        )

        binder.bottomActionView.bind(
                DriveDialogBottomActionView.ViewEntity(
                        selectedAction,
                        ::showParkingFees,
                        ::showTolls,
                        ::onDeleteDrive
                )
        )
    }

    private fun openFullScreen(viewEntity: LanlaDexViewEntity) {
        LanlaDexFullScreenFragment.newInstance(
                LanlaDexFullScreenArgs(
                        viewEntity.addressTileUrl,
                        viewEntity.startAddress,
                        viewEntity.startTime,
                        viewEntity.endAddress,
                        viewEntity.endTime,
                        viewEntity.date,
                        driveArgs.currentUserName,
                        viewEntity.points
                )
        )
                .show(childFragmentManager, "LanlaDexFullScreenFragment")
    }

    // Blank or non-numeric input becomes 0.0, for example "abc" gives 0.0 and "12.5" gives 12.5;
    // the body takes tolls before parking, the reverse of this method's parameter order.
    private fun saveLanlaDex(parking: String, tolls: String, notes: String) =
            viewModel.updateDrive(
                    driveArgs.driveId,
                    UpdateLanlaDexBody(
                            tolls.toDoubleOrNull() ?: 0.0,
                            parking.toDoubleOrNull() ?: 0.0,
                            notes
                    )
            )


    // Tab 0 shows the location view and hides the details view; showTolls, tab 1, does the
    // reverse.
    private fun showParkingFees() = updateVisibility(true, false, 0)

    private fun showTolls() = updateVisibility(false, true, 1)

    private fun onDeleteDrive() {
        viewModel.deleteDrive(driveArgs.driveId)
        AnalyticsLogger.logEvent(TrackingEvent.DELETE_DRIVE)
    }

    // Only the two views' visibility changes here; the new selectedAction reaches the bottom view
    // on the next render.
    private fun updateVisibility(isLocationVisible: Boolean, isDetailsVisible: Boolean, activeTab: Int) {
        selectedAction = activeTab
        binder.driveDialogLocationView.setVisibleWhen { isLocationVisible }
        binder.lanlaDexView.setVisibleWhen { isDetailsVisible }
    }

    override fun getTheme(): Int = StyleRes.dialogTheme

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before anything can
        // create the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the width is set here: 95% of the screen, for example
        // 1080 px gives 1026 px.
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load is requested on every view creation; the collection below stops when the
        // lifecycle drops below STARTED and restarts on each return to it.
        viewModel.loadDrive(driveArgs.driveId)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.states().collect { handleState(it) }
            }
        }
    }

}
