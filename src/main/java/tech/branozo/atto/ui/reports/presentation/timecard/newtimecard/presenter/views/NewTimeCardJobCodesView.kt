/*
 * Shows the job codes of a new time card in a JobCodesAdapter and routes row clicks and removals
 * to the ViewEntity's callbacks. bind sets the rows and callbacks and leaves any overlap message
 * as it is. setOverlapError shows the server's jobs message and flags the listed rows. Add-another
 * appears only when every job is complete.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.presenter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import adapters.JobCodesAdapter
import binding.ListRowBinding
import app.config.LocalizedLabels
import app.extensions.setVisibleWhen as visibleIf
import tech.branozo.atto.R.string as ResourceIds
import tech.branozo.atto.network.timeEntryErrorResponse.TimeEntryErrorResponse
import tech.branozo.atto.network.timesheetShowResponse.JobsItem

class NewTimeCardJobCodesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ListRowBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = JobCodesAdapter()

    init {
        binding.buttonText.text = LocalizedLabels[ResourceIds.jobCodes]
        binding.title.text = LocalizedLabels[ResourceIds.addAnother]
        binding.list.adapter = adapter
    }

    fun bind(viewEntity: ViewEntity) {

        with(adapter) {
            setCallbacks(
                onJobCodeClickCallback = { handleJobCodeClick(viewEntity, it) },
                onHoursClickCallback = { handleJobHoursClick(viewEntity, it) },
                onJobCodeRemoveCallback = viewEntity.onRemoveJobCode,
                onHoursRemoveCallback = viewEntity.onRemoveHours
            )
            // A null or empty list is replaced by one blank JobsItem, so the user always has a row
            // to fill in.
            submitList((viewEntity.jobCodes.orEmpty().ifEmpty { listOf(JobsItem()) }).toMutableList())
        }

        binding.addAnotherContainer.setOnClickListener { handleAddAnotherClick(viewEntity, it) }

        // True only for a non-empty list where every job has jobId, start and end. For example,
        // one job missing its end keeps add-another hidden.
        val isAdded = viewEntity.jobCodes?.let { jobs ->
            jobs.isNotEmpty() && jobs.all { it.jobId != null && it.start != null && it.end != null }
        } ?: false
        binding.addAnotherContainer.visibleIf { isAdded }
    }

    private fun handleJobCodeClick(viewEntity: ViewEntity, jobItem: JobsItem) {
        // A missing list leaves the overlap error untouched
        val hasCodeErrors = viewEntity.jobCodes?.any { it.hasError } ?: true
        // The overlap message is cleared only when the list exists and no row has hasError. The
        // callback runs either way.
        if (hasCodeErrors) {
            viewEntity.onJobCodeClicked(jobItem)
        } else {
            hideJobCodesOverlapError()
            viewEntity.onJobCodeClicked(jobItem)
        }
    }

    private fun handleJobHoursClick(viewEntity: ViewEntity, jobItem: JobsItem) {
        val hasCodeErrors = viewEntity.jobCodes?.any { it.hasError } ?: true
        if (hasCodeErrors) {
            viewEntity.onJobHoursClicked(jobItem)
        } else {
            hideJobCodesOverlapError()
            viewEntity.onJobHoursClicked(jobItem)
        }
    }

    private fun handleAddAnotherClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onAddAnotherClicked()
    }

    private fun hideJobCodesOverlapError() {
        binding.jobCodesOverlapError.visibleIf { false }
    }

    /**
     * Reads the jobs part of the error. Each index is converted with toInt() and applied only if
     * it falls within 0 until itemCount. Flags set here are not cleared by this view.
     */
    fun setOverlapError(welvaDorError: TimeEntryErrorResponse) {
        binding.jobCodesOverlapError.visibleIf { true }
        binding.jobCodesOverlapError.text = welvaDorError.jobs?.message
        welvaDorError.jobs?.indexes?.forEach {
            val index = it.toInt()
            if (index >= 0 && index < adapter.itemCount) {
                adapter.setError(index, true)
            }
        }
    }

    /**
     * Removal callbacks are handed to the adapter directly. Click callbacks are wrapped by the
     * overlap-message check above.
     */
    data class ViewEntity(
        val jobCodes: List<JobsItem>?,
        val onJobCodeClicked: (JobsItem) -> Unit,
        val onJobHoursClicked: (JobsItem) -> Unit,
        val onRemoveJobCode: (JobsItem) -> Unit,
        val onRemoveHours: (JobsItem) -> Unit,
        val onAddAnotherClicked: () -> Unit
    )
}
