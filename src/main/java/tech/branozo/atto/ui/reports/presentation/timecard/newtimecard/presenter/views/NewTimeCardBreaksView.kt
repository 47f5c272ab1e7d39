/*
 * Shows the list of breaks for a new time card. It fills a BreaksAdapter from a ViewEntity and
 * sends row clicks back to that entity's callbacks. bind installs the callbacks and rows and
 * clears the overlap message. setOverlapError can then flag rows named in a server error response.
 * The add-another control appears only once every break is complete.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.presenter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import adapters.BreaksAdapter
import binding.ListHeaderBinding
import app.config.LocalizedLabels
import app.extensions.setVisibleWhen as visibleIf
import tech.branozo.atto.R.string as ResourceIds
import tech.branozo.atto.network.timeEntryErrorResponse.TimeEntryErrorResponse
import tech.branozo.atto.network.timesheetShowResponse.BreaksItem

class NewTimeCardBreaksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ListHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = BreaksAdapter()

    init {
        binding.title.text = LocalizedLabels[ResourceIds.breaks]
        binding.subtitle.text = LocalizedLabels[ResourceIds.addAnother]
        binding.list.adapter = adapter
    }

    fun bind(viewEntity: ViewEntity) {

        with(adapter) {
            setCallbacks(
                onJobCodeClickCallback = { handleBreakCodeClick(viewEntity, it) },
                onHoursClickCallback = { handleBreakHoursClick(viewEntity, it) },
                onJobCodeRemoveCallback = viewEntity.onRemoveBreakCode,
                onHoursRemoveCallback = viewEntity.onRemoveBreakHours
            )
            // The adapter gets the break type along with the rows. A null or empty list becomes
            // one placeholder BreaksItem of that type, so one empty row is still shown.
            setBreakType(viewEntity.breakType)
            (viewEntity.breaks.orEmpty().ifEmpty { listOf(BreaksItem(breakType = viewEntity.breakType)) })
                .toMutableList()
                .run(this::submitList)
        }

        binding.addAnotherContainer.setOnClickListener { handleAddAnotherClick(viewEntity, it) }

        // Validity is checked on the entity's own list, not on the placeholder, so an empty or
        // null list keeps add-another hidden.
        val isAdded = areBreaksValid(viewEntity)
        binding.addAnotherContainer.visibleIf { isAdded }
        binding.breakCodesOverlapError.visibleIf { false }
    }

    private fun handleBreakCodeClick(viewEntity: ViewEntity, jobItem: BreaksItem) {
        // A missing list leaves the overlap error untouched
        val hasCodeErrors = viewEntity.breaks?.any { it.hasError } ?: true
        // The overlap message is cleared only when the list exists and no row has hasError. The
        // click callback fires in both branches.
        if (hasCodeErrors) {
            viewEntity.onBreakCodeClicked(jobItem)
        } else {
            hideBreakCodesOverlapError()
            viewEntity.onBreakCodeClicked(jobItem)
        }
    }

    private fun handleBreakHoursClick(viewEntity: ViewEntity, jobItem: BreaksItem) {
        val hasCodeErrors = viewEntity.breaks?.any { it.hasError } ?: true
        if (hasCodeErrors) {
            viewEntity.onBreakHoursClicked(jobItem)
        } else {
            hideBreakCodesOverlapError()
            viewEntity.onBreakHoursClicked(jobItem)
        }
    }

    private fun handleAddAnotherClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onAddAnotherClicked()
    }

    /**
     * A null or empty list is invalid. Type 1 needs start and end on every break, and other types
     * also need breakCodeId. For example, one break with start and end but no code is valid for
     * type 1 but not for type 2.
     */
    private fun areBreaksValid(viewEntity: ViewEntity) = viewEntity.breaks?.let { breaks ->
        if (breaks.isEmpty()) {
            false
        } else if (viewEntity.breakType == 1) {
            // Break type 1 does not require a break code
            breaks.all { it.start != null && it.end != null }
        } else {
            breaks.all { it.breakCodeId != null && it.start != null && it.end != null }
        }
    } ?: false

    private fun hideBreakCodesOverlapError() {
        binding.breakCodesOverlapError.visibleIf { false }
    }

    /**
     * Shows the message from the error's breaks part and marks each listed row through
     * adapter.setError. Indexes outside 0 until itemCount are skipped, so with two rows, indexes 0
     * and 3 mark only row 0. Nothing here unmarks rows.
     */
    fun setOverlapError(welvaDorError: TimeEntryErrorResponse) {
        binding.breakCodesOverlapError.visibleIf { true }
        binding.breakCodesOverlapError.text = welvaDorError.breaks?.message
        welvaDorError.breaks?.indexes?.forEach {
            val index = it.toInt()
            if (index >= 0 && index < adapter.itemCount) {
                adapter.setError(index, true)
            }
        }
    }

    /**
     * The remove callbacks go straight to the adapter. Code and hours clicks pass through the
     * overlap-message check first.
     */
    data class ViewEntity(
        val breakType: Int,
        val breaks: List<BreaksItem>?,
        val onBreakCodeClicked: (BreaksItem) -> Unit,
        val onBreakHoursClicked: (BreaksItem) -> Unit,
        val onRemoveBreakCode: (BreaksItem) -> Unit,
        val onRemoveBreakHours: (BreaksItem) -> Unit,
        val onAddAnotherClicked: () -> Unit
    )
}
