package app.company

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckBoxRowBinding4
import app.click.setOnClick

class DepartmentViewHolder(
    private val binding: CheckBoxRowBinding4
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets label and checkbox from the entity. The click listener is replaced on each bind, so a
     * recycled view reports only its current entity.
     */
    fun bind(viewEntity: ReportsDepartmentsListItemViewEntity, onItemClick: (ReportsDepartmentsListItemViewEntity) -> Unit) {
        binding.label.text = viewEntity.name
        binding.checkBox.isChecked = viewEntity.checked

        binding
            .root
            .setOnClick {
                invokeItemClick(onItemClick, viewEntity, it)
            }
    }

    private fun invokeItemClick(onItemClick: (ReportsDepartmentsListItemViewEntity) -> Unit, viewEntity: ReportsDepartmentsListItemViewEntity, it: View) {
        onItemClick.invoke(viewEntity)
    }
}
