/*
 * Shows the preset filters as RecyclerView rows, marking the selected one with a visible icon and
 * a selected text style. The dialog calls select on a row tap and clearSelection on a manual
 * calendar tap. Both change the selected flags in the list it was given and rebind every row.
 * selectionChanged records whether select has run since the last clear.
 */
package daterange

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisibleWhen
import tech.branozo.atto.R.color as ColorRes
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.R.color as CalendarColors
import tech.branozo.atto.R.style as TextStyleRes

internal class RangeFilterAdapter(private val context: Context, private val rangeCalendarFilters : List<RangeCalendarFilter>) :  RecyclerView.Adapter<RangeFilterAdapter.FilterViewHolder>() {

    private var selectionChanged = false

    /**
     * Clears every flag before setting one, so exactly one filter ends up selected; map is used
     * here only for its side effect.
     */
    internal fun select(position: Int) {
        rangeCalendarFilters.map {
            it.selected = false
        }

        rangeCalendarFilters[position].selected = true
        notifyDataSetChanged()
        selectionChanged = true
    }

    override fun onBindViewHolder(holder: RangeFilterAdapter.FilterViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: RangeFilterAdapter.FilterViewHolder, position: Int) {

        val filter = rangeCalendarFilters[position]

        val set = ConstraintSet()
        set.clone(holder.container)

        holder.labelView.text = filter.name

        holder.iconView.setVisibleWhen {
            filter.selected
        }

        if (filter.selected) {
            // The colour is set after the text appearance so that the explicit colour overrides
            // any colour the style applies.
            holder.labelView.setTextAppearance(TextStyleRes.filter_selected)
            holder.labelView.setTextColor(ContextCompat.getColor(context, CalendarColors.selected_filter_text))
        } else {
            holder.labelView.setTextAppearance(TextStyleRes.filter_unselected)
            holder.labelView.setTextColor(ContextCompat.getColor(context, ColorRes.unselected_filter_text))
        }
    }

    override fun getItemCount(): Int {
        return rangeCalendarFilters.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_range_filter, parent, false)
        return FilterViewHolder(view)
    }

    fun clearSelection() {
        // Skips the flag reset and the full rebind when select has not run since the last clear.
        if (selectionChanged) {
            rangeCalendarFilters.map {
                it.selected = false
            }
            notifyDataSetChanged()
            selectionChanged = false
        }
    }

    /**
     * Looks up the label, icon and container once per inflated row so each bind can reuse them.
     */
    inner class FilterViewHolder internal constructor(itemLayoutView: View): RecyclerView.ViewHolder(itemLayoutView) {

        val labelView: TextView = itemLayoutView.findViewById(ResourceIds.txt_filter_name)
        val iconView: ImageView = itemLayoutView.findViewById(ResourceIds.img_filter_selected)
        val container: ConstraintLayout = itemLayoutView.findViewById(ResourceIds.filter_container)
    }
}
