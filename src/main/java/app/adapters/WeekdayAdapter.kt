/*
 * Shows each weekday as a CheckedTextView and keeps the one selected id in the adapter rather than
 * in the items. A tap first marks the day, redrawing every row so the previous check clears. It
 * then passes the id to the caller.
 */
package app.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import tech.branozo.atto.network.init.Weekday

/**
 * Single-choice list of weekdays; a tap marks the day and reports its id.
 */
class WeekdayAdapter(
    private val context: Context,
    private val weekdays: List<Weekday>,
    private val onDayClicked: (Int) -> Unit
) : RecyclerView.Adapter<WeekdayAdapter.Holder>() {

    /**
     * Stays null until a day is picked, so no row is checked at first.
     */
    private var selectedId: Int? = null

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = CheckedTextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setCheckMarkDrawable(android.R.drawable.checkbox_on_background)
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val day = weekdays[position]
        holder.view.text = day.name
        // Matching is by id, so two weekdays with the same id would both show as checked.
        holder.view.isChecked = day.id == selectedId
        holder.view.setOnClickListener {
            selectDay(day.id)
            onDayClicked(day.id)
        }
    }

    override fun getItemCount(): Int = weekdays.size

    /**
     * Can also be called from outside to preselect a day without firing onDayClicked.
     */
    fun selectDay(dayId: Int) {
        selectedId = dayId
        notifyDataSetChanged()
    }
}
