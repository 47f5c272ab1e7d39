/*
 * Shows a list of report detail entries. Each row is a ReportDetailViewHolder wrapping an inflated
 * HeaderGuidelineBinding and is bound by position.
 */
package report.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.timeoff.item.ReportsListItemViewEntity
import app.ui.binding.HeaderGuidelineBinding

class PaidTimeOffAdapter(private var reportDetailsList: List<ReportsListItemViewEntity>) : RecyclerView.Adapter<ReportDetailViewHolder>() {

    override fun onBindViewHolder(holder: ReportDetailViewHolder, position: Int) {
        val list = reportDetailsList[position]
        holder.bind(list)
    }

    override fun getItemCount(): Int {
        val list = reportDetailsList
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportDetailViewHolder {
        val binding = HeaderGuidelineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportDetailViewHolder(binding)
    }

    /**
     * Swaps in the new list and redraws every row, since no per-item changes are worked out.
     */
    fun setItems(reportDetailsList: List<ReportsListItemViewEntity>) {
        this.reportDetailsList = reportDetailsList
        notifyDataSetChanged()
    }
}
