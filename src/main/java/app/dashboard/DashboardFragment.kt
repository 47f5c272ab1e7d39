package app.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.resource.ViewModelFactory2
import app.config.LocalizedLabels
import app.dashboard.model.UiState
import app.dashboard2.ActivityStatus
import app.dashboard2.DashboardGridViewItem
import app.dashboard2.FeatureNavigationItem
import app.manageteam.ManageTeamFragment
import app.timeoff4.TimeOffRequestsFragment
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardFeatureNavigationView
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTeamActivityView
import tech.branozo.atto.ui.settings.SettingsFragment
import javax.inject.Inject

/**
 * The dashboard tab: the team activity overview (on the clock, clocked out, on break, not
 * active) as the server reports it, with a retry on error, and the grid of features (time off, settings).
 */
class DashboardFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory2

    private lateinit var viewModel: DashboardViewModel

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private lateinit var teamActivityView: DashboardTeamActivityView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        teamActivityView = DashboardTeamActivityView(requireContext())
        val featureNavigationView = DashboardFeatureNavigationView(requireContext())
        featureNavigationView.setViewEntity(DashboardFeatureNavigationView.ViewEntity(listOf(
            FeatureNavigationItem(LocalizedLabels.translate("time_off")) { open(TimeOffRequestsFragment.newInstance()) },
            FeatureNavigationItem(LocalizedLabels.translate("settings")) { open(SettingsFragment.newInstance()) },
            FeatureNavigationItem(LocalizedLabels.translate("manage_team")) { open(ManageTeamFragment.newInstance()) }
        )))
        return ScrollView(requireContext()).apply {
            addView(LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                addView(teamActivityView)
                addView(featureNavigationView)
            })
        }
    }

    /** Opens a screen over the main screen; Back returns here. */
    private fun open(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[DashboardViewModel::class.java]
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.shiftsStateFlow.collect { state ->
                when (state) {
                    is UiState.Success -> state.teamActivity.activities.let {
                        teamActivityView.bind(
                            DashboardTeamActivityView.ViewEntity(
                                item(it.onTheClock), item(it.clockedOut), item(it.onBreak), item(it.notActive)
                            ) {}
                        )
                    }
                    is UiState.Error -> teamActivityView.showError(
                        LocalizedLabels.translate("something_went_wrong"), state.errorMessage
                    ) { viewModel.refreshShiftsState() }
                    else -> teamActivityView.showEmpty()
                }
            }
        }
        viewModel.refreshShiftsState()
    }

    private fun item(status: ActivityStatus) =
        DashboardGridViewItem(status.count.toString(), status.text, status.color)

    companion object {
        fun newInstance() = DashboardFragment()
    }
}
