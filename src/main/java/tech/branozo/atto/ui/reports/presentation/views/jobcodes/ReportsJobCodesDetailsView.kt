package tech.branozo.atto.ui.reports.presentation.views.jobcodes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.TimeCardListBinding
import app.config.LocalizedLabels
import app.timeoff.item.ReportsDividerFactory
import app.res.ResourceIds2
import report.details.PaidTimeOffAdapter
import app.timeoff.item.ReportsListItemViewEntity

/**
 * Custom view implementation that is used to show job code details.
 * These details will have predefined text in pre-defined place of each item.
 */
class ReportsJobCodesDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflating with attachToRoot true adds the layout as a child of this FrameLayout, so no
     * separate addView call is needed.
     */
    private val binding = TimeCardListBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        // The divider is added once here; adding it in bindViewEntities would stack another
        // decoration on every bind.
        binding.list.addItemDecoration(
            ReportsDividerFactory.instance.createDivider(context)
        )
    }

    /**
     * Binds the given [JobCodesViewEntity] to the view and its [PaidTimeOffAdapter].
     */
    fun bindViewEntities(viewEntity: JobCodesViewEntity) {
        binding.title.text = LocalizedLabels.instance
            .translateId(ResourceIds2.jobCodesDetailsTitle)
        // The listener captures this viewEntity, so each bind replaces the callback from the
        // previous entity.
        binding.button.setOnClickListener {
            viewEntity.onSearchClick()
        }
        // A new adapter is created on every bind, so the list is fully replaced rather than
        // diffed.
        val adapter = PaidTimeOffAdapter(viewEntity.jobCodesDetailsList)
        binding.list.adapter = adapter
    }

    /**
     * Data model for the job codes details view.
     */
    class JobCodesViewEntity(
        val jobCodesDetailsList: List<ReportsListItemViewEntity>,
        val onSearchClick: () -> Unit
    )
}
