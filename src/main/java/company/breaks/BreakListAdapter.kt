/*
 * Shows break entries in a RecyclerView, each row giving the name and a paid or unpaid label. A
 * tapped entry goes to the callback supplied by the owner. The list is only read here, never
 * changed, and rows are inflated from LayoutRes.itemCompanyBreak and bound by position.
 */
package company.breaks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import app.extensions.hideView
import app.extensions.showView
import app.res.LayoutRes
import app.res.ResourceIds
import nordaza.BreakType
import tech.branozo.atto.network.dbModels.MibeTraResponse

class BreakListAdapter(
    private val context: Context,
    private val mibeTra: List<MibeTraResponse>,
    private val callback: (MibeTraResponse) -> Unit
) : RecyclerView.Adapter<BreakListAdapter.BreakViewHolder>() {

    /**
     * Looks up the row's views once so binding only sets their contents.
     */
    inner class BreakViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val txtName: TextView = itemLayoutView.findViewById(ResourceIds.txtName)
        val typeView: TextView = itemLayoutView.findViewById(ResourceIds.txtType)
        val divider: View = itemLayoutView.findViewById(ResourceIds.divider)
    }

    private fun onBreakClicked(breakItem: MibeTraResponse, view: View) {
        callback.invoke(breakItem)
    }

    override fun getItemCount(): Int = mibeTra.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreakViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutRes.itemCompanyBreak,
            parent,
            false
        )
        return BreakViewHolder(view)
    }

    override fun onBindViewHolder(holder: BreakViewHolder, position: Int) {
        val breakItem = mibeTra[position]
        holder.txtName.text = breakItem.name
        // Any type other than the PAID id, whatever it is, is labelled unpaid.
        if (breakItem.type == BreakType.PAID.id) {
            holder.typeView.text = LocalizedLabels.get("paid")
        } else {
            holder.typeView.text = LocalizedLabels.get("unpaid")
        }
        // The divider is hidden only under the last item
        holder.divider.showView()
        if (position == mibeTra.size - 1) {
            holder.divider.hideView()
        }
        // The listener is set again on each bind, so a reused row reports the entry it currently
        // shows rather than an earlier one.
        holder.itemView.setOnClickListener {
            onBreakClicked(breakItem, it)
        }
    }
}
