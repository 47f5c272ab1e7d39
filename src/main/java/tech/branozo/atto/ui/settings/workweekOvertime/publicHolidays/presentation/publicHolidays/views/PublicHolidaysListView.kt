/*
 * Shows Holiday items in a RecyclerView. The constructor inflates the frame, attaches one
 * PublicHolidaysAdapter and adds a divider. bind then passes the click handlers and the list into
 * that same adapter, so repeated bind calls reuse the adapter rather than creating a new one.
 */
package tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.presentation.publicHolidays.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import adapters.PublicHolidaysAdapter
import callback.ValueCallback
import app.ui.binding.RecyclerFrameBinding
import app.timeoff.item.ReportsDividerFactory
import holiday.model.Holiday

class PublicHolidaysListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    data class ViewEntity(
        val holidays: List<Holiday>,
        val onViewClicked: ValueCallback<Holiday>,
        val onViewLongClicked: ValueCallback<Holiday>
    )

    private val binding: RecyclerFrameBinding =
        RecyclerFrameBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter: PublicHolidaysAdapter = PublicHolidaysAdapter()
    init {
        binding.itemsList.adapter = adapter
        /**
         * Added in init, not in bind, because each addItemDecoration call adds another decoration
         * and repeated binds would stack dividers.
         */
        binding.itemsList.addItemDecoration(ReportsDividerFactory.createDivider(context))
    }

    fun bind(viewEntity: ViewEntity) {
        adapter.setOnItemClickListener(viewEntity.onViewClicked)
        adapter.setOnItemLongClickListener(viewEntity.onViewLongClicked)
        adapter.setItems(viewEntity.holidays)
    }
}
