/*
 * Shows the public holidays for one country in a settings screen, where the user can pick the
 * country, add or edit a holiday in a child fragment, and delete one after a confirm dialog.
 * onViewCreated copies the user uid and settings from the serialized arguments into fields, and
 * each onResume asks the view model to load holidays for the resolved country. Two collectors tied
 * to the view lifecycle draw the view model's holidays flow and react to its country state flow.
 * Deleted and Loaded states push a new list back into holidays, which redraws the list. A child
 * result of true reloads the data, and every detach notifies this fragment's parent.
 */
package publicholidays

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.base.BaseFragment
import app.ui.binding.PublicHolidaysBinding
import app.config.LocalizedLabels
import app.dorvano.AddDorvaNoFragment
import app.dorvano.AddDorvaNoFragmentArgs
import app.dialog.ConfirmDialog
import app.extensions.addFragment
import app.extensions.setVisibleWhen
import app.extensions.showToast
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import holiday.model.Country
import holiday.model.Holiday
import res.R
import app.response.BaseView
import selectcountry.SelectHolidaysCountryFragmentArgs
import selectcountry.SelectHolidaysCountryFragment
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.HolidayBody
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.presentation.publicHolidays.views.AddDorvaNoView
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.presentation.publicHolidays.views.CountrySelectView
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.presentation.publicHolidays.views.PublicHolidaysListView
import we.HolidaySettingsViewModel
import we.PublicHolidaysState

class PublicHolidaysFragment : BaseFragment(), BaseView {
    private var _binding: PublicHolidaysBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable from onCreateView until
     * onDestroy clears it.
     */
    private val binding get() = _binding!!

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved lazily through the injected factory, so it must not be touched before onAttach has
     * run injection.
     */
    private val viewModel: HolidaySettingsViewModel by viewModels { viewModelFactory }

    private val args: PublicHolidaysFragmentArgs by lazy {
        // Read lazily from the arguments bundle under the same key newInstance writes. It throws
        // if the fragment has no arguments or was given another key.
        requireArguments().getSerializable("PublicHolidaysFragmentArgs") as PublicHolidaysFragmentArgs
    }
    /**
     * When null, loads and deletes take the calls that pass no user uid. When set from
     * args.userUid, they take the user-specific calls.
     */
    private var countryCode: String? = null
    private var userSettings: UserSettingsResponse? = null
    /**
     * Called for every holidays emission and rebinds the whole list. A click opens the form
     * prefilled with that holiday, and a long click asks to delete it.
     */
    private fun showHolidays(holidays: List<Holiday>) = with(binding) {
        holidaysList.bind(
            PublicHolidaysListView.ViewEntity(
                holidays = holidays,
                onViewClicked = {
                    showAddHolidayFragment(it)
                },
                onViewLongClicked = {
                    showDeleteHolidayDialog(it)
                }
            )
        )
    }

    /**
     * Only a result equal to true triggers a reload. Null, false or any other value is ignored.
     */
    override fun onDataBack(result: Any?) {
        if (result == true) {
            loadCountrySettings()
        }
    }

    private fun showDeleteHolidayDialog(it: Holiday) {
        ConfirmDialog(
            requireContext(),
            title = LocalizedLabels.translate(R.string.delete_holiday),
            message = it.holidayName,
            positiveButtonText = LocalizedLabels.translate(R.string.yes),
            negativeButtonText = LocalizedLabels.translate(R.string.cancel),
            positiveColor = null,
            confirmCallback = {
                deleteHoliday(it)
            }
        ).show()
    }

    private fun showCountrySelector(
        country: Country?
    ) = with(binding) {
        countrySelectView.bind(CountrySelectView.ViewEntity(
            selectedCountry = country?.countryName,
            onViewClicked = {
                openCountrySelectFragment(country)
            }
        ))
    }


    /**
     * Picks the view model call by whether countryCode is set. The outcome arrives later as a
     * state on the country flow, not as a return value.
     */
    private fun deleteHoliday(holiday: Holiday) = with(viewModel) {
        if (countryCode != null) {
            loadUserHolidays(holiday.id, holiday.type, countryCode!!)
        } else {
            loadHolidays(holiday.id, holiday.type)
        }
    }

    private fun loadCountrySettings() = with(viewModel) {
        // If no country id resolves from the settings, nothing is loaded and the country selector
        // is not rebound.
        resolveCountryId(userSettings)?.let { countryId ->
            if (countryCode != null) {
                loadUserCountry(countryId, countryCode!!)
            } else {
                loadCountryHolidays(countryId)
            }
            // The selector is shown only when a country name also resolves.
            resolveCountryName(userSettings)?.let {
                showCountrySelector(Country(countryId, it))
            }
        }
    }

    private fun handleUiState(
        uiState: PublicHolidaysState
    ) = with(binding) {
        when (uiState) {
            is PublicHolidaysState.Loading -> {
                loadingIndicator.setVisibleWhen { true }
            }

            is PublicHolidaysState.Deleted -> {
                loadingIndicator.setVisibleWhen { false }
                // Removes the deleted holiday locally instead of reloading. For example, ids [3,
                // 7, 9] with a deleted id of 7 become [3, 9], and that list is emitted to redraw.
                val holidays = viewModel.holidays.value.toMutableList()
                holidays.removeIf {
                    it.id == uiState.id
                }
                emitHolidays(holidays)
            }

            is PublicHolidaysState.Loaded -> {
                loadingIndicator.setVisibleWhen { false }
                emitHolidays(uiState.holidays)
            }

            is PublicHolidaysState.Error -> {
                loadingIndicator.setVisibleWhen { false }
                // Hides the spinner and shows the message as a toast. The list on screen is left
                // unchanged.
                requireContext().showToast(uiState.message)
            }

            is PublicHolidaysState.Idle -> {
                loadingIndicator.setVisibleWhen { false }
            }
        }
    }

    private fun setupViews() = with(binding) {
        toolbarView.backButton.setOnClickListener(::onBackClick)
        toolbarView.titleView.text = LocalizedLabels.translate(R.string.public_holidays)
        addHolidayView.bind(AddDorvaNoView.ViewEntity(
            onViewClicked = ::onAddHolidayClick
        ))
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onAddHolidayClick() {
        showAddHolidayFragment()
    }

    private fun launchCollectors() = with(viewModel) {
        // Each flow gets its own coroutine because collect does not return while the flow is
        // active. repeatOnLifecycle stops collecting below STARTED and starts again when the view
        // is restarted.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                holidays.collect(::showHolidays)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                country.collect(::handleUiState)
            }
        }
    }

    private fun showAddHolidayFragment(
        holiday: Holiday? = null
    ) {
        // Builds the form arguments from the current fields. A missing uid becomes "", and a
        // missing country or company id becomes 0. With no holiday passed, the name and date are
        // blank and id and year are null.
        addFragment(
            childFragmentManager, R.id.childFragmentContainer, AddDorvaNoFragment.newInstance(
                AddDorvaNoFragmentArgs(
                    holiday = HolidayBody(
                        uid = countryCode ?: "",
                        countryId = viewModel.resolveCountryId(userSettings) ?: 0,
                        holidayName = holiday?.holidayName ?: "",
                        holidayDate = holiday?.holidayDate ?: "",
                        companyId = viewModel.resolveCompanyId(userSettings) ?: 0,
                    ),
                    holidayYear = holiday?.holidayYear,
                    id = holiday?.id
                )
            ), "AddDorvaNoFragment", true
        )
    }

    /**
     * Passes the current selection and settings so the child can start from them.
     */
    private fun openCountrySelectFragment(selectedCountry: Country?) {
        addFragment(
            childFragmentManager, R.id.childFragmentContainer, SelectHolidaysCountryFragment.newInstance(
                SelectHolidaysCountryFragmentArgs(
                    selectedCountry = selectedCountry,
                    userSettingsResponse = userSettings
                )
            ), "SelectHolidaysCountryFragment", true
        )
    }

    private fun emitHolidays(holidays: List<Holiday>) {
        // Launched in the fragment's own scope rather than the view's, so the emit is not tied to
        // the view lifecycle.
        lifecycleScope.launch {
            viewModel.holidays.emit(holidays)
        }
    }

    override fun onAttach(
        context: Context
    ) {
        // Injection runs before super.onAttach so viewModelFactory is set before anything can
        // reach viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PublicHolidaysBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDetach() {
        // Tells the parent true on every detach, before the base class handles detaching.
        notifyParent(true)
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reloads the holidays with the current
        // settings.
        loadCountrySettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These fields are set before the collectors start. onResume comes after onViewCreated, so
        // loadCountrySettings sees them.
        countryCode = args.userUid
        userSettings = args.userSettingsResponse
        setupViews()
        launchCollectors()
    }

    companion object {
        fun newInstance(args: PublicHolidaysFragmentArgs) = PublicHolidaysFragment().apply {
            arguments = Bundle().apply {
                putSerializable("PublicHolidaysFragmentArgs", args)
            }
        }

        // The company overtime screen opens it as factory.create(args).
        val factory get() = this

        /**
         * factory returns the companion itself, so factory.create(args) builds the same fragment
         * as newInstance(args).
         */
        fun create(args: PublicHolidaysFragmentArgs) = newInstance(args)
    }
}
