/*
 * Binds a list of company jobs to RecyclerView rows, and each row shows the job name and a
 * checkbox that is ticked when the job's id equals selectedJobId. The full list is copied into
 * allJobs once, when the adapter is built. filterJobs rebuilds the shown jobs from that copy. A
 * row tap goes through onItemClicked, which moves the checked flags, records the new selected id
 * and passes the job to the callback.
 */
package app.jobs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.ResourceIds
import java.util.Locale
import tech.branozo.atto.network.dbModels.CompanyJobResponse

class JobCodeAdapter(
    private val context: Context,
    companyJobs: List<CompanyJobResponse>,
    private var selectedJobId: Int?,
    private val callback: (CompanyJobResponse) -> Unit
) : RecyclerView.Adapter<JobCodeAdapter.JobViewHolder>() {

    private var jobs: List<CompanyJobResponse> = companyJobs
    /**
     * Holds the unfiltered list. The init block fills it, and that block runs after this
     * initializer and the one for jobs, so jobs is already set when it is copied.
     */
    private val allJobs: ArrayList<CompanyJobResponse> = ArrayList<CompanyJobResponse>()

    fun filterJobs(jobName: String) {
        // Case-insensitive substring match: for example, the query "Dr" becomes "dr" and keeps
        // "Driver". An empty query keeps every job with a non-null name, and a job with a null
        // name never matches.
        jobs = allJobs
            .filter { job ->
                job.name?.lowercase(Locale.getDefault())
                    ?.contains(jobName.lowercase(Locale.getDefault())) == true
            }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobViewHolder {
        val layoutView = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.itemJobCode, parent, false)

        return JobViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: JobViewHolder, position: Int) {
        holder.bindJob(jobs[position])
    }

    override fun getItemCount(): Int {
        return jobs.size
    }

    inner class JobViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        var nameText: TextView =
            itemLayoutView.findViewById(ResourceIds.jobName)!!
        var checkBox: CheckBox =
            itemLayoutView.findViewById(ResourceIds.jobCheckBox)!!
        private val detailView: View =
            itemLayoutView.findViewById(ResourceIds.jobDetail)!!

        fun bindJob(job: CompanyJobResponse) {
            // The tick follows selectedJobId, not the job's checked flag, so the row for the
            // initial id passed in is ticked without any tap.
            checkBox.setChecked(job.id == selectedJobId)
            nameText.setText(job.name)

            // The checkbox is disabled, so a selection can only come from the row click set below.
            checkBox.isEnabled = false
            itemView.setOnClickListener { v: View? -> onItemClicked(job, this@JobCodeAdapter) }
        }
    }

    init {
        allJobs.addAll(jobs)
    }

    companion object {
        private fun onItemClicked(job: CompanyJobResponse, adapter: JobCodeAdapter) {
            // Checked flags are reset across all jobs, including those hidden by the filter.
            if (!job.checked) {
                for (response in adapter.allJobs) {
                    response.checked = false
                }

                job.checked = true
                adapter.notifyItemRangeChanged(0, adapter.jobs.size)
            }

            // The id and the callback are updated even when the tapped job was already checked and
            // the reset above was skipped.
            adapter.selectedJobId = job.id
            adapter.callback.invoke(job)
        }
    }
}
