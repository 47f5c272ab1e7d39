/*
 * The screen for entering a manual drive, which shares CreateRouteViewModel with the location
 * picker through the activity. The picker's choice arrives on saveState, which updates the draft
 * and asks for a route, and the route fetch reports on settingsState. Every change to the draft
 * goes through publishRoute and comes back on createState, which showRoute draws. Saving reports
 * on loadState, and success closes the screen. The factory must be injected before onCreateView,
 * where the view model is first created.
 */
package valromex.viewmodel

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.resource.AppViewModelFactory
import app.config.LocalizedLabels
import app.drive.DriveLocationPickerViewEntity
import app.drive.ValroMexLocationFragment
import app.drive.args.ValroMexLocationFragmentArgs
import app.drive.args.ValroMexFragmentArgs
import app.extensions.format
import app.extensions.setVisibleWhen
import app.ui.base.BaseFragment
import app.ui.binding.ValroMexBinding
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.CreateRouteViewEntity
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.NewDriveFeesAndTollsView
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.NewDriveStartEndLocationView
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.ValroMexDateView
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.ValroMexFooterView
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.ValroMexMapView
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.ValroMexNotesView

/**
 * A manual drive: its two locations (handed over by the location picker through the shared view
 * model), the route the server works out between them, date, fees and tolls; Save posts it.
 */
class ValroMexFragment : BaseFragment() {

    /**
     * Must be set before the view model is first read in onCreateView.
     */
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /** Shared with the location picker, which is scoped to the main screen as well. */
    private val viewModel by lazy {
        // Activity scope lets the location picker, added over this screen, post its choice where
        // this fragment reads it.
        ViewModelProvider(requireActivity(), viewModelFactory)[CreateRouteViewModel::class.java]
    }

    /**
     * Only fragments made by newInstance carry these arguments; any other instance fails here.
     */
    private val args by lazy { requireArguments().getSerializable(ARGS_KEY) as ValroMexFragmentArgs }

    /**
     * Null between onDestroyView and the next onCreateView, so collectors reach the views only
     * through null checks.
     */
    private var binding: ValroMexBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ValroMexBinding.inflate(inflater, container, false)
        this.binding = binding
        // Only on first creation are the shared states cleared and a new draft started; after
        // recreation the draft in the view model is kept.
        if (savedInstanceState == null) {
            viewModel.clearStates()
            // The draft gets a local id from getDraftText, the user from the arguments or else the
            // current user, and the current date.
            viewModel.publishRoute(localId = viewModel.getDraftText(),
                uid = args.userUID ?: viewModel.currentUserSummary()?.uid, date = Date())
        }
        binding.titleText.text = LocalizedLabels.translate("drive")
        binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.saveButton.text = LocalizedLabels.translate("save")
        binding.saveButton.setOnClickListener { save() }
        val settings = viewModel.getRouteSettings()
        // The fees row appears only when the route settings track parking fees and tolls.
        binding.feesView.setVisibleWhen { settings.trackParkingFeesTolls }
        // Labels carry the currency symbol, and entered amounts are published into the draft.
        binding.feesView.bind(NewDriveFeesAndTollsView.ViewEntity(
            "${LocalizedLabels.translate("parking")} (${settings.currencySymbol})",
            "${LocalizedLabels.translate("tolls")} (${settings.currencySymbol})"
        ) { parking, tolls -> viewModel.publishRoute(parking = parking, tolls = tolls) })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collect {
            // Every non-null pick copies its times and place names into the draft, then fetches
            // the route.
            viewModel.saveState.collect { picked ->
                if (picked != null) {
                    viewModel.publishRoute(start = picked.startTime, end = picked.endTime,
                        startLocation = picked.startLocation, endLocation = picked.endLocation)
                    // Points are sent as comma-joined text: a list [a, b] becomes "a,b".
                    viewModel.fetchRoute(picked.startPoint.joinToString(","), picked.endPoint.joinToString(","))
                }
            }
        }
        collect {
            viewModel.settingsState.collect { state ->
                binding?.progressBar?.setVisibleWhen { state is BreakValidator.Loading }
                // A fetched route fills points, miles and time logged and asks for the map to be
                // drawn; an error only shows a toast.
                when (state) {
                    is BreakValidator.Success -> viewModel.publishRoute(points = state.route.points,
                        miles = state.route.miles, totalLogged = state.route.totalLogged, shouldBindMap = true)
                    is BreakValidator.Error -> toast(state.message)
                    else -> Unit
                }
            }
        }
        // Each non-null draft is redrawn in full.
        collect { viewModel.createState.collect { it?.let(::showRoute) } }
        // The progress bar is also set by the route collector, so whichever state arrives last
        // decides it.
        collect {
            viewModel.loadState.collect { state ->
                binding?.progressBar?.setVisibleWhen { state is UiState.LoadingState }
                when (state) {
                    // The drive is saved: back to the screen that opened this one.
                    UiState.IdleState -> parentFragmentManager.popBackStack()
                    is UiState.ErrorState -> toast(state.errorMessage)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Draws the whole draft. A draft with points and a date is ready, which enables both the
     * footer's save and the Save button.
     */
    private fun showRoute(route: CreateRouteViewEntity) {
        // Nothing is drawn once the view is gone.
        val binding = binding ?: return
        val settings = viewModel.getRouteSettings()
        val ready = route.points.isNotEmpty() && route.date != null
        binding.startEndView.bind(NewDriveStartEndLocationView.ViewEntity(route.startLocation.orEmpty(),
            route.endLocation.orEmpty(), route.start.orEmpty(), route.end.orEmpty()) { openLocationPicker(route) })
        // The date row opens the picker at the draft's date, or at today when there is none.
        binding.dateView.bind(ValroMexDateView.ViewEntity(route.date) { pickDate(route.date ?: Date()) })
        binding.notesView.bind(ValroMexNotesView.ViewEntity(route.note.orEmpty()) {})
        // The map shows only after a fetched route asked for it and the draft has points.
        binding.mapView.setVisibleWhen { route.shouldBindMap && route.points.isNotEmpty() }
        if (route.shouldBindMap && route.points.isNotEmpty()) binding.mapView.bind(ValroMexMapView.ViewEntity(route.points))
        binding.footerView.bind(ValroMexFooterView.ViewEntity(route.miles, settings.distanceUnit,
            route.date?.format("d"), route.date?.format("MMM"), route.totalLogged, ready) { save() })
        binding.saveButton.isEnabled = ready
    }

    /** The start/end row opens the location picker over the screen; what is picked there comes back through saveState. */
    private fun openLocationPicker(route: CreateRouteViewEntity) {
        // Reads the last pick, so the picker opens with the points already chosen.
        val picked = viewModel.saveState.value
        val args = ValroMexLocationFragmentArgs(route.startLocation, route.endLocation, route.start, route.end,
            picked?.startPoint ?: emptyList(), picked?.endPoint ?: emptyList())
        // Added over the whole activity content with a back-stack entry, so Back closes the picker
        // and returns here.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ValroMexLocationFragment.newInstance(args), "ValroMexLocationFragment").addToBackStack(null).commit()
    }

    private fun save() {
        // With no draft, nothing is saved.
        viewModel.createState.value?.let { viewModel.createRoute(it) }
    }

    private fun pickDate(current: Date) {
        val calendar = Calendar.getInstance().apply { time = current }
        // Calendar.set keeps the current time of day; the month is zero-based, just as the dialog
        // gives it.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            viewModel.publishRoute(date = Calendar.getInstance().apply { set(year, month, day) }.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * A short toast using the fragment's context.
     */
    private fun toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    /**
     * Runs block while the view is at least STARTED, cancelling it on stop and running it again
     * from the beginning on the next start; the scope ends with the view.
     */
    private fun collect(block: suspend () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { block() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views when the fragment's view is destroyed while the fragment itself lives
        // on.
        binding = null
    }

    companion object {
        /**
         * The bundle key the arguments are stored under.
         */
        private const val ARGS_KEY = "ADD_NEW_DRIVE_FRAGMENT_ARGS"

        /**
         * Builds the fragment with its arguments in place, which args requires.
         */
        fun newInstance(args: ValroMexFragmentArgs) = ValroMexFragment().apply {
            arguments = Bundle().apply { putSerializable(ARGS_KEY, args) }
        }

        /** The team reports' name for newInstance. */
        fun create(args: ValroMexFragmentArgs) = newInstance(args)
    }
}
