/*
 * Holds the jobs in the caller's list and redraws all rows on each change, showing each job's name
 * and time range. Rows listed by highlightJobs are coloured red until clearErrors. getSelectedJobs
 * returns that same list object, so changes made here are visible to the caller.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.timesheetShowResponse.JobsItem

/**
 * The job codes of a time entry on the edit screen, one row a job (its name and its start and end).
 * Jobs loaded from the entry are not new; the empty job that clearJobs leaves is, until it is set.
 * onToggle(hasJobs, openSettings) tells the screen whether any job is listed.
 */
class JobsAdapter(
    private val context: Context,
    private val layoutInflater: LayoutInflater,
    private val date: String?,
    private val jobs: ArrayList<JobsItem>,
    private var companyJobs: List<CompanyJobResponse>,
    private val timeOptions: TimeOptionTable?,
    private val onToggle: (Boolean, Boolean) -> Unit,
) : RecyclerView.Adapter<JobsAdapter.RowHolder>() {

    private val errorRows = HashSet<Int>()

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text) {
        // Each holder keeps its TextView's starting colours, taken before any red is set, so a
        // recycled row can go back to them.
        val defaultColors = text.textColors
    }

    fun setEntryJobs(entryJobs: List<JobsItem>) {
        jobs.clear()
        jobs.addAll(entryJobs.onEach { it.isNew = false })
        notifyDataSetChanged()
        onToggle(jobs.isNotEmpty(), false)
    }

    /** Drops the listed jobs and leaves one empty job to fill in. */
    fun clearJobs() {
        jobs.clear()
        // clearJobs does not call onToggle, so the screen's has-jobs state is left as it was.
        jobs.add(JobsItem())
        notifyDataSetChanged()
    }

    fun setCompanyJobs(list: List<CompanyJobResponse>) {
        companyJobs = list
        notifyDataSetChanged()
    }

    fun getSelectedJobs(): List<JobsItem> = jobs

    fun highlightJobs(indexes: List<Int>) {
        // These are row positions, not job ids, and they build up across calls until clearErrors.
        errorRows.addAll(indexes)
        notifyDataSetChanged()
    }

    fun clearErrors() {
        errorRows.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = jobs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder = RowHolder(TextView(context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = jobs[position]
        // A name from the current company jobs wins and the item's stored jobName is the fallback.
        // A row with neither shows only its times.
        val name = companyJobs.firstOrNull { it.id == item.jobId }?.name ?: item.jobName
        holder.text.text = listOfNotNull(name, listOfNotNull(item.start, item.end).joinToString(" - ").ifEmpty { null })
            .joinToString(" ")
        if (position in errorRows) holder.text.setTextColor(Color.RED) else holder.text.setTextColor(holder.defaultColors)
    }
}
