/*
 * Shows the chosen shift dates and shift hours, with an add button standing in for each one while
 * it is empty. bind writes the texts, then replaces every click listener with one that closes over
 * the given entity, then sets visibility. Date clicks, from either the button or the filled-in
 * row, report the current date list. Hours clicks report the current pair plus a flag telling the
 * subtitle apart from the other hours targets.
 */
package tech.branozo.atto.ui.scheduling.newshift.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.LinearPanelBinding
import app.extensions.DateUtils
import app.extensions.setVisibleWhen
import java.util.Date

class NewShiftDateAndHoursView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LinearPanelBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        // Each date is formatted with the pattern in formatDate and joined with "; ". Two dates
        // give "first; second", and an empty list gives an empty string.
        binding.primaryText.text = viewEntity.selectedDates.joinToString("; ") { formatDate(it) }
        // The pair's first value goes to the caption and its second to the subtitle. Null hours
        // clear both.
        binding.captionText.text = viewEntity.shiftHours?.first
        binding.subtitleText.text = viewEntity.shiftHours?.second

        bindClickListeners(viewEntity)
        bindVisibility(viewEntity)
    }

    private fun formatDate(date: Date): CharSequence {
        return DateUtils.format(date, "EEEE, MMM dd")
    }

    private fun bindClickListeners(viewEntity: ViewEntity) {
        binding.selectDateButton.setOnClickListener { onSelectDateButtonClick(viewEntity, it) }
        binding.dateData.setOnClickListener { onSelectDateDataClick(viewEntity, it) }
        binding.addShiftHoursButton.setOnClickListener { onAddShiftHoursClick(viewEntity, it) }
        binding.captionText.setOnClickListener { onShiftHoursDataClick(viewEntity, it) }
        // Only the subtitle click passes true to onShiftHoursClicked; the add button and the
        // caption both pass false.
        binding.subtitleText.setOnClickListener { onShiftHoursEditClick(viewEntity, it) }
    }

    private fun onSelectDateButtonClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onSelectDateClicked(viewEntity.selectedDates)
    }

    private fun onSelectDateDataClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onSelectDateClicked(viewEntity.selectedDates)
    }

    private fun onAddShiftHoursClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onShiftHoursClicked(viewEntity.shiftHours, false)
    }

    private fun onShiftHoursDataClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onShiftHoursClicked(viewEntity.shiftHours, false)
    }

    private fun onShiftHoursEditClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onShiftHoursClicked(viewEntity.shiftHours, true)
    }

    private fun bindVisibility(viewEntity: ViewEntity) {
        binding.selectDateButton.setVisibleWhen { isSelectDateButtonVisible(viewEntity) }
        binding.dateData.setVisibleWhen { isDateDataVisible(viewEntity) }
        binding.addShiftHoursButton.setVisibleWhen { isAddShiftHoursButtonVisible(viewEntity) }
        binding.addShiftHoursData.setVisibleWhen { isAddShiftHoursDataVisible(viewEntity) }
    }

    /**
     * Date visibility and hours visibility are decided independently. For example, one date with
     * null hours shows dateData and addShiftHoursButton, and hides selectDateButton and
     * addShiftHoursData.
     */
    private fun isSelectDateButtonVisible(viewEntity: ViewEntity) = viewEntity.selectedDates.isEmpty()
    private fun isDateDataVisible(viewEntity: ViewEntity) = viewEntity.selectedDates.isNotEmpty()
    private fun isAddShiftHoursButtonVisible(viewEntity: ViewEntity) = viewEntity.shiftHours == null
    private fun isAddShiftHoursDataVisible(viewEntity: ViewEntity) = viewEntity.shiftHours != null

    data class ViewEntity(
        val selectedDates: List<Date>,
        val onSelectDateClicked: (List<Date>) -> Unit,
        val shiftHours: Pair<String, String>?,
        val onShiftHoursClicked: (Pair<String, String>?, Boolean) -> Unit
    )
}
