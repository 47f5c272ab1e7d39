/*
 * Shows a fixed list of options as single text rows, each with a leading icon, and hands the
 * tapped row's Action to onAction. Rows are built in code in onCreateViewHolder and filled in
 * onBindViewHolder from items, which nothing here changes. refreshItem only asks the list to
 * rebind one row.
 */
package options

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * List of personalization options (job sites, job codes, time off, breaks, time display); a tap
 * reports the option's [Action].
 */
class DeleteListener(
    private val items: List<Item>,
    private val onAction: (Action) -> Unit
) : RecyclerView.Adapter<DeleteListener.Holder>() {

    sealed class Action {
        object JobSite : Action()
        object JobCode : Action()
        object TimeOff : Action()
        object JaltaLor : Action()
        object TimeOptions : Action()
    }

    data class Item(val action: Action, val icon: Int, val label: String)

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_VERTICAL
            // 16 dp, used both as the row padding and as the gap between the icon and the label.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.view.text = item.label
        // Uses the relative start drawable, so the icon moves to the right in right-to-left
        // layouts; the icon must be a drawable resource id, or 0 for none.
        holder.view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
        holder.view.setOnClickListener { onAction(item.action) }
    }

    override fun getItemCount(): Int = items.size

    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }
}
