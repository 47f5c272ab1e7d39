/*
 * Binds each weekday to a CheckedTextView built in code and keeps one selected day; a tap replaces
 * the selection, redraws every row and passes the day to the callback.
 */
package weekdaypicker

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import tech.branozo.atto.network.init.Weekday

/**
 * Single-choice weekday list of the weekday picker sheet; a tap marks the day and reports it.
 */
class WeekdayAdapter(
    private val weekdays: List<Weekday>,
    private var selectedDay: Weekday,
    private val onDaySelected: (Weekday) -> Unit
) : RecyclerView.Adapter<WeekdayAdapter.Holder>() {

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = CheckedTextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setCheckMarkDrawable(android.R.drawable.checkbox_on_background)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val day = weekdays[position]
        holder.view.text = day.name
        // Days match by id, not by instance, so a selected day passed in as a separate object
        // still checks its row.
        holder.view.isChecked = day.id == selectedDay.id
        holder.view.setOnClickListener {
            selectedDay = day
            // A full refresh rebinds every row, which unchecks the previously selected one; only
            // then is the callback told.
            notifyDataSetChanged()
            onDaySelected(day)
        }
    }

    override fun getItemCount(): Int = weekdays.size
}
