/*
 * Lets the user pick a holiday country from two lists and save it, either to the passed user
 * settings or to the company. Once the view is created, it wires the toolbar, asks the view model
 * to fetch countries, then collects the view model's state while started and watches the
 * selected-country LiveData. A Success state fills both lists and reapplies the current or
 * preselected country. Tapping a row stores that choice in the view model and marks it in both
 * lists. Saved calls notifyParent with true and goes back, while the back button calls it with
 * false first.
 */
package selectcountry

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.LocalizedLabels
import dagger.android.support.AndroidSupportInjection
import app.extensions.hideView
import app.extensions.showToast
import app.extensions.showView
import app.res.DrawableRes
import app.res.ResourceIds
import app.ui.base.BaseFragment
import app.ui.binding.CountriesListBinding
import holiday.model.Country
import javax.inject.Inject
import kotlinx.coroutines.launch
import publicholidays2.HolidayState
import publicholidays2.PublicHolidaysViewModel
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.presentation.selectCountry.views.CountriesListView

class SelectHolidaysCountryFragment : BaseFragment() {

    /**
     * Read lazily on first use, so the fragment must have been built through newInstance;
     * otherwise requireArguments or the cast throws.
     */
    private val args: SelectHolidaysCountryFragmentArgs by lazy {
        requireArguments().getSerializable(BUNDLE_KEY_ARGS) as SelectHolidaysCountryFragmentArgs
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built from the injected factory, so nothing may read viewModel before onAttach has run the
     * injection.
     */
    private val viewModel: PublicHolidaysViewModel by viewModels { viewModelFactory }

    private var binding: CountriesListBinding? = null
    /**
     * Throws if used while binding is null, that is before onCreateView or after onDestroy.
     */
    private val requireBinding get() = binding!!

    override fun onAttach(context: Context) {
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
        binding = CountriesListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeState()
    }

    private fun setupViews() {
        requireBinding.toolbar.backButton.setOnClickListener { onCloseClicked() }
        setupEditButton()
        // Runs on every view creation, so countries are fetched again whenever the view is
        // recreated.
        viewModel.fetchCountries()
    }

    private fun setupEditButton() {
        requireBinding.toolbar.titleText.text = LocalizedLabels.translateId(ResourceIds.selectCountryTitle)
        requireBinding.toolbar.txtEdit.text = LocalizedLabels.translateId(ResourceIds.editLabel)
        // The button is always shown, but whether it is enabled is decided later by
        // updateEditButton.
        showView(requireBinding.toolbar.txtEdit)
        requireBinding.toolbar.txtEdit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                DrawableRes.editButtonColor
            )
        )
        requireBinding.toolbar.txtEdit.setOnClickListener { onEditClicked() }
    }

    // Saves the chosen country for the user when user settings were passed, otherwise for the company.
    private fun onEditClicked() {
        // With no selected country nothing is saved; the Edit button is disabled in that case too.
        viewModel.countryEventsLiveData.value?.let { country ->
            val userSettingsResponse = args.userSettingsResponse
            if (userSettingsResponse != null) {
                viewModel.updateUserPublicHoliday(country, userSettingsResponse)
            } else {
                viewModel.updateCompanyPublicHoliday(country)
            }
        }
    }

    private fun onCloseClicked() {
        notifyParent(false)
        requireActivity().onBackPressed()
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so the
            // current state is rendered again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.readOnlyState.collect { state ->
                    renderState(state)
                }
            }
        }

        // Each change of the selection re-evaluates whether Edit is enabled.
        viewModel.countryEventsLiveData.observe(viewLifecycleOwner) {
            updateEditButton()
        }
    }

    private fun renderState(state: HolidayState) {
        when (state) {
            is HolidayState.Loading -> {
                showView(requireBinding.loadingIndicator)
            }

            is HolidayState.Idle -> {
                hideView(requireBinding.loadingIndicator)
            }

            is HolidayState.Error -> {
                hideView(requireBinding.loadingIndicator)
                showToast(requireContext(), state.errorMessage)
            }

            is HolidayState.Success -> {
                hideView(requireBinding.loadingIndicator)

                // The pair's second list fills countriesList and its first fills searchList; both
                // share the same click handling.
                requireBinding.countriesList.bind(
                    CountriesListView.ViewEntity(
                        countries = state.countries.second,
                        onViewClicked = { country ->
                            applyCountry(country)
                        }
                    )
                )

                requireBinding.searchList.bind(
                    CountriesListView.ViewEntity(
                        countries = state.countries.first,
                        onViewClicked = { country ->
                            applyCountry(country)
                        }
                    )
                )

                // Every Success state reapplies the current selection, falling back to the
                // preselected country when none has been made yet.
                (viewModel.countryEventsLiveData.value ?: args.selectedCountry)?.let { applyCountry(it) }
            }
            HolidayState.Saved -> {
                hideView(requireBinding.loadingIndicator)
                // Only a Saved state reports true, so closing through the back button never
                // reports a change.
                notifyParent(true)
                requireActivity().onBackPressed()
            }
        }
    }

    private fun applyCountry(country: Country) {
        // The view model is updated before the lists, and both lists get the same country so their
        // selection markers agree.
        viewModel.selectCountry(country)

        requireBinding.countriesList.setSelectedCountry(country)
        requireBinding.searchList.setSelectedCountry(country)
    }

    private fun updateEditButton() {
        requireBinding.toolbar.txtEdit.isEnabled = hasSelectedCountry()
    }

    private fun hasSelectedCountry(): Boolean {
        // A selection exists exactly when the LiveData holds a non-null country.
        return viewModel.countryEventsLiveData.value != null
    }


    companion object {
        /**
         * Same key is used to write the args in newInstance and to read them back in args.
         */
        private const val BUNDLE_KEY_ARGS = "SelectHolidaysCountryFragmentArgs"

        fun newInstance(args: SelectHolidaysCountryFragmentArgs): SelectHolidaysCountryFragment {
            return SelectHolidaysCountryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_ARGS, args)
                }
            }
        }
    }
}
