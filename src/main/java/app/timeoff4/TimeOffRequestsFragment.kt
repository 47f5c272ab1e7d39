/*
 * Shows a paged list of time-off requests for either the user's own tab or the team tab, and
 * drives all loading through TimeOffRequestsState values that the view model emits. Clicks,
 * pull-to-refresh, scrolling to the bottom and filter changes emit Refresh, LoadMore or Reset
 * states, and handleState turns each into a load call on the view model. Loaded pages are added to
 * the running counts kept in viewModel.paginationState. When time off is disabled, the list is
 * blurred, touches are blocked and an overlay offers a form instead. Detail dialogs report back
 * through the listener callbacks, which refresh the list and can reopen a request's details.
 */
package app.timeoff4

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.base.BaseFragment
import dagger.android.support.AndroidSupportInjection
import app.ui.binding.TimeOffRequestsBinding
import rallelor.TimeOffRequestArgs
import rallelor.TimeOffRequestDetailsFragment
import app.common.resource.AppViewModelFactory
import app.extensions.addFragment
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen
import timeoff.filter2.FilterArgs
import timeoff.filter2.FilterBottomSheetFragment
import timeoff.filter2.FilterResultListener
import app.timeoff.filter.TimeOffFilterMemberItem
import app.timeoff.filter.TimeOffStatusViewEntity
import app.timeoff4.TimeOffRequestsTypeFilterViewEntity
import java.time.LocalDate
import app.timeoff.filter.TimeOffFilterViewEntity
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.config.LocalizedLabels
import timeoff2.TimeOffRequestItemViewEntity
import welvador.WelvaDorFragmentArgs
import app.timecard.welvador.WelvaDorFragment
import app.timeoff5.PtoFormFragment
import app.requests.tabs.ChipProvider
import app.requests.tabs.RequestFilterType
import app.res.ResourceIds
import app.res.ResourceIds2
import app.response.BaseView
import tech.branozo.atto.ui.timeoffrequest.presentation.timeoffrequestslist.view.DisabledOverlayView
import tech.branozo.atto.ui.timeoffrequest.presentation.timeoffrequestslist.view.TimeOffRequestsListsView
import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView
import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView

class TimeOffRequestsFragment : BaseFragment(), BaseView, FilterResultListener,
    TimeOffRequestDetailsFragment.DetailsReopenListener, TimeOffRequestDetailsFragment.TimeOffRequestDetailsListener {
  private var _binding: TimeOffRequestsBinding? = null
  /**
   * Throws if read before onCreateView has set _binding, so view access must stay inside the
   * view's lifetime.
   */
  private val binding get() = _binding!!
  /**
   * The view model is created lazily, so the factory is read on first access, after onAttach has
   * injected viewModelFactory.
   */
  private val viewModel by viewModels<TimeOffRequestsViewModel>(factoryProducer = { viewModelFactory })
  @Inject lateinit var viewModelFactory: AppViewModelFactory


  override fun onAttach(context: Context){
    // Injection runs before super.onAttach so viewModelFactory is set before any lifecycle code
    // can touch viewModel.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    _binding = TimeOffRequestsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
    observeFlows()
  }

  private fun setupViews() {
    val localizedLabelsInstance = LocalizedLabels
    val emptyText = localizedLabelsInstance.translateId(ResourceIds2.time_off_requests_empty)
    binding.emptyText.text = emptyText
    // The chip group and the disabled-state controls both read view model tab and feature flags,
    // so they are set up after the labels and listeners.
    setupChipGroup()
    setupScrollListener()
    binding.backButton.setOnClickListener {onBackClicked(it)}
    binding.plusButton.setOnClickListener {onAddClicked(it)}
    binding.filterButton.setOnClickListener {onFilterClicked(it)}
    binding.refreshLayout.setOnRefreshListener {onRefresh()}
    binding.subtitleText.text = localizedLabelsInstance.translateId(ResourceIds2.time_off_requests_subtitle)
    binding.titleText.text = localizedLabelsInstance.translateId(ResourceIds2.time_off_requests_title)
    configureControls()
  }

  private fun onBackClicked(it: View) {
    requireActivity().onBackPressed()
  }

  private fun onAddClicked(it: View) {
    childFragmentManager.addFragment(
        ResourceIds.fragment_container,
        WelvaDorFragment.newInstance(WelvaDorFragmentArgs(false, null, isFromRequestsList = true)),
        "WelvaDorFragment",
        true
    )
  }


  private fun setupChipGroup() {
    // On the user's own tab there is nothing to switch between, so the chips are hidden and never
    // configured.
    if (viewModel.isMyRequestsTab()) {
      binding.selectableGroupChipView.setVisibleWhen { false }
    } else {
      binding.selectableGroupChipView.setVisibleWhen { true }

      val config = SelectableGroupChipView.ChipGroupConfig(
          selectableItems = ChipProvider.INSTANCE.tabs,
          onSelectedChip = { onChipSelected(it) }
      )
      binding.selectableGroupChipView.setViewEntity(config)
    }
  }
  private fun onChipSelected(event: SelectableGroupChipView.ChipSelectedEvent) {

    // Pagination is cleared before the type filter changes, so the next load starts from the first
    // page instead of adding to the previous type's counts.
    viewModel.resetPagination()
    viewModel.updateTypeFilter(event.value as RequestFilterType,
        false)
  }

  private fun configureControls() {
    // The comparison with false also handles a nullable result; only an explicit false takes the
    // disabled branch.
    if (viewModel.isTimeOffEnabled() == false) {
      binding.scrollView.isNestedScrollingEnabled = false

      binding.scrollView.setOnTouchListener { _, _ ->
        // Swallow touches while the list is disabled
        return@setOnTouchListener true
      }
      binding.filterButton.setVisibleWhen { false }
      binding.plusButton.setVisibleWhen { false }
      postBlurEffect()
      // Admin and employee wording is chosen by isTeamRequestsTab, and the same flag sets isAdmin
      // on the overlay.
      val headerText = localizedLabelsInstance.translateId(ResourceIds2.time_off_disabled_header)
      val noAccessTitle = if (viewModel.isTeamRequestsTab()) {
        localizedLabelsInstance.translateId(ResourceIds2.time_off_disabled_title_admin)
      } else {
        localizedLabelsInstance.translateId(ResourceIds2.time_off_disabled_title_employee)
      }
      val noAccessDescription = if (viewModel.isTeamRequestsTab()) {
        localizedLabelsInstance.translateId(ResourceIds2.time_off_disabled_description_admin)
      } else {
        localizedLabelsInstance.translateId(ResourceIds2.time_off_disabled_description_employee)
      }

      // Posted so the footer has been laid out; before layout its height reads 0 and the overlay
      // would sit over it.
      binding.footerLayout.post {
        updateOverlayTopMargin()
      }

      binding.disabledOverlayView.setVisibleWhen { true }

      binding.disabledOverlayView.bind(
          DisabledOverlayView.ViewEntity(
              isAdmin = viewModel.isTeamRequestsTab(),
              headerText = headerText,
              titleText = noAccessTitle,
              descriptionText = noAccessDescription,
              buttonText = localizedLabelsInstance.translateId(ResourceIds2.time_off_disabled_button),
              onButtonClickListener = { openPtoForm() }
          )
      )
    } else {
      // The enabled branch undoes every step of the disabled branch, because configureControls can
      // run again from onDataBack.
      clearRenderEffect()
      binding.disabledOverlayView.setVisibleWhen { false }
      binding.filterButton.setVisibleWhen { true }
      binding.plusButton.setVisibleWhen { true }
      binding.scrollView.isNestedScrollingEnabled = true
      binding.scrollView.setOnTouchListener(null)
    }
  }
  /**
   * A getter rather than a stored field, so each read returns the LocalizedLabels object itself.
   */
  private val localizedLabelsInstance
    get() = LocalizedLabels
  private fun postBlurEffect() {
    // Posted so the blur is applied after the list view is attached and laid out.
    binding.root.post {
      applyBlur()
    }
  }

  private fun clearRenderEffect() {
    // RenderEffect exists only from API 31 (S), so older devices clear the fallback by restoring
    // full opacity.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      binding.timeOffRequestsListsView.setRenderEffect(null)
    } else {
      binding.timeOffRequestsListsView.alpha = 1f
    }
  }
  private fun applyBlur() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      // Blur radius is 20 on both axes, and CLAMP repeats the edge pixels so the blurred edges do
      // not fade to transparent.
      binding.timeOffRequestsListsView.setRenderEffect(
          RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.CLAMP)
      )
    } else {
      // Below API 31 there is no blur, so the list is dimmed to 20% opacity instead.
      binding.timeOffRequestsListsView.alpha = 0.2f
    }
  }

  private fun updateOverlayTopMargin() {
    val footerHeight = binding.footerLayout.height

    val layoutParams = binding.disabledOverlayView.layoutParams as ViewGroup.MarginLayoutParams
    // Puts the overlay just under the footer; for example, a 120 px footer gives a top margin of
    // 122 px.
    layoutParams.topMargin = footerHeight + 2

    // Setting the params again makes the view request a new layout with the changed margin.
    binding.disabledOverlayView.layoutParams = layoutParams
  }
  private fun openPtoForm() {
    val ptoFragment = PtoFormFragment.newInstance()
    // Unlike onAddClicked, this replaces the fragment in the container instead of adding on top of
    // it.
    childFragmentManager.replaceFragment(
        ResourceIds.fragment_container,
        ptoFragment,
        "PTOFragment",
        true
    )
  }

  private fun observeFlows() {
    // Each collector runs only while the view is at least STARTED and starts again when it
    // returns, so no UI is touched while stopped.
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiStateFlow.collect { handleState(it) }
      }
    }
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // filterStateFlow holds the type filter and goes to handleStatus, while listStateFlow
        // holds the members, dates and statuses and goes to handleFilter.
        viewModel.filterStateFlow.collect { handleStatus(it) }
      }
    }
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.listStateFlow.collect { handleFilter(it) }
      }
    }
  }

  private fun setupScrollListener() {
    binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
      // Bottom of the scroll content reached
      val isEndReached = scrollY == (binding.scrollView.getChildAt(0).measuredHeight -
              binding.scrollView.measuredHeight)
      // hasNextPage comes from the last LoadedState, so no more loads are asked for after the
      // final page.
      if (isEndReached && viewModel.paginationState.hasNextPage) {
        viewModel.emitUiState(TimeOffRequestsState.LoadMoreState)
      }
    }
  }

  private fun handleState(state: TimeOffRequestsState) {
    when (state) {
      is TimeOffRequestsState.ErrorState -> {
        binding.errorView.setVisibleWhen { false }
        if (viewModel.paginationState.isFirstPage) {
          binding.timeOffRequestsListsView.setVisibleWhen { false }
        }

        showLoading()
      }
      is TimeOffRequestsState.LoadedState -> {
        // Counts add up across pages; 20 upcoming already shown plus 10 in this page gives 30,
        // which is passed to the view and stored.
        val upcomingCount = viewModel.paginationState.upcomingCount + state.data.upcomingPageCount
        val previousCount = viewModel.paginationState.pastCount + state.data.pastPageCount
        binding.errorView.setVisibleWhen { false }
        binding.loadingState.timeOffRequestListLoadingView.setVisibleWhen { false }
        binding.timeOffRequestsListsView.setVisibleWhen { true }
        // The empty view is used only when both totals are zero and hasListContent() is true; in
        // that branch paginationState is left unchanged.
        if (state.data.totalPastCount == 0 && state.data.totalUpcomingCount == 0 && viewModel.hasListContent()) {
          binding.timeOffRequestsListsView.setVisibleWhen { false }
          binding.allEmptyViewContainer.setVisibleWhen { true }
        } else {
          binding.timeOffRequestsListsView.setVisibleWhen { true }
          binding.allEmptyViewContainer.setVisibleWhen { false }

          binding.timeOffRequestsListsView.bind(
              TimeOffRequestsListsView.ViewEntity(
                  totalUpcomingCount = state.data.totalUpcomingCount,
                  totalPastCount = state.data.totalPastCount,
                  upcoming = state.data.upcoming,
                  past = state.data.past,
                  page = state.data.page,
                  pastCount = previousCount,
                  upcomingCount = upcomingCount, // Use updated upcomingCount
                  isEmployee = viewModel.isMyRequestsTab(),
                  onFetchNextPageTriggered = { onLoadMore() },
                  onTimeOffRequestClick = { onRequestClicked(it) },
                  upcomingHeader = state.data.upcomingHeader,
                  pastHeader = state.data.pastHeader,
                  filterType = viewModel.filterStateFlow.value.type
              )
          )
          // nextPage is the page just received plus one, so page 3 sets nextPage to 4.
          viewModel.paginationState.update(
              hasNextPage = state.data.hasNextPage,
              nextPage = state.data.page + 1,
              pastCount = previousCount,
              upcomingCount = upcomingCount
          )
        }
      }

      is TimeOffRequestsState.FailureState -> {
        binding.errorView.setVisibleWhen { true }
        binding.loadingState.timeOffRequestListLoadingView.setVisibleWhen { false }
        showError()
      }
      TimeOffRequestsState.ResetState -> {
        binding.errorView.setVisibleWhen { false }
        binding.loadingState.timeOffRequestListLoadingView.setVisibleWhen { false }
        // isFirstPage is set before resetting and loading page 1, so an ErrorState during this
        // load also hides the list.
        viewModel.paginationState.update(isFirstPage = true)
        viewModel.resetPagination()
        viewModel.loadTimeOffRequests(1)
      }

      TimeOffRequestsState.RefreshState -> {
        binding.errorView.setVisibleWhen { false }
        binding.loadingState.timeOffRequestListLoadingView.setVisibleWhen { false }
        viewModel.paginationState.update(isFirstPage = true)
        viewModel.resetPagination()
        viewModel.loadTimeOffRequests(1)
      }

      TimeOffRequestsState.LoadMoreState -> {
        binding.errorView.setVisibleWhen { false }
        binding.loadingState.timeOffRequestListLoadingView.setVisibleWhen { false }
        // LoadMore keeps the counts and calls loadTimeOffRequests without a page, unlike Reset and
        // Refresh, which start again at page 1.
        viewModel.paginationState.update(isFirstPage = false)
        viewModel.loadTimeOffRequests()
      }
    }
  }

  private fun showError(){
    val errorLabels = LocalizedLabels
    val errorEntity = GenericErrorView.ViewEntity(
        title = errorLabels.translateId(ResourceIds2.error_title),
        description = errorLabels.translateId(ResourceIds2.error_description),
        onButtonClick = { onRetry() }
    )
    binding.errorView.bind(errorEntity)
  }

  private fun onRetry() {
    viewModel.paginationState.update(
        isFirstPage = true)
    viewModel.resetPagination()
    viewModel.loadTimeOffRequests(1)
  }

  private fun showLoading() {
    binding.loadingState.timeOffRequestListLoadingView.setVisibleWhen { true }
  }

  private fun onRefresh() {
    viewModel.emitUiState(TimeOffRequestsState.RefreshState)
    // The spinner is stopped at once; progress for the new load is shown through the state
    // handling instead.
    binding.refreshLayout.isRefreshing = false
  }


  private fun onLoadMore() {
    viewModel.emitUiState(TimeOffRequestsState.LoadMoreState)
  }

  private fun onFilterClicked(view: View) {
    openFilterSheet()
  }

  private fun openFilterSheet() {
    FilterBottomSheetFragment.newInstance(
        FilterArgs(
            shouldShowMembers = viewModel.isNotMyRequests(),
            selectedMembers = viewModel.listStateFlow.value.members,
            selectedDates = viewModel.listStateFlow.value.dates
                ?.let { LocalDate.parse(it.first) to LocalDate.parse(it.second) },
            selectedStatus = viewModel.listStateFlow.value.statuses,
            allMembers = viewModel.teamMembers,
            allStatus = viewModel.buildTypeOptions()
        )).also { dialog ->
      dialog.setListener(this)
      // This fragment is the sheet's listener, so the chosen values come back through
      // onFilterApplied.
      dialog.show(childFragmentManager, "TimeOffFilterBottomSheet")
    }
  }

  override fun onFilterApplied(
      members: List<TimeOffFilterMemberItem>,
      selectedDates: Pair<LocalDate, LocalDate>?,
      status: List<TimeOffStatusViewEntity>
  ) {
    // The sheet's choices go to the view model; handleFilter reacts to the listStateFlow
    // emissions.
    viewModel.emitListState( members, selectedDates,status)
  }
  private fun handleStatus(status: TimeOffRequestsTypeFilterViewEntity ){
    // The first value a StateFlow gives a new collector is flagged initial and skipped, so
    // subscribing does not trigger a refresh.
    if (!status.isInitial) {
      viewModel.emitUiState(TimeOffRequestsState.RefreshState)
    }
  }
  private fun handleFilter(filter: TimeOffFilterViewEntity ){
    if(!filter.isInitialState){
      viewModel.emitUiState(TimeOffRequestsState.RefreshState)
    }
    // The filter button shows as selected whenever hasListContent() reports content.
    binding.filterButton.isSelected = viewModel.hasListContent()
  }

  private fun onRequestClicked(request: TimeOffRequestItemViewEntity) {
    showRequestDetails(request.id)
  }

  private fun showRequestDetails(timeOffId: String) {
    // Cleared before the dialog opens, so an id stored by reopenDetails is used once in onDataBack
    // and not again.
    viewModel.selectedTimeOffId = null
    val dialog = TimeOffRequestDetailsFragment.FACTORY.newInstance(TimeOffRequestArgs(timeOffId))
    dialog.show(childFragmentManager, "TimeOffRequestDetailsFragment")
    // The analytics event depends on the view model's selected type, not on which chip is visible.
    if (viewModel.selectedType == RequestFilterType.MY_REQUESTS) {
      AnalyticsLogger.logEvent(TrackingEvent.TIME_OFF_REQUEST_DETAILS_MINE)
    } else {
      AnalyticsLogger.logEvent(TrackingEvent.TIME_OFF_REQUEST_DETAILS_TEAM)
    }
  }
  override fun reopenDetails(timeOffId: String) {
    // Only stores the id; onDataBack later reads selectedTimeOffId and reopens the details.
    viewModel.setTimeOffId(timeOffId)
  }

  override fun onTimeOffChanged() {
    // Any change reported by the details dialog reloads the list from page 1.
    viewModel.emitUiState(TimeOffRequestsState.RefreshState)
  }
  override fun onDataBack(referrer: Any?) {
    viewModel.emitUiState(TimeOffRequestsState.RefreshState)
    // isTimeOffEnabled is checked again on return, so the disabled overlay and blur are shown or
    // removed to match.
    configureControls()

    // Reopens details only when reopenDetails stored an id since the last dialog was opened.
    viewModel.selectedTimeOffId?.let {
      showRequestDetails(it)
    }
  }

  companion object {
    fun newInstance() = TimeOffRequestsFragment()
  }
}
