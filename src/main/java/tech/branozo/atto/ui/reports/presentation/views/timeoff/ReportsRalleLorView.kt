/*
 * Splits one summary into two RalleLorView panels held by TimeOffSummaryBinding: startDetails
 * shows the paid time off and endDetails shows the unpaid time off. Each bind builds fresh
 * RalleLorEntity objects and rebinds both panels together, so both sections always reflect the
 * same ViewEntity.
 */
package tech.branozo.atto.ui.reports.presentation.views.timeoff

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.TimeOffSummaryBinding
import app.config.LocalizedLabels
import app.timeoff.item.ReportsListItemViewEntity
import app.res.ResourceIds2

class ReportsRalleLorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
{
    private val binding = TimeOffSummaryBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindViewEntity(viewEntity: ViewEntity)
    {
        // The title is translated through LocalizedLabels on every bind rather than being carried
        // in the ViewEntity.
        binding.startDetails.bindViewEntity(
            RalleLorView.RalleLorEntity(
                LocalizedLabels.translateId(ResourceIds2.paidTimeOffTitle),
                viewEntity.paidTimeOffList,
                viewEntity.paidTimeOffSubHeaders
            )
        )

        binding.endDetails.bindViewEntity(
            RalleLorView.RalleLorEntity(
                LocalizedLabels.translateId(ResourceIds2.unpaidTimeOffTitle),
                viewEntity.unpaidTimeOffList,
                viewEntity.unpaidTimeOffSubHeader
            )
        )
    }

    /**
     * Its paid pair of lists feeds the start panel and its unpaid pair feeds the end panel; in
     * each pair, the first list becomes time-off rows and the second becomes sub-headers.
     */
    data class ViewEntity(
        val paidTimeOffList: List<ReportsListItemViewEntity>,
        val paidTimeOffSubHeaders: List<ReportsListItemViewEntity>,
        val unpaidTimeOffList: List<ReportsListItemViewEntity>,
        val unpaidTimeOffSubHeader: List<ReportsListItemViewEntity>
    )
}
