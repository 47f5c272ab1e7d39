/*
 * Displays a fixed list of time card rows. For each position it inflates an OverlayRowBinding row
 * and the holder copies that entry's strings. The list is kept as passed in, and nothing here
 * notifies RecyclerView of changes.
 */
package reports.timecard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OverlayRowBinding

class TimeCardAdapter(private val items: List<ReportsTimeCardListItemViewEntity>) :
    RecyclerView.Adapter<TimeCardViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeCardViewHolder {
        val inflate = LayoutInflater.from(parent.context)
        // The row is not attached here (false), because RecyclerView adds rows itself.
        val viewDataBinding = OverlayRowBinding.inflate(inflate, parent, false)
        return TimeCardViewHolder(viewDataBinding)
    }

    override fun onBindViewHolder(holder: TimeCardViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
