/*
 * Shows break codes as single-choice checkbox rows that can be narrowed by a name search. filter
 * rebuilds the visible list from an unchanging copy of the full list, and bindItem draws each
 * visible row. A tap moves the checkmark and remembers the chosen position and item, then reports
 * the item through onBreakSelected.
 */
package app.mibetra

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import java.util.Locale
import tech.branozo.atto.network.dbModels.MibeTraResponse

class BreakCodesAdapter(
    private val context: Context,
    breaks: List<MibeTraResponse>,
    private val onBreakSelected: (MibeTraResponse?) -> Unit
) : RecyclerView.Adapter<BreakCodesAdapter.BreakViewHolder>() {
    private var breakList: List<MibeTraResponse> = breaks
    /**
     * Copied once so every filter call searches all codes; narrowing a query and then widening it
     * brings removed rows back.
     */
    private val fullList = ArrayList<MibeTraResponse>(breakList)
    private var selectedPosition = -1
    private var selectedItem: MibeTraResponse? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Kept so onItemClick can find the holder of the previously checked row, which means no click
     * can be handled before attachment.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun getItemCount() = breakList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreakViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_break_code, parent, false)
        return BreakViewHolder(view)
    }

    override fun onBindViewHolder(holder: BreakViewHolder, position: Int) {
        bindItem(holder, position)
    }

    // Filters the list of break codes based on the search text
    fun filter(text: String) {
        val filteredList = ArrayList<MibeTraResponse>()
        // Both sides are lowercased with the default locale; an empty query keeps every item with
        // a non-null name, and items with a null name never match.
        fullList.filterTo(filteredList) { item -> item.name?.lowercase(Locale.getDefault())?.contains(text.lowercase(Locale.getDefault())) ?: false }
        breakList = filteredList
        // The checkmark follows the item by equality: if the chosen code was at index 3 and the
        // filter puts it first, selectedPosition becomes 0; if it is filtered out, it becomes -1
        // but selectedItem is kept for later filters.
        selectedPosition = selectedItem?.let { filteredList.indexOf(it) } ?: -1
        notifyDataSetChanged()
    }

    // Binds data to the item view holder
    fun bindItem(holder: BreakViewHolder, position: Int) {
        val jobItem = breakList[position]
        holder.nameView.text = jobItem.name
        holder.checkBox.isChecked = position == selectedPosition
        holder.itemView.setOnClickListener {
            onItemClick(holder, position, jobItem, it)
        }

        if (position == breakList.size - 1) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
    }

    // Handles item click event, updating selection and triggering the callback
    private fun onItemClick(
        holder: BreakViewHolder,
        position: Int,
        jobItem: MibeTraResponse,
        it: View
    ) {
        (recyclerView.findViewHolderForAdapterPosition(selectedPosition) as BreakViewHolder?)?.checkBox?.isChecked =
            false
        // The old row is unchecked through its holder only while it is laid out; off-screen rows
        // pick up the change when rebound, because bindItem compares against selectedPosition.
        holder.checkBox.isChecked = true
        selectedPosition = position
        selectedItem = jobItem
        onBreakSelected.invoke(jobItem)
    }

    // ViewHolder class to hold references to the item views
    inner class BreakViewHolder(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView) {
        var nameView: TextView = itemLayoutView.findViewById(R.id.txtBreakName)!!
        var checkBox: CheckBox = itemLayoutView.findViewById(R.id.checkBoxBreak)!!
        val divider: View = itemLayoutView.findViewById(R.id.divider)!!
    }
}
