/*
 * Lists company departments, each with a checkbox, and toggleDepartment, called from outside,
 * leaves exactly one checked. The adapter shares the response objects with its caller and writes
 * their checked flag directly, then rebinds rows from that flag. The checkboxes are disabled, so
 * user taps on them do not change the state.
 */
package company.departments3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse

class DepartmentAdapter(private val context: Context, private val companyDepartments: List<CompanyDepartmentResponse>) :
    RecyclerView.Adapter<DepartmentAdapter.DepartmentViewHolder>() {

    inner class DepartmentViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val txtName: TextView = itemLayoutView.findViewById(ResourceIds.txtName)
        val checkBox: CheckBox = itemLayoutView.findViewById(ResourceIds.checkBox)
        val divider: View = itemLayoutView.findViewById(ResourceIds.divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutRes.itemCompanyDepartment,
            parent,
            false
        )
        return DepartmentViewHolder(view)
    }

    // Makes the department at the given position the only checked one
    fun toggleDepartment(position: Int): CompanyDepartmentResponse {
        val item = companyDepartments[position]
        // Choosing the already checked item changes nothing and sends no redraw. Otherwise every
        // flag is cleared before the new one is set, and all rows are rebound because the old
        // checked row could be anywhere.
        if (!item.checked) {
            for (i in companyDepartments) {
                i.checked = false
            }
            item.checked = true
            notifyItemRangeChanged(0, companyDepartments.size)
        }
        // The item is returned whether or not anything changed; an out-of-range position throws
        // from the list access.
        return item
    }

    override fun getItemCount(): Int = companyDepartments.size

    fun getItem(position: Int): CompanyDepartmentResponse = companyDepartments[position]

    override fun onBindViewHolder(holder: DepartmentViewHolder, position: Int) {
        val item = companyDepartments[position]
        holder.txtName.text = item.name
        holder.checkBox.isChecked = companyDepartments[position].checked
        // Disabled so the flag set by toggleDepartment stays the only source of the checked state.
        holder.checkBox.isEnabled = false
        // Set both ways because holders are reused; only the last row loses its divider.
        if (position == itemCount - 1) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
    }
}
