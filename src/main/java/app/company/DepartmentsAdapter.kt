/*
 * Shows departments as single-choice rows. Tapping an unchecked row clears every entry's checked
 * flag, checks that row, redraws all rows and reports the department's id. selectedId also
 * re-checks its matching row each time that position is bound.
 */
package app.company

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CheckBoxRowBinding4

class DepartmentsAdapter(
    private val departmentsList: MutableList<ReportsDepartmentsListItemViewEntity>,
    private var selectedId: Int?,
    private val onDepartmentChanged: (Int) -> Unit
) : RecyclerView.Adapter<DepartmentViewHolder>() {

    override fun getItemCount(): Int = departmentsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentViewHolder {
        val binding = CheckBoxRowBinding4.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DepartmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DepartmentViewHolder, position: Int) {
        // Binding re-checks the row whose id equals selectedId and never unchecks others; for
        // example, with selectedId 7 the entity with id 7 is marked checked when its position is
        // drawn.
        if (selectedId != null && selectedId == departmentsList[position].id) {
            departmentsList[position].checked = true
        }

        val department = departmentsList[position]
        holder.bind(department) {
            onDepartmentClick(department, it)
        }
    }

    private fun onDepartmentClick(department: ReportsDepartmentsListItemViewEntity, reportsDepartmentsListItemViewEntity: ReportsDepartmentsListItemViewEntity) {
        // Tapping a row that is already checked skips the redraw but still stores the id and calls
        // onDepartmentChanged.
        if (!department.checked) {
            departmentsList.map {  it.checked = false }
            department.checked = true

            // The whole range is redrawn because the row that was checked before could be at any
            // position.
            notifyItemRangeChanged(0, departmentsList.size)
        }

        selectedId = department.id
        onDepartmentChanged.invoke(department.id)
    }

}
