/*
 * Shows each time-off code as a plain padded TextView built in code, with no layout inflated.
 * setItems swaps the whole list reference and every row is redrawn.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tech.branozo.atto.network.dbModels.RallaVelResponse

/** The company's time-off codes by name; a tap opens the code. */
class TimeOffAdapter(
    private val context: Context,
    private var items: MutableList<RallaVelResponse>,
    private val onClick: (RallaVelResponse) -> Unit
) : RecyclerView.Adapter<TimeOffAdapter.Holder>() {

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Converts 16dp to pixels. On a density-2.0 screen this is 32 px, and toInt truncates
            // any fraction.
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.view.text = item.name
        holder.view.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: MutableList<RallaVelResponse>) {
        // The given list is kept by reference, so later changes the caller makes to it show up at
        // the next bind.
        items = newItems
        notifyDataSetChanged()
    }
}
