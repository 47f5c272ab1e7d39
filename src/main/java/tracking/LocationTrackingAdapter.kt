/*
 * Lists members in a RecyclerView, each with a name and a location-tracking switch, and reports
 * each user toggle to callback as a pair of the member's userId and the new checked state. The
 * adapter never changes the member list; each switch is set from locationTrackingEnabled when the
 * row is bound. On attach it sizes the RecyclerView to hold every row.
 */
package tracking

import utils.KeyboardUtils
import kotlin.Pair
import kotlin.Function1
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.locationTracking.LocationTrackingResponse

class LocationTrackingAdapter(
    private val context: Context,
    private val members: List<LocationTrackingResponse>,
    private val callback: Function1<Pair<Int, Boolean>, Unit>
) : RecyclerView.Adapter<LocationTrackingAdapter.MemberViewHolder>() {

    private fun onCheckedChanged(
        member: LocationTrackingResponse,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // userId is force-unwrapped, so toggling a member whose userId is null throws here.
        callback(Pair(member.userId!!, isChecked))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.itemLocationTracking, parent, false)
        return MemberViewHolder(view)
    }

    /**
     * Writes into the RecyclerView's existing layout params, so they must already be set when the
     * adapter is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Height is the member count times the pixel value dpToPx gives for 57 dp; for 3 members
        // that is three rows' worth, and an empty list gives height 0.
        recyclerView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Sized to show every row at once
        recyclerView.layoutParams.height = members.size * KeyboardUtils.dpToPx(
            57F,
            context
        )
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = members[position]

        holder.getTxtName().text = member.name
        // A recycled holder still carries the previous member's listener, which setting isChecked
        // would otherwise fire with that member's userId.
        holder.getSwitchView().setOnCheckedChangeListener(null)
        // Throws if locationTrackingEnabled is null.
        holder.getSwitchView().isChecked = member.locationTrackingEnabled!!
        if (holder.adapterPosition == itemCount - 1) {
            holder.getDivider().visibility = View.GONE
        }
        // The listener is attached only after isChecked is set, so binding does not
        // trigger the callback.
        holder.getSwitchView().setOnCheckedChangeListener { button, isChecked ->
            onCheckedChanged(member, button, isChecked)
        }
    }

    override fun getItemCount() = members.size

    /**
     * Looks up the three child views once per holder, so binding a row does not search the view
     * tree.
     */
    inner class MemberViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        private var nameView: TextView = itemLayoutView.findViewById(ResourceIds.txtName)
        private var switchView: SwitchCompat = itemLayoutView.findViewById(ResourceIds.switchLocationTracking)
        private var dividerView: View = itemLayoutView.findViewById(ResourceIds.memberDivider)

        fun getTxtName(): TextView {
            return nameView
        }

        fun getSwitchView(): SwitchCompat {
            return switchView
        }

        fun getDivider(): View {
            return dividerView
        }
    }
}
