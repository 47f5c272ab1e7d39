/*
 * Lists TimeSheetItem rows in a RecyclerView with one checked row and reports each tapped item
 * through callback. selectedPosition holds an item id, not an adapter position, and decides which
 * checkbox is shown checked. Each click updates it and the items' selected flags before invoking
 * callback. The last row hides its divider.
 */
package timesheet2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import utils.KeyboardUtils
import app.extensions.hideView
import app.extensions.showView
import app.res.LayoutRes
import app.res.ResourceIds

class RadiusOptionAdapter(
        private val context: Context,
        private val items: List<TimeSheetItem>,
        private var selectedPosition: Int,
        private val callback: (TimeSheetItem) -> Unit
) :
        RecyclerView.Adapter<RadiusOptionAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.timeSheetItem, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ItemViewHolder, position: Int) {
        // Stores the holder's adapter position into the item, where TimeSheetItem.index later
        // reads it.
        items[position].let { timeSheet ->
            timeSheet.position = holder.absoluteAdapterPosition
            holder.titleView.text = timeSheet.name
            // The checkbox is display-only, so selection happens only through the row click below.
            holder.checkBox.isEnabled = false
            holder.checkBox.isChecked = timeSheet.id == selectedPosition
            holder.itemView.setOnClickListener {
                // Flags are reset and all rows redrawn only when a different item is tapped;
                // tapping the current one still re-sends callback.
                if (!timeSheet.selected) {
                    items.map { it.selected = false }
                    timeSheet.selected = true
                    notifyItemRangeChanged(0, items.size)
                }
                selectedPosition = timeSheet.id
                callback.invoke(timeSheet)
            }
            when {
                (position == items.size - 1) -> holder.rootView.hideView()
                else -> holder.rootView.showView()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        when {
            // Caps the list height at seven 60dp rows: 10 items gives 420dp, and 3 items gives
            // 180dp.
            items.size > 7 -> recyclerView.layoutParams.height = KeyboardUtils.dpToPx(60f * 7, context)
            else -> recyclerView.layoutParams.height = KeyboardUtils.dpToPx(60f * items.size, context)
        }
    }

    inner class ItemViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val titleView: TextView = itemLayoutView.findViewById(ResourceIds.title)
        val checkBox: CheckBox = itemLayoutView.findViewById(ResourceIds.checkBox)
        /**
         * Holds the divider view, which bindItem hides on the last row.
         */
        val rootView: View = itemLayoutView.findViewById(ResourceIds.divider)
    }
}
