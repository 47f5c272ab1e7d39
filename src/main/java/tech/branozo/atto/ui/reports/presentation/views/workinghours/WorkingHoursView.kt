/*
 * Shows a titled list of working hours. The list in ListFooterBinding gets a divider at
 * construction. bindViewEntity then writes the localized working-hours heading into footerText and
 * installs a WorkingHoursListAdapter. The entity's uiActions are handed to that adapter along with
 * the entries, so item interactions go back to whoever built the ViewEntity.
 */
package tech.branozo.atto.ui.reports.presentation.views.workinghours

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ListFooterBinding
import app.timeoff.item.ReportsDividerFactory
import app.config.LocalizedLabels
import app.res.ResourceIds2
import workinghours.model.WorkingHourEntity
import ui.workinghours.WorkingHoursListAdapter
import workinghours.model.WorkingHoursUiActions

class WorkingHoursView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ListFooterBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val divider = ReportsDividerFactory.createDivider(context)
        binding.listView.addItemDecoration(divider)
    }

    fun bindViewEntity(viewEntity: ViewEntity)
    {
        binding.footerText.setText(LocalizedLabels.translateId(ResourceIds2.workingHoursTitle))
        binding.listView.adapter =
            WorkingHoursListAdapter(viewEntity.workingHoursList, viewEntity.uiActions)
    }

    data class ViewEntity(
        val workingHoursList: List<WorkingHourEntity>,
        val uiActions: WorkingHoursUiActions
    )
}
