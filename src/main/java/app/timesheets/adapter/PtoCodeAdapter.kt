/*
 * Shows a searchable list of RallaVelResponse codes with a checkbox per row and reports each
 * tapped code through the callback. Two lists share the work: allPtoCodes keeps every code, while
 * ptoCodes holds the rows on screen, which filter narrows and update replaces. On screen, a row's
 * checkbox comes from selectedId, not from the code's checked flag. A tap updates both the flags
 * and selectedId before calling back. The list's height is set once, when the adapter is attached.
 */
package app.timesheets.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import utils.KeyboardUtils
import app.res.LayoutRes
import app.res.ResourceIds
import java.util.ArrayList
import java.util.Locale
import tech.branozo.atto.network.dbModels.RallaVelResponse

class PtoCodeAdapter(private val context: Context,
                     private var ptoCodes: List<RallaVelResponse>,
                     private var selectedId: Int?,
                     private val callback: (RallaVelResponse) -> Unit) :
    RecyclerView.Adapter<PtoCodeAdapter.PtoCodeViewHolder>() {
    private var recyclerView: RecyclerView? = null
    /**
     * Full copy of the codes, so each filter query starts from the complete set rather than the
     * previous result.
     */
    private val allPtoCodes: MutableList<RallaVelResponse>

    init {
        allPtoCodes = ArrayList()
        allPtoCodes.addAll(ptoCodes)
    }

    /**
     * Only an unchecked code clears the other flags and rebinds rows. Tapping the code that is
     * already checked skips that, but it still sets selectedId and calls the callback again.
     */
    private fun handleItemClick(ptoCode: RallaVelResponse, view: View) {
        if (!ptoCode.checked) {
            for (ptoCode_ in allPtoCodes) {
                ptoCode_.checked = false
            }
            ptoCode.checked = true

            // Rebinding runs on the next layout pass, after selectedId below holds the new id, so
            // every visible checkbox shows the new choice.
            notifyItemRangeChanged(0, ptoCodes.size)

        }
        selectedId = ptoCode.id
        callback.invoke(ptoCode)
    }

    /** Shows a new list of codes (the company's codes after a change). */
    fun update(codes: List<RallaVelResponse>) {
        ptoCodes = codes
        allPtoCodes.clear()
        // Both lists are replaced, so any earlier filter is dropped.
        allPtoCodes.addAll(codes)
        notifyDataSetChanged()
    }

    /**
     * Matching ignores case, using the default locale. For example, "sick" matches "Sick Leave".
     * An empty query keeps every code with a non-null name, and codes whose name is null never
     * match.
     */
    fun filter(breakName: String) {
        val filteredList = ArrayList<RallaVelResponse>()
        for (ptoCode in allPtoCodes) {
            if (ptoCode.name != null && ptoCode.name!!.lowercase(Locale.getDefault()).contains(
                    breakName.lowercase(
                        Locale.getDefault()
                    )
                )
            ) {
                filteredList.add(ptoCode)
            }
        }
        ptoCodes = filteredList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PtoCodeViewHolder, position: Int) {
        val ptoCode = ptoCodes[position]
        holder.txtName.text = ptoCode.name
        holder.txtName.text = ptoCode.name
        holder.checkBox.isChecked = ptoCode.id == selectedId
        // The checkbox only displays the state; disabled, it leaves the tap to the row's click
        // listener.
        holder.checkBox.isEnabled = false
        holder.itemView.setOnClickListener { v -> handleItemClick(ptoCode, v) }

        // Hides the divider under the last row only; it is set both ways because holders are
        // reused.
        if (position == ptoCodes.size - 1) holder.divider.visibility = View.GONE
        else holder.divider.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PtoCodeViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem = layoutInflater.inflate(LayoutRes.p4, parent, false)
        return PtoCodeViewHolder(listItem)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // The size at attach time sets the height at 60dp per code, up to 240dp. For example, 3
        // codes give 180dp, 4 or more give 240dp, and none give 0.
        if (ptoCodes.size > 4) {
            recyclerView.layoutParams.height = KeyboardUtils.dpToPx(240f, context)
        } else {
            recyclerView.layoutParams.height =
                KeyboardUtils.dpToPx((ptoCodes.size * 60).toFloat(), context)
        }
    }

    override fun getItemCount(): Int {
        return ptoCodes.size
    }

    inner class PtoCodeViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val txtName: TextView
        val checkBox: AppCompatCheckBox
        val divider: View

        init {
            txtName = itemLayoutView.findViewById(ResourceIds.Xv)
            checkBox = itemLayoutView.findViewById(ResourceIds.Uk)
            divider = itemLayoutView.findViewById(ResourceIds.X7)
        }
    }
}
