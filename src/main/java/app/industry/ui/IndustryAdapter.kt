/*
 * Shows options as rows with a checkbox and keeps one checked row as the selection. Binding checks
 * the row whose id matches the selected option and records its position. A click unchecks the
 * previously recorded row through the attached RecyclerView, checks the clicked row, stores it and
 * passes the option to the callback.
 */
package app.industry.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.models.CreateAccountOption
import app.res.LayoutRes
import app.res.ResourceIds

class IndustryAdapter(private val items: List<CreateAccountOption>, private var selectedIndustry: CreateAccountOption?, private val callback: (CreateAccountOption) -> Unit) : RecyclerView.Adapter<IndustryAdapter.IndustryViewHolder>() {
    /**
     * -1 means no checked row is known yet; updated by binding and by clicks.
     */
    private var selectedPosition = -1
    /**
     * Set in onAttachedToRecyclerView and must be set before the first click, which reads it.
     */
    private lateinit var recyclerView: RecyclerView

    class IndustryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtName: TextView = itemView.findViewById(ResourceIds.txtName)
        val checkBox: AppCompatCheckBox = itemView.findViewById(ResourceIds.checkBox)
    }

    private fun onItemClick(holder: IndustryViewHolder, position: Int, industry: CreateAccountOption, view: View) {
        // If the old row is off-screen, the lookup yields null and nothing is unchecked now; a
        // later rebind clears it through the id comparison against the new selection.
        if (selectedPosition > -1) {
            (recyclerView.findViewHolderForAdapterPosition(selectedPosition) as IndustryViewHolder?)?.checkBox?.isChecked = false
        }

        holder.checkBox.isChecked = true
        selectedPosition = position
        selectedIndustry = industry
        callback.invoke(industry)
    }

    private fun bindItem(holder: IndustryViewHolder, position: Int) {
        val industry = items[position]
        holder.txtName.text = industry.name
        // Example: with a selected option of id 5, only rows whose id equals 5 get checked.
        holder.checkBox.isChecked = industry.id == selectedIndustry?.id
        if (industry.id == selectedIndustry?.id) {
            selectedPosition = position
        }

        holder.itemView.setOnClickListener {
            onItemClick(holder, position, industry, it)
        }
    }

    override fun onBindViewHolder(holder: IndustryViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndustryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.itemIndustry, parent, false)
        return IndustryViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
