/*
 * Shows a timesheet summary made of a loading shimmer, a payroll block with a paid/unpaid bar, a
 * per-day hours details view, and a mileage summary box whose button opens SettingsDialog. Data
 * arrives either through fragment arguments read in onViewCreated or through the public bind
 * methods that the host calls later. Every method dereferences the binding, so each must run only
 * between onCreateView and onDestroyView. showLoadingState hides the content and restarts the
 * shimmer, and bindPayroll reverses that by stopping the shimmer before filling the views.
 */
package app.timesheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.extensions.hideView
import app.extensions.setVisibleWhen
import app.extensions.showView
import app.ui.binding.TimesheetBinding
import app.timesheets.adapter.HoursAdapter
import mileage.MileageViewEntity
import kotlin.text.uppercase
import tech.branozo.atto.network.timesheets.newtimesheets.Overview
import app.res.ResourceIds2
import tech.branozo.atto.network.timesheets.newtimesheets.Payroll
import tech.branozo.atto.ui.reports.presentation.oldimpl.mileagebox.MileageSummaryBoxView
import app.config.FeatureFlags
import app.config.LocalizedLabels

class TimesheetDetailsFragment : Fragment() {

    companion object {
        fun newInstance() = TimesheetDetailsFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view tree after
     * its view is destroyed. Each !! access throws if it is called outside that window.
     */
    private var binding: TimesheetBinding? = null

    /** The timesheets host's names for bindPayroll and showMileageSummary. */
    fun bindOverview(hoursTotals: List<Overview>?, payroll: Payroll?) = bindPayroll(hoursTotals, payroll)

    fun bindOverviewExtras(mileageViewEntity: MileageViewEntity) = showMileageSummary(mileageViewEntity)

    fun showMileageSummary(mileageViewEntity: MileageViewEntity) {
        // The predicate is constant, so this call always requests the box to be visible, which
        // undoes the hidden state left by showLoadingState.
        binding!!.mileageSummaryBoxView.setVisibleWhen { true }

        val viewEntity = MileageSummaryBoxView.ViewEntity(
            mileageData = mileageViewEntity,
            showTrackingDisabled = !mileageViewEntity.isMileageTrackingEnabled,
            onButtonClickListener = { showSettingsDialog() }
        )

        binding!!.mileageSummaryBoxView.bind(viewEntity)
    }

    /**
     * Stops the shimmer, fills the payment block only when payroll is non-null, and then always
     * binds the hours details. With a null payroll, the payment layout keeps whatever visibility
     * it had before.
     */
    fun bindPayroll(hoursTotals: List<Overview>?, payroll: Payroll?) {
        binding!!.summaryInclude.shimmerLayout.hideView()
        binding!!.summaryInclude.shimmerLayout.stopShimmer()

        payroll?.let {
            binding!!.paymentLayout.showView()
            binding!!.rateText.text = it.estTotalPay
            binding!!.amountText.text = it.paidHours
            binding!!.noteText.text = it.unpaidHours

            (binding!!.dividerView.layoutParams as LinearLayout.LayoutParams).apply {
                weight = it.barPercentage
                binding!!.dividerView.layoutParams = this
            }
            (binding!!.bottomDivider.layoutParams as LinearLayout.LayoutParams).apply {
                weight = 100 - it.barPercentage
                binding!!.bottomDivider.layoutParams = this
            }
        }

        bindTimesheetDetails(hoursTotals)
    }

    private fun bindTimesheetDetails(hoursTotals: List<Overview>?) {
        // The details view is shown only for a non-empty list and hidden for null or empty input,
        // but the mapper still runs with that input.
        binding!!.timesheetDetailsView.setVisibleWhen { hasTimesheetItems(hoursTotals) }

        val timesheetItems = TimesheetItemMapper.map(hoursTotals)
        binding!!.timesheetDetailsView.setTimesheetDetails(timesheetItems)
    }

    private fun showSettingsDialog() {
        val context = requireContext()

        // The location feature flag picks both the description and the button: when the flag is
        // enabled, the dialog shows the enabled text with the settings button, and otherwise it
        // shows the disabled text and hides the button.
        SettingsDialog(context).apply {
            bind(
                SettingsDialog.ViewEntity(
                    descriptionRes = if (FeatureFlags.isLocationEnabled) {
                        ResourceIds2.settingsDescriptionEnabled
                    } else {
                        ResourceIds2.settingsDescriptionDisabled
                    },
                    settingsButtonVisible = FeatureFlags.isLocationEnabled,
                    onSettingsButtonClickListener = { showNotImplementedToast() }
                )
            )
        }.also { dialog ->
            dialog.show()
        }
    }

    private fun showNotImplementedToast() {
        Toast.makeText(requireContext(), "Not implemented!", Toast.LENGTH_LONG).show()
    }

    /**
     * Null and an empty list both give false.
     */
    private fun hasTimesheetItems(hoursTotals: List<Overview>?) = hoursTotals?.isNotEmpty() == true

    /**
     * Hides every content section, then shows and starts the shimmer. bindPayroll ends this state,
     * and showMileageSummary shows the mileage box again.
     */
    fun showLoadingState() {
        binding!!.mileageSummaryBoxView.setVisibleWhen { false }
        binding!!.timesheetDetailsView.setVisibleWhen { false }
        binding!!.totalsTopLine.setVisibleWhen { false }
        binding!!.paymentLayout.setVisibleWhen { false }
        binding!!.summaryInclude.shimmerLayout.setVisibleWhen { true }

        binding!!.summaryInclude.shimmerLayout.startShimmer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = TimesheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Header labels are translated and then upper-cased with the locale from LocalizedLabels,
        // so the casing follows that locale's rules.
        binding!!.dateText.text = LocalizedLabels.translate("est_total_pay").uppercase(LocalizedLabels.currentLocale())
        binding!!.totalText.text = LocalizedLabels.translate("paid_hours").uppercase(LocalizedLabels.currentLocale())
        binding!!.statusText.text = LocalizedLabels.translate("unpaid_hours").uppercase(LocalizedLabels.currentLocale())

        // The placeholder list is filled with eight copies of the translated total_hours label.
        binding!!.summaryInclude.hoursList.adapter = HoursAdapter(listOf(
            LocalizedLabels.translate("total_hours"),
            LocalizedLabels.translate("total_hours"),
            LocalizedLabels.translate("total_hours"),
            LocalizedLabels.translate("total_hours"),
            LocalizedLabels.translate("total_hours"),
            LocalizedLabels.translate("total_hours"),
            LocalizedLabels.translate("total_hours"),
            LocalizedLabels.translate("total_hours"),
        ))

        // The shimmer starts at once and keeps running until data is bound.
        binding!!.summaryInclude.shimmerLayout.startShimmer()

        // Both arguments are optional. newInstance sets no arguments, so on that path both values
        // stay null and the shimmer runs until the host calls bindPayroll or bindOverview.
        val hourOverview = arguments?.getParcelableArrayList<Overview>("overview")

        val payroll = arguments?.getParcelable<Payroll>("payroll")

        // Binding runs when either value is present, so a payroll alone or an hours list alone is
        // enough. bindPayroll also hides and stops the shimmer, which makes the two lines before
        // it repeat that step.
        if (hourOverview != null || payroll != null) {
            binding!!.summaryInclude.shimmerLayout.hideView()
            binding!!.summaryInclude.shimmerLayout.stopShimmer()
            bindPayroll(hourOverview, payroll)
        }
    }

}
