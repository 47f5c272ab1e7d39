package tech.branozo.atto.ui.reports.presentation.views.mileage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.DualListBinding
import app.config.LocalizedLabels
import app.timeoff.item.ReportsDividerFactory
import app.reporttotal.TotalAdapter
import app.timeoff.item.ReportsListItemViewEntity
import app.res.ResourceIds2
import report.details.PaidTimeOffAdapter

/**
 * Custom view implementation that is used to show mileage information in the reports screen.
 * Provides addition of [ReportsListItemViewEntity] content.
 */
class MileageDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = DualListBinding
            .inflate(LayoutInflater.from(context), this, true)

    /**
     * Only the first list gets dividers; the totals list is left without them.
     */
    init {
        binding.firstList.addItemDecoration(
                ReportsDividerFactory.instance.createDivider(context)
        )
    }

    /**
     * Binds the given [ViewEntity] to the [PaidTimeOffAdapter] and the [TotalAdapter].
     */
    fun bind(viewEntity: ViewEntity) {
        binding.headerText.text = LocalizedLabels.instance
                .translateId(ResourceIds2.mileageDetailsTitle)

        // Mileage details and totals go to two separate lists, each with its own adapter, replaced
        // on every bind.
        binding.firstList.adapter =
                PaidTimeOffAdapter(viewEntity.milesDetails)

        binding.secondList.adapter =
                TotalAdapter(viewEntity.totals)
    }

    /**
     * Data model for the mileage information.
     */
    data class ViewEntity(
            val totals: List<ReportsListItemViewEntity>,
            val milesDetails: List<ReportsListItemViewEntity>
    )
}
