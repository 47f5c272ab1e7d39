/*
 * Builds each row in code as a horizontal layout, with the name stretching and the pay rate at its
 * end. It binds a fixed list, and taps go to onClick.
 */
package memberlist

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tech.branozo.atto.ui.settings.payrate.data.PayRateMember

/** Members with their pay rate; a tap reports the member. */
class PayRateMembersAdapter(
    private val members: List<PayRateMember>,
    private val onClick: (PayRateMember) -> Unit
) : RecyclerView.Adapter<PayRateMembersAdapter.Holder>() {

    class Holder(view: LinearLayout, val name: TextView, val payRate: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        /**
         * Sixteen dp in pixels for the current screen: at density 2.0 this is 32 px on every side.
         */
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val name = TextView(context).apply {
            // A zero width with weight 1 lets the name take all the space the pay rate leaves.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }
        val payRate = TextView(context)
        val row = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(name)
            addView(payRate)
        }
        return Holder(row, name, payRate)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = members[position]
        holder.name.text = member.name
        holder.payRate.text = member.payRate
        // Set on each bind, so a recycled row reports the member it now shows.
        holder.itemView.setOnClickListener { onClick(member) }
    }

    override fun getItemCount(): Int = members.size
}
