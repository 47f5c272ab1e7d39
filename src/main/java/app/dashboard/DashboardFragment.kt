package app.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.resource.ViewModelFactory2
import app.config.LocalizedLabels
import app.dashboard.model.UiState
import app.dashboard2.ActivityStatus
import app.dashboard2.DashboardGridViewItem
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTeamActivityView
import javax.inject.Inject

/**
 * The dashboard tab: the team activity overview (on the clock, clocked out, on break, not
 * active) as the server reports it, with a retry on error.
 */
class DashboardFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory2

    private lateinit var viewModel: DashboardViewModel

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DashboardTeamActivityView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val teamActivityView = view as DashboardTeamActivityView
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
