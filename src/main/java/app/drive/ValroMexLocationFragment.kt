/*
 * A screen for choosing a drive's start and end locations and times. On view creation it seeds the
 * activity-scoped picker view model from the fragment arguments. While the view is started, it
 * collects two flows: search results drive a progress bar and a suggestion list, and picker state
 * rebinds the location buttons and the confirm button. Typing, focusing a field, picking a
 * suggestion or picking a time sends requests or partial updates to the view model, and the
 * results come back through those flows. Confirming emits the current entity to the route view
 * model's saveState and goes back.
 */
package app.drive

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.R
import app.common.resource.AppViewModelFactory
import dagger.android.support.AndroidSupportInjection
import app.di.injection.MapLocationPickerArgs
import app.di.injection.MapLocationPickerFragment
import suggestions.Suggestion
import app.extensions.addFragment
import app.extensions.setVisibleWhen
import app.config.LocalizedLabels
import app.dialog.TimePickerDialog
import app.ui.base.BaseFragment
import app.ui.binding.LocationPickerBinding
import utils.KeyboardUtils
import valromex.viewmodel.CreateRouteViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.views.ValroMexLocationButtonsView
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.views.LocationPickerSuggestionsListView
import app.drive.args.ValroMexLocationFragmentArgs
import kotlin.collections.emptyList

class ValroMexLocationFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view binding is only usable between
     * those two calls.
     */
    private var binding: LocationPickerBinding? = null
    /**
     * Throws if read while binding is null, so callbacks must only run while the view exists.
     */
    private val viewBinding get() = binding!!

    /**
     * Holds the pending debounced search so each new call can cancel it; only the last keystroke
     * within the delay reaches the view model.
     */
    private var searchJob: Job? = null
    /**
     * Scoped to the hosting activity, so picker state outlives this fragment; the cast throws if
     * the host is not a BottomNavigationActivity.
     */
    private val locationViewModel by viewModels<DriveLocationPickerViewModel>(
        ownerProducer = { activity as BottomNavigationActivity }
    ) { viewModelFactory }
    /**
     * Shares the activity's route view model, which receives the confirmed picker entity through
     * saveState.
     */
    private val valroMexViewModel by viewModels<CreateRouteViewModel>(
        ownerProducer = { activity as BottomNavigationActivity }
    ) { viewModelFactory }

companion object {
    private const val ARGS_KEY = "ADD_NEW_DRIVE_LOCATION_FRAGMENT_ARGS"

    /**
     * Instances must come from here; otherwise requireArguments in args throws on first access.
     */
    fun newInstance(args: ValroMexLocationFragmentArgs) = ValroMexLocationFragment().apply {
        arguments = Bundle().apply {
            putSerializable(ARGS_KEY, args)
        }
    }
}
    /**
     * Read lazily on first use in onViewCreated, which is after arguments were set by newInstance.
     */
    private val args by lazy { requireArguments().getSerializable(ARGS_KEY) as ValroMexLocationFragmentArgs }



    override fun onAttach(context: Context) {
        // Injecting before super.onAttach makes viewModelFactory available before any view model
        // lookup.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = LocationPickerBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Publishes all six argument values at once, so pickerState starts from what the caller
        // passed in.
        locationViewModel.publishPickerEntity(
            args.startLocation,
            args.endLocation,
            args.startPoints,
            args.endPoints,
            args.startTime,
            args.endTime
        )
        setupBackButton()

        // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts when
        // it returns, so rendering never touches a stopped UI.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                locationViewModel.searchResult.collect {
                    it?.let(::renderUiState)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                locationViewModel.pickerState.collect {
                    it?.let {
                        onValroMexState(it)
                        // Enabled only when all four text fields are non-empty; see
                        // isFormComplete.
                        viewBinding.confirmButton.isEnabled = isFormComplete(it)
                        // The listener is replaced on every emission, so a click saves the most
                        // recent entity rather than the first one.
                        viewBinding.confirmButton.setOnClickListener { _ ->
                            saveLocationAndClose(it)
                        }

                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The view model outlives the view, so its search results are cleared here along with the
        // binding.
        locationViewModel.clearResults()
    }

    /**
     * For example, typing "Ma" and then "Main" within 800 ms cancels the first job, so only "Main"
     * is searched; when isFilling is false the search runs at once. Blank text never triggers a
     * search.
     */
    private fun searchLocation(searchedLocation: String, isFrom: Boolean, isFilling: Boolean) {
        searchJob?.cancel()
        if (isFilling) {
            searchJob = CoroutineScope(Dispatchers.Main).launch {
                // debounce while the user is typing
                delay(800L)
                if (!searchedLocation.isBlank()) {
                    locationViewModel.searchLocations(isFrom, searchedLocation)
                }
            }
        } else {
            if (!searchedLocation.isBlank()) {
                locationViewModel.searchLocations(isFrom, searchedLocation)
            }
        }
    }

    private fun renderUiState(searchResult: SearchResult) {
        when (searchResult) {
            is SearchResult.Success -> renderLoadedState(searchResult)
            is SearchResult.Failure -> renderErrorState()
            is SearchResult.Loading -> renderLoadingState()
        }
    }

    private fun setupBackButton() {
        viewBinding.backButton.setOnClickListener(::onBackButtonClicked)
    }


    private fun onBackButtonClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun showMapLocationPicker(
            data: Suggestion?,
            isStartLocation: Boolean
    ) {
        // Hides the keyboard first so it does not stay over the map picker, which is added on top
        // of parent_layout in the child fragment manager.
        KeyboardUtils.hideKeyboard(requireContext(), requireView().windowToken)
        val args = MapLocationPickerArgs(data, isStartLocation)
        val mapLocationPickerFragment = MapLocationPickerFragment.newInstance(args)
        addFragment(childFragmentManager, R.id.parent_layout, mapLocationPickerFragment, "MapLocationPickerFragment",true)
    }

    private fun saveLocationAndClose(drive: DriveLocationPickerViewEntity) {
        lifecycleScope.launch {
            // The emit runs in lifecycleScope while the back press is issued right after launching
            // it.
            valroMexViewModel.saveState.emit(drive)
        }
        activity?.onBackPressed()
    }

    /**
     * A single null or empty field gives false; for example, startTime = "" keeps confirm disabled
     * even with both locations set.
     */
    private fun isFormComplete(drive: DriveLocationPickerViewEntity): Boolean {
        return !drive.startLocation.isNullOrEmpty()
                && !drive.endLocation.isNullOrEmpty()
                && !drive.startTime.isNullOrEmpty()
                && !drive.endTime.isNullOrEmpty()
    }

    private fun onValroMexState(drive: DriveLocationPickerViewEntity) {
        // Text edits run debounced searches. Focusing a field first shows the empty
        // saved-suggestions panel, then searches immediately if the field already has text.
        viewBinding.locationButtons.bind(
            ValroMexLocationButtonsView.ViewEntity(
                startLocation = drive.startLocation,
                endLocation = drive.endLocation,
                startTime = drive.startTime,
                endTime = drive.endTime,
                onStartLocationChanged = { toLocation ->
                    searchLocation(toLocation, true, true)
                },
                onEndLocationChanged = { toLocation ->
                    searchLocation(toLocation, false, true)
                },
                onStartTimeClicked = {
                    showTimePickerDialog(true, it)
                },
                onEndTimeClicked = {
                    showTimePickerDialog(false, it)
                },
                onStartLocationFocused = { toLocation ->
                    showSavedSuggestions(true)
                    if (toLocation.isNotEmpty()) {
                        searchLocation(toLocation, true, false)
                    }
                },
                onEndLocationFocused = { toLocation ->
                    showSavedSuggestions(false)
                    if (toLocation.isNotEmpty()) {
                        searchLocation(toLocation, false, false)
                    }
                }
            )
        )
    }

    private fun showSavedSuggestions(isStart: Boolean) {
        // The list is always empty and item clicks do nothing, so only the label and the
        // set-on-map action are usable here.
        viewBinding.suggestionsList.bind(
            LocationPickerSuggestionsListView.ViewEntity(
                locationOnMapLabelTest = if (isStart) LocalizedLabels.instance.translateId(R.string.START_LOCATION_SUGGESTIONS) else LocalizedLabels.instance.translateId(
                    R.string.END_LOCATION_SUGGESTIONS
                ),
                suggestedLocationsList = emptyList(),
                onSuggestedLocationClick = {},
                onSetLocationOnMapClick = {
                    showMapLocationPicker(
                        null,
                        isStart
                    )
                }
            )
        )
    }

    private fun showTimePickerDialog(is_start_time: Boolean, initialTime: String) {
        val view = layoutInflater.inflate(R.layout.dialog_time_picker, null)
        // Only the chosen time is passed to publishPickerEntity, and the new value reaches the UI
        // through pickerState.
        val picker = TimePickerDialog(
                requireContext(),
                initialTime,
                if (is_start_time) R.string.START_TIME_PICKER_TITLE else R.string.END_TIME_PICKER_TITLE,
        ) { time ->
            if (is_start_time)
                locationViewModel.publishPickerEntity(
                    startTime = time
                )
            else
                locationViewModel.publishPickerEntity(
                    endTime = time
                )
        }
        picker.setContentView(view)
        picker.show()
    }

    private fun renderErrorState() {
        viewBinding.progressBar.setVisibleWhen { false }
    }

    private fun renderLoadingState() {
        viewBinding.progressBar.setVisibleWhen { true }
    }

    private fun renderLoadedState(success: SearchResult.Success) {
        viewBinding.progressBar.setVisibleWhen { false }

        // Results are shown only if the field they were searched for still has focus; a start
        // search that returns after the user moved to the end field is dropped.
        if (success.isFromStart && viewBinding.locationButtons.startLocationEditText().hasFocus()) {
            showSuggestionsForState(success)
        }
        if (!success.isFromStart && viewBinding.locationButtons.endLocationEditText().hasFocus()) {
            showSuggestionsForState(success)
        }
    }

    private fun showSuggestionsForState(state: SearchResult.Success) {
        viewBinding.suggestionsList.bind(
            LocationPickerSuggestionsListView.ViewEntity(
                locationOnMapLabelTest = if (state.isFromStart) LocalizedLabels.instance.translateId(R.string.START_LOCATION_SUGGESTIONS) else LocalizedLabels.instance.translateId(
                    R.string.END_LOCATION_SUGGESTIONS
                ),
                suggestedLocationsList = state.data,
                onSuggestedLocationClick = {
                    selectSuggestion(state, it)
                },
                onSetLocationOnMapClick = { showMapLocationPicker(state.data.firstOrNull(), state.isFromStart) }
            )
        )
    }

    private fun selectSuggestion(
            state: SearchResult.Success,
            it: Suggestion
    ) {
        // Missing latitude or longitude become "" so the point list always has exactly two
        // entries.
        val address = it.place.name
        if (state.isFromStart) {
            locationViewModel.publishPickerEntity(
                startLocation = address,
                startPoint = listOf(
                    it.latitude ?: "",
                    it.longitude ?: ""
                )
            )
            // Clearing focus also makes renderLoadedState ignore any later start results, so a
            // late search cannot reopen the list.
            viewBinding.locationButtons.startLocationEditText().clearFocus()
        } else {
            locationViewModel.publishPickerEntity(
                endLocation = address,
                endPoint = listOf(
                    it.latitude ?: "",
                    it.longitude ?: ""
                )
            )
            viewBinding.locationButtons.endLocationEditText().clearFocus()
        }
        KeyboardUtils.hideKeyboard(requireContext())
        // Hides the suggestion list after a choice; the next focus or search result binds it
        // again.
        viewBinding.suggestionsList.setContentVisible(false)
    }
}
