/*
 * Shows a list of pay rates tied to job codes, using the same bind pattern as the default-rate
 * list. The footer label and a divider decoration are set once in init. Each bind call wires the
 * footer to the add callback, hides the list when there are no rates, and installs a new adapter.
 * Item edits arrive as job-coded rates. They are converted to the plain pay rate type before
 * reaching the host, so the host's edit handler has the same signature for both lists.
 */
package tech.branozo.atto.ui.settings.manageTeam.payrate

import app.ui.binding.ProfileHeaderBinding2
import app.payrate4.PayRateWithJobCodeName
import adapters.JobPayRateAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.config.LocalizedLabels
import app.extensions.hideView
import app.extensions.showView
import app.res.ResourceIds2
import tech.branozo.atto.network.payrate.PayRateResponse
import app.timeoff.item.ReportsDividerFactory

class JobPayRateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attaching to this FrameLayout at inflate time makes the layout its child directly.
     */
    private val binding: ProfileHeaderBinding2 =
        ProfileHeaderBinding2.inflate(LayoutInflater.from(context), this, true)

    data class ViewEntity(
        val uid: String,
        val payRates: List<PayRateWithJobCodeName>,
        val editPayRateClick: (payRate: PayRateResponse) -> Unit,
        val addPayRateClick: (() -> Unit)
    )

    init {
        binding.footerText.setText(LocalizedLabels.instance.translateId(ResourceIds2.addJobPayRate))
        // The divider is added in init rather than in bind, because addItemDecoration stacks, and
        // calling it on every bind would draw repeated dividers.
        binding.rcvJobPayRates.addItemDecoration(ReportsDividerFactory.instance.createDivider(context))
    }

    fun bind(viewEntity: ViewEntity) {
        binding.footerText.setOnClickListener {
            onAddPayRateClick(viewEntity = viewEntity, view = it)
        }
        // An empty list hides the recycler, while the footer remains tappable so a first rate can
        // be added.
        if (viewEntity.payRates.isEmpty()) {
            binding.rcvJobPayRates.hideView()
        } else {
            binding.rcvJobPayRates.showView()
        }
        // Each bind call builds a fresh adapter whose callback captures this entity, so item taps
        // always reach the most recently bound handlers.
        binding.rcvJobPayRates.adapter = JobPayRateAdapter(
            data = viewEntity.payRates,
            rateChangeCallback = {
                onEditPayRate(viewEntity = viewEntity, payRate = it)
            }
        )
    }

    /**
     * The view argument is not used, and the call simply forwards to the entity's add handler.
     */
    private fun onAddPayRateClick(viewEntity: ViewEntity, view: View) {
        viewEntity.addPayRateClick.invoke()
    }

    // Converts the job pay rate into a PayRateResponse for the edit callback.
    private fun onEditPayRate(viewEntity: ViewEntity, payRate: PayRateWithJobCodeName) {
        // Only the id, company id, job code id, hourly rate and effective date are copied. The job
        // code name is not passed on to the edit handler.
        viewEntity.editPayRateClick.invoke(with(payRate) {
            PayRateResponse(
                hourlyRate = hourlyRate,
                effectiveFrom = effectiveFrom,
                id = id,
                companyId = companyId,
                jobCodeId = jobCodeId
            )
        })
    }
}
