/*
 * Keeps the entry's breaks in the list the caller passed in, so every add or replace here changes
 * that same list, which getSelectedBreaks hands back. Rows are plain TextViews showing the break
 * code's name and time range. Rows flagged by highlightBreaks are drawn in red until clearErrors.
 * Each change redraws the whole list.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.timesheetShowResponse.BreaksItem

/**
 * The breaks of a time entry on the edit screen, one row a break (its code and its start and end).
 * Breaks loaded from the entry are not new; a default break added here is, until it gets a time.
 * onToggle(hasBreaks, openSettings) tells the screen whether any break is listed.
 */
class BreaksAdapter(
    private val context: Context,
    private val layoutInflater: LayoutInflater,
    private val date: String?,
    private val breaks: ArrayList<BreaksItem>,
    private var breakCodes: List<MibeTraResponse>,
    private val breakRule: Int,
    private val isRounding: Boolean,
    private val timeOptions: TimeOptionTable?,
    private val onToggle: (Boolean, Boolean) -> Unit,
) : RecyclerView.Adapter<BreaksAdapter.RowHolder>() {

    private val errorRows = HashSet<Int>()
    /**
     * The colours of a fresh TextView are captured once, so a row turned red can be restored when
     * it leaves the error set.
     */
    private val defaultTextColors = TextView(context).textColors

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setEntryBreaks(entryBreaks: List<BreaksItem>) {
        breaks.clear()
        breaks.addAll(entryBreaks.onEach { it.isNew = false })
        notifyDataSetChanged()
        /**
         * openSettings is always false from this adapter, and hasBreaks follows the new list. For
         * example, an entry with no breaks reports false.
         */
        onToggle(breaks.isNotEmpty(), false)
    }

    /** Adds one empty break; under break rule 3 it takes a break code, otherwise only times. */
    fun addDefaultBreaks(rule: Int) {
        breaks.add(BreaksItem(breakType = if (rule == 3) 3 else 1))
        notifyDataSetChanged()
        onToggle(true, false)
    }

    fun setMibeTra(codes: List<MibeTraResponse>) {
        breakCodes = codes
        notifyDataSetChanged()
    }

    fun getSelectedBreaks(): List<BreaksItem> = breaks

    fun highlightBreaks(indexes: List<Int>) {
        // Indexes build up across calls until clearErrors. They are positions, so each one refers
        // to whatever break sits there later.
        errorRows.addAll(indexes)
        notifyDataSetChanged()
    }

    fun clearErrors() {
        errorRows.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = breaks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder = RowHolder(TextView(context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = breaks[position]
        // A name from the current break codes wins; the item's stored name is used when no code
        // matches its id.
        val name = breakCodes.firstOrNull { it.id == item.breakCodeId }?.name ?: item.breakCodeName
        // Start and end join with " - ", and an empty result becomes null so no stray space
        // appears. For example, name Lunch with 12:00 and 12:30 gives "Lunch 12:00 - 12:30", and
        // with no times just "Lunch".
        holder.text.text = listOfNotNull(name, listOfNotNull(item.start, item.end).joinToString(" - ").ifEmpty { null })
            .joinToString(" ")
        if (position in errorRows) holder.text.setTextColor(Color.RED) else holder.text.setTextColor(defaultTextColors)
    }
}
