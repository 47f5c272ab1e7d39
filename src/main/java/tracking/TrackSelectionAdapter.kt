/*
 * Shows a single-choice list of track options with radio buttons; a row is checked when its id
 * equals FeatureFlags.locationTracking at bind time. Clicking a row moves the check to it, stores
 * its position in selectedPosition and passes its id to callback. When enabled is false, clicking
 * the first row opens the paywall sheet with the given use-case code instead. The adapter must be
 * attached to a RecyclerView before any click, because the click path reads the recyclerView field
 * set in onAttachedToRecyclerView.
 */
package tracking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.config.FeatureFlags
import app.extensions.showPaywallSheet
import app.res.LayoutRes
import app.res.ResourceIds
import kotlin.Function1

class TrackSelectionAdapter(
    private val items: List<TrackItem>,
    private val enabled: Boolean,
    private val enabledHourlyPayRateUseCaseCode: String,
    private val fragmentManager: FragmentManager,
    private val callback: Function1<Int, Unit>
) : RecyclerView.Adapter<TrackSelectionAdapter.TrackViewHolder>() {

    /**
     * lateinit, so reading it before onAttachedToRecyclerView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Stays NO_POSITION until a bound row matches the flag or a row is clicked;
     * findViewHolderForAdapterPosition returns null for it, so the first click unchecks nothing.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    private fun onItemClicked(
        position: Int,
        holder: TrackViewHolder,
        item: TrackItem,
        view: View
    ) {
        // Example: with enabled false and items [A, B], clicking A opens the paywall and leaves
        // the selection and callback untouched, while clicking B selects it normally.
        if (!enabled && position == 0) {
            showPaywallSheet(fragmentManager, enabledHourlyPayRateUseCaseCode)
            return
        }
        // Only the row that is currently visible can be unchecked here; if the previous row is off
        // screen, findViewHolderForAdapterPosition returns null and its button is reset when it is next bound.
        val prev = recyclerView.findViewHolderForAdapterPosition(selectedPosition) as TrackViewHolder?
        prev?.getRadioButton()?.isChecked = false
        holder.getRadioButton().isChecked = true
        selectedPosition = position
        // The callback runs last, when the visible check and selectedPosition already point at the
        // clicked row.
        callback(item.id)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.itemTrackSelection, parent, false)
        return TrackViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val item = items[position]
        holder.getTitleView().text = item.title
        holder.getDescriptionView().text = item.description

        if (holder.adapterPosition == itemCount - 1) {
            holder.getDivider().visibility = View.GONE
        }
        // Rebinding reads FeatureFlags.locationTracking, not selectedPosition, so after a rebind
        // the check follows whatever that flag holds.
        holder.getRadioButton().isChecked = (FeatureFlags.locationTracking == item.id)

        // Recording the position here lets a later click uncheck the row checked from the flag;
        // with the flag at 7 and id 7 at position 2, selectedPosition becomes 2.
        if (FeatureFlags.locationTracking == item.id) {
            selectedPosition = position
        }
        // Captures this bind's position and item; each rebind replaces the listener, so a recycled
        // holder never reports its old row.
        holder.itemView.setOnClickListener {
            onItemClicked(
                position,
                holder,
                item,
                it
            )
        }
    }

    override fun getItemCount() = items.size

    inner class TrackViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        private var titleView: TextView = itemLayoutView.findViewById(ResourceIds.trackTitle)
        private var descriptionView: TextView = itemLayoutView.findViewById(ResourceIds.trackDescription)
        private var radioButton: AppCompatRadioButton = itemLayoutView.findViewById(ResourceIds.trackRadioButton)
        private var divider: View = itemLayoutView.findViewById(ResourceIds.trackDivider)

        fun getTitleView(): TextView {
            return titleView
        }

        fun getDescriptionView(): TextView {
            return descriptionView
        }

        fun getRadioButton(): AppCompatRadioButton {
            return radioButton
        }

        fun getDivider(): View {
            return divider
        }
    }

    /**
     * id is the value compared with FeatureFlags.locationTracking and passed to callback when the
     * row is chosen.
     */
    data class TrackItem(
        val id: Int,
        val title: String,
        val description: String
    )
}
