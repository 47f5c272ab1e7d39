/*
 * Shows a list of default pay rates with a footer link to add one. The label is a localized string
 * looked up by id and set once in init. Each bind call points the footer click at the entity's add
 * callback and hides the list when it has no rates. It then installs a new adapter whose item taps
 * pass the tapped rate to the edit callback. Calling bind again replaces both the listener and the
 * adapter, so only the latest entity's callbacks fire.
 */
package tech.branozo.atto.ui.settings.manageTeam.payrate

import adapters.DefaultPayRateAdapter
import app.ui.binding.ConstraintRecyclerBinding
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

class DefaultPayRateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot set to true makes the layout a child of this FrameLayout, so no
     * separate addView call is needed.
     */
    private val binding: ConstraintRecyclerBinding =
        ConstraintRecyclerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Carries the rates to show and the two click handlers, which the host supplies.
     */
    data class ViewEntity(
        val uid: String,
        val payRates: List<PayRateResponse>,
        val editPayRateClick: ((payRate: PayRateResponse) -> Unit),
        val addPayRateClick: (() -> Unit)
    )

    init {
        binding.footerText.setText(LocalizedLabels.instance.translateId(ResourceIds2.addDefaultPayRate))
    }

    fun bind(viewEntity: ViewEntity) {
        // The listener is reset on every bind so that it captures the current entity rather than
        // an earlier one.
        binding.footerText.setOnClickListener {
            onAddPayRateClick(viewEntity = viewEntity, view = it)
        }
        // The footer stays visible while the list is hidden, so a user with no rates can still add
        // the first one.
        if (viewEntity.payRates.isEmpty()) {
            binding.rcvDefaultPayRates.hideView()
        } else {
            binding.rcvDefaultPayRates.showView()
        }
        // The adapter is rebuilt on each bind instead of updated, which drops any previous adapter
        // state.
        binding.rcvDefaultPayRates.adapter = DefaultPayRateAdapter(
            data = viewEntity.payRates,
            valueCallback = {
                onEditPayRate(viewEntity = viewEntity, payRate = it)
            }
        )
    }

    private fun onAddPayRateClick(viewEntity: ViewEntity, view: View) {
        viewEntity.addPayRateClick.invoke()
    }

    private fun onEditPayRate(viewEntity: ViewEntity, payRate: PayRateResponse) {
        viewEntity.editPayRateClick.invoke(payRate)
    }
}
