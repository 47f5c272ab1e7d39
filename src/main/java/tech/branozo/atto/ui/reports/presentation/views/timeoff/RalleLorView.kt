/*
 * A frame layout that fills a two-list panel from one RalleLorEntity. The title goes into
 * emptyText, subHeaderList goes into the primary list through TotalAdapter, and timeOffList goes
 * into the secondary list through PaidTimeOffAdapter. The divider decoration is added once at
 * construction, so bindViewEntity can run again to swap both adapters without stacking
 * decorations.
 */
package tech.branozo.atto.ui.reports.presentation.views.timeoff

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.RecyclerPanelBinding2
import app.timeoff.item.ReportsDividerFactory
import app.extensions.setVisibleWhen
import report.details.PaidTimeOffAdapter
import app.timeoff.item.ReportsListItemViewEntity
import app.reporttotal.TotalAdapter

class RalleLorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = RecyclerPanelBinding2.inflate(LayoutInflater.from(context), this, true)

    init {
        // Only the secondary list gets this divider; the primary list is left undecorated.
        val divider = ReportsDividerFactory.createDivider(context)
        binding.secondaryRecycler.addItemDecoration(divider)
    }

    fun bindViewEntity(viewEntity: RalleLorEntity)
    {
        binding.emptyText.setText(viewEntity.title)
        binding.primaryRecycler.adapter = TotalAdapter(viewEntity.subHeaderList)
        binding.secondaryRecycler.adapter = PaidTimeOffAdapter(viewEntity.timeOffList)

        // Visibility follows whether timeOffList has rows, so an empty time-off list hides it even
        // when sub-headers exist.
        binding.ralleLorDivider.setVisibleWhen {
            viewEntity.timeOffList.isNotEmpty()
        }
    }

    class RalleLorEntity(
        val title: String,
        val timeOffList: List<ReportsListItemViewEntity>,
        val subHeaderList: List<ReportsListItemViewEntity>
    )
}
