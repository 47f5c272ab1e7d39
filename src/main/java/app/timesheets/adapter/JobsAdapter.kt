/*
 * Backs a RecyclerView of timesheet job rows, each pairing a company job chosen in a
 * JobSelectionSheet with a start and end time chosen in a TimeRangePickerDialog. Every method
 * shares the backing list jobs: rows flagged deleted stay in it but are hidden, so getItemCount
 * and bindRow both work on the filtered list. bindRow resets each recycled holder, turns stored
 * times back into display text, and wires click listeners that edit the JobsItem in place and
 * update the holder directly. After each edit, notifyValidity reports to the owner through
 * callback. highlightRows and clearErrors need onAttachedToRecyclerView to have run first, since
 * they read the lateinit recyclerView.
 */
package app.timesheets.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.config.LocalizedLabels
import app.ui.binding.NumberPickerBinding2
import app.dialog.DeleteConfirmDialog
import app.dialog.TimeRangePickerDialog
import app.extensions.convertTime
import app.extensions.formatDate
import app.extensions.hideView
import app.extensions.normalizeForSearch
import app.extensions.showView
import app.jobs.JobSelectionSheet
import java.util.Calendar
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.timesheetShowResponse.JobsItem

/**
 * callback receives (isValid, manageJobsRequested): notifyValidity sends (result, false), and the
 * job sheet's manage-jobs action sends (false, true). date, when set, is the yyyy-MM-dd prefix
 * joined to stored times before they reach the time picker. timeOptions supplies the picker's
 * rounding flag and increment.
 */
class JobsAdapter(
    private val context: Context, private val layoutInflater: LayoutInflater,
    private val date: String?,
    private var jobs: MutableList<JobsItem>, private var companyJobs: List<CompanyJobResponse>,
    private val timeOptions: TimeOptionTable?,
    private val callback: (Boolean, Boolean) -> Unit
) :
    RecyclerView.Adapter<JobsAdapter.ViewHolder>() {

    /**
     * Copies the list, so later add and remove calls in this adapter never touch the caller's
     * list, then rebinds every row.
     */
    fun setJobs(jobs: List<JobsItem>) {
        this.jobs = jobs.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Only the sheet opened by openCompanyJobPicker reads companyJobs; the full refresh changes no
     * row's stored job.
     */
    fun setCompanyJobs(companyJobs: List<CompanyJobResponse>) {
        this.companyJobs = companyJobs
        notifyDataSetChanged()
    }

    /** Back to one empty row, as the new entry form starts. */
    fun reset() {
        jobs = mutableListOf(JobsItem())
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, deleted-flagged items included, so the caller sees edits made
     * by the row listeners.
     */
    fun getJobs(): List<JobsItem> {
        return jobs
    }

    fun addEmptyJob() {
        jobs.add(JobsItem(isNew = true))
        // The position is the last index among items not flagged deleted.
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Each index serves both to flag jobs[index] and as the adapter position of the holder to
     * recolor. A holder that is not on screen comes back null, and its row picks up red from the
     * hasError check at the end of bindRow when it is next bound.
     */
    fun highlightRows(indexes: List<Number>) {
        indexes.forEach {
            jobs[it.toInt()].hasError = true
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(it.toInt()) as ViewHolder?
            viewHolder?.startTimeText?.setTextColor(ContextCompat.getColor(context, R.color.red))
            viewHolder?.endTimeText?.setTextColor(ContextCompat.getColor(context, R.color.red))
        }
    }

    /**
     * Only flagged items are touched. A visible row with neither start nor end gets just its start
     * text grayed, since bindRow keeps the end text hidden in that state. Rows off screen only
     * lose the flag and get their colors on the next bind.
     */
    fun clearErrors() {
        jobs
            .asSequence()
            .withIndex()
            .filter { item -> item.value.hasError }
            .forEach { indexedItem ->
                indexedItem.value.hasError = false
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(
                    indexedItem.index
                ) as ViewHolder?
                if (indexedItem.value.start == null && indexedItem.value.end == null) {
                    viewHolder?.startTimeText?.setTextColor(
                        ContextCompat
                            .getColor(context, R.color.gray_bg5)
                    )
                } else {
                    viewHolder?.startTimeText?.setTextColor(
                        ContextCompat
                            .getColor(context, R.color.black)
                    )
                    viewHolder?.endTimeText?.setTextColor(
                        ContextCompat
                            .getColor(context, R.color.black)
                    )
                }
            }
    }

    /**
     * Set in onAttachedToRecyclerView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * The sheet gets a copy of companyJobs and the row's current jobId as the active choice. A
     * picked job is written into the same JobsItem, and the holder is updated through bindJobName
     * without a notify call; a null pick changes nothing.
     */
    private fun openCompanyJobPicker(
        jobItem: JobsItem,
        viewHolder: ViewHolder
    ) {
        val sheet = JobSelectionSheet(context)
        sheet.render(
            JobSelectionSheet.ViewEntity(
                companyJobs = companyJobs.toMutableList(),
                activeJobId = jobItem.jobId,
                fromTimeClock = false,
                positiveButtonText = LocalizedLabels.instance["add_job"],

                onManageJobsClicked = {
                    callback(false, true)
                },

                onEndJobClicked = {
                    //not needed
                },

                onAddJobClicked = { item ->
                    item?.let {
                        jobItem.isNew = false
                        jobItem.jobId = it.id
                        jobItem.jobName = it.name
                        bindJobName(viewHolder, this, it.name)
                        notifyValidity()
                    }
                }
            )
        )
        sheet.show()
    }

    /**
     * callback is handed to DeleteConfirmDialog as its trailing lambda, with a red positive button
     * labeled from the delete key. The content view is inflated without a parent.
     */
    private fun showDeleteConfirm(callback: () -> Unit) {
        val dialogView = layoutInflater.inflate(R.layout.delete_confirm_layout, null)
        val dialog = DeleteConfirmDialog(
            context,
            null, null,
            positiveButtonText = LocalizedLabels.instance["delete"], positiveColorRes = R.color.red
        ) {
            callback()
        }
        dialog.setContentView(dialogView)
        dialog.show()
    }

    /**
     * Each lookup is forced non-null, so a layout missing one of these ids fails when the holder
     * is built.
     */
    inner class ViewHolder(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView) {
        val jobCodeView: TextView = itemView.findViewById(R.id.jobCodeView)!!
        val jobHoursView: TextView = itemView.findViewById(R.id.jobHoursView)!!

        val jobNameView: TextView = itemView.findViewById(R.id.jobNameView)!!
        val jobPickerIcon: AppCompatImageView = itemView.findViewById(R.id.jobPickerIcon)!!
        val deleteIcon: AppCompatImageView = itemView.findViewById(R.id.deleteIcon)!!
        val startTimeText: TextView = itemView.findViewById(R.id.startTimeText)!!
        val endTimeText: TextView = itemView.findViewById(R.id.endTimeText)!!
        val hoursIcon: AppCompatImageView = itemView.findViewById(R.id.hoursIcon)!!
        val clearTimesIcon: AppCompatImageView = itemView.findViewById(R.id.clearTimesIcon)!!
        val timeRangeIcon: AppCompatImageView = itemView.findViewById(R.id.timeRangeIcon)!!
    }

    /**
     * Counts only items not flagged deleted and filters the whole list on every call. bindRow uses
     * the same filter, so position i maps to the i-th visible item.
     */
    override fun getItemCount(): Int {
        return jobs.filter { !it.deleted }.size
    }

    /**
     * Puts the row into its job-chosen state: name in black, delete icon shown, picker icon
     * hidden. The reset at the top of bindRow undoes this for recycled holders.
     */
    private fun bindJobName(holder: ViewHolder, adapter: JobsAdapter, jobName: String?) {
        holder.jobNameView.text = jobName
        holder.jobNameView.setTextColor(ContextCompat.getColor(adapter.context, R.color.black))
        holder.deleteIcon.showView()
        holder.jobPickerIcon.hideView()
    }

    /**
     * Each pair is (display text, date plus time as yyyy-MM-dd HH:mm:ss). The display text goes
     * into startTime and endTime, while start and end keep only the HH:mm:ss part. So a time of
     * 14:30:00 shown as 2:30 PM stores startTime 2:30 PM and start 14:30:00. The row then switches
     * to its times-chosen state and notifyValidity runs, which also happens whenever bindRow
     * restores stored times.
     */
    private fun applyPickedTimes(
        startPair: Pair<String, String>,
        endPair: Pair<String, String>,
        item: JobsItem,
        holder: ViewHolder,
        adapter: JobsAdapter
    ) {
        adapter.apply {
            item.apply {
                this.startTime = startPair.first
                this.endTime = endPair.first
                isNew = false
                start =
                    convertTime(startPair.second, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss")
                end = convertTime(endPair.second, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss")
            }
            holder.hoursIcon.showView()
            holder.endTimeText.showView()
            holder.timeRangeIcon.hideView()
            holder.clearTimesIcon.showView()
            holder.startTimeText.text = startPair.first
            holder.endTimeText.text = endPair.first
            holder.startTimeText.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.endTimeText.setTextColor(ContextCompat.getColor(context, R.color.black))
            notifyValidity()
        }
    }

    /**
     * The rounding flag and increment come from timeOptions and are null when it is absent.
     * onSelected is passed as loadedState and receives the chosen start and end pairs.
     */
    private fun createTimePicker(onSelected: (Pair<String, String>, Pair<String, String>) -> Unit): TimeRangePickerDialog {

        val dialogBinding = NumberPickerBinding2.inflate(layoutInflater)
        dialogBinding.labelThree.text =
            LocalizedLabels.instance["add_job_hours"].normalizeForSearch()

        val pickerDialog = TimeRangePickerDialog(
            context, false,
            timeOptions?.isTimesheetRounding, timeOptions?.roundingIncrement,
            loadedState = onSelected
        )

        pickerDialog.setContentView(dialogBinding.root)
        return pickerDialog
    }

    // The picker opens on the end time when only the end time is edited, else on the start time.
    private fun showTimePickerAndApply(
        holder: ViewHolder,
        item: JobsItem,
        startTimeWaiting: Pair<String, String>?,
        endTimeWaiting: Pair<String, String>?,
        isOnlyEndTimes: Boolean,
        onApplied: (Pair<String, String>, Pair<String, String>) -> Unit
    ) {
        // onApplied runs first, so the caller's pending pairs are current before applyPickedTimes
        // rewrites the item and holder.
        createTimePicker { mStart, mEnd ->
            onApplied(mStart, mEnd)
            applyPickedTimes(mStart, mEnd, item, holder, this)
        }.showTimeRange(
            null,
            (if (isOnlyEndTimes) endTimeWaiting else startTimeWaiting)?.first,
            startTimeWaiting, endTimeWaiting,
            isOnlyEndTimes
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_job_item2, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the item in the filtered list, so i is a visible position, not an index into jobs.
     */
    fun bindRow(holder: ViewHolder, i: Int) {
        val adapter = this
        val item = jobs.filter { !it.deleted }[i]

        // Every view is first reset to the empty placeholder state, because the holder may still
        // show another row's job and times.
        holder.jobCodeView.text = LocalizedLabels.instance["job_code"]
        holder.jobNameView.text = LocalizedLabels.instance["add_job_code"].normalizeForSearch()
        holder.jobHoursView.text = LocalizedLabels.instance["job_hours"]
        holder.startTimeText.text = LocalizedLabels.instance["add_job_hours"].normalizeForSearch()
        holder.jobNameView.setTextColor(ContextCompat.getColor(context, R.color.gray_bg5))
        holder.deleteIcon.hideView()
        holder.jobPickerIcon.showView()
        holder.timeRangeIcon.showView()
        holder.clearTimesIcon.hideView()
        holder.endTimeText.hideView()
        holder.hoursIcon.hideView()

        // Chooses the display pattern for restored times: 14:30:00 becomes 14:30 in 24-hour mode
        // and 2:30 PM otherwise.
        val as24HourFormat = DateFormat.is24HourFormat(context)

        // These locals are the pending start and end pairs for this binding only. Each listener
        // below captures them, and a rebind creates fresh ones along with new listeners.
        var startTimeWaiting: Pair<String, String>? = null
        var endTimeWaiting: Pair<String, String>? = null
        // The display fields start as the raw HH:mm:ss values and are overwritten with formatted
        // text only when both start and end exist.
        item.startTime = item.start
        item.endTime = item.end
        if (item.jobId != null) {
            bindJobName(holder, adapter, item.jobName)
        }

        // Times are restored only when both ends are set; a row with just one of them keeps the
        // placeholder.
        if (item.start != null && item.end != null) {

            val restoredStart: String = if (as24HourFormat) {
                convertTime(item.start!!, "HH:mm:ss", "HH:mm")
            } else {
                convertTime(item.start!!, "HH:mm:ss", "h:mm a")
            }

            val restoredEnd: String = if (as24HourFormat) {
                convertTime(item.end!!, "HH:mm:ss", "HH:mm")
            } else {
                convertTime(item.end!!, "HH:mm:ss", "h:mm a")
            }


            // The second element joins date, or today's date formatted yyyy-MM-dd when date is
            // null, with the stored time. This gives the yyyy-MM-dd HH:mm:ss form that
            // applyPickedTimes and the picker expect.
            val startPair = Pair(
                restoredStart,
                date?.let { "$it ${item.start}" } ?: run {
                    "${formatDate(Calendar.getInstance().time, "yyyy-MM-dd")} ${item.start}"
                }
            )

            val endPair = Pair(
                restoredEnd,
                date?.let { "$it ${item.end}" } ?: "${
                    formatDate(Calendar.getInstance().time, "yyyy-MM-dd")
                } ${item.end}"
            )

            startTimeWaiting = startPair
            endTimeWaiting = endPair

            applyPickedTimes(
                startPair,
                endPair,
                item,
                holder, this
            )
        }

        holder.timeRangeIcon.setOnClickListener {
            showTimePickerAndApply(holder, item, startTimeWaiting, endTimeWaiting, false) { mStart, mEnd ->
                startTimeWaiting = mStart
                endTimeWaiting = mEnd
            }
        }

        holder.startTimeText.setOnClickListener {
            showTimePickerAndApply(holder, item, startTimeWaiting, endTimeWaiting, false) { mStart, mEnd ->
                startTimeWaiting = mStart
                endTimeWaiting = mEnd
            }
        }

        // Only this listener passes true, so the picker opens on the end time.
        holder.endTimeText.setOnClickListener {
            showTimePickerAndApply(holder, item, startTimeWaiting, endTimeWaiting, true) { mStart, mEnd ->
                startTimeWaiting = mStart
                endTimeWaiting = mEnd
            }
        }

        // After confirmation the times are cleared, and start and end are also nulled for items
        // without an id. If the job name is gone too, the row goes: items with an id are flagged
        // deleted, and others are dropped from jobs.
        holder.clearTimesIcon.setOnClickListener {
            showDeleteConfirm {
                startTimeWaiting = null
                endTimeWaiting = null
                item.apply {
                    startTime = null
                    endTime = null
                    if (id == null) {
                        start = null
                        end = null
                    }
                }
                holder.timeRangeIcon.showView()
                holder.clearTimesIcon.hideView()
                holder.endTimeText.hideView()
                holder.hoursIcon.hideView()
                holder.startTimeText.text = LocalizedLabels.instance["add_job_hours"].normalizeForSearch()
                holder.startTimeText.setTextColor(
                    ContextCompat.getColor(
                        adapter.context, R.color.gray_bg5
                    )
                )

                if (item.jobName == null) {
                    if (item.id != null) {
                        item.deleted = true
                    } else {
                        jobs.remove(item)
                    }
                    // If no visible row is left, a new empty item is put at the front and
                    // everything rebinds, so the list never shows zero rows. Otherwise only this
                    // row's removal is announced.
                    if (jobs.filter { !it.deleted }.isEmpty()) {
                        jobs.add(0, JobsItem(isNew = true))
                        notifyDataSetChanged()
                    } else {
                        notifyItemRemoved(holder.absoluteAdapterPosition)
                    }
                }
                notifyValidity()
            }
        }


        holder.jobPickerIcon.setOnClickListener {
            openCompanyJobPicker(item, holder)
        }

        holder.jobNameView.setOnClickListener {
            openCompanyJobPicker(item, holder)
        }



        // Clears only jobName and leaves jobId as it was. The row is removed the same way as in
        // the clear-times listener, but only when no pending times remain. So a row disappears
        // once both its job name and its times are cleared, in either order.
        holder.deleteIcon.setOnClickListener {

            showDeleteConfirm {
                item.jobName = null
                holder.jobNameView.text = LocalizedLabels.instance["add_job_code"].normalizeForSearch()
                holder.jobNameView.setTextColor(ContextCompat.getColor(context, R.color.gray_bg5))
                holder.deleteIcon.hideView()
                holder.jobPickerIcon.showView()
                if (startTimeWaiting == null && endTimeWaiting == null) {
                    if (item.id != null) {
                        item.deleted = true
                    } else {
                        jobs.remove(item)
                    }
                    if (jobs.filter { !it.deleted }.isEmpty()) {
                        jobs.add(0, JobsItem(isNew = true))
                        notifyDataSetChanged()
                    } else {
                        notifyItemRemoved(holder.absoluteAdapterPosition)
                    }
                }
                notifyValidity()
            }

        }

        // Final coloring: an error flag wins, then a full pending time range gives black.
        // Otherwise the placeholder labels are set again, keeping a chosen job name when jobId is
        // set.
        if (item.hasError) {
            holder.startTimeText.setTextColor(ContextCompat.getColor(context, R.color.red))
            holder.endTimeText.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else if (startTimeWaiting != null && endTimeWaiting != null) {
            holder.startTimeText.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.endTimeText.setTextColor(ContextCompat.getColor(context, R.color.black))
        } else {
            holder.jobCodeView.text = LocalizedLabels.instance["job_code"]
            if (item.jobId == null) {
                holder.jobNameView.text = LocalizedLabels.instance["add_job_code"].normalizeForSearch()
            }
            holder.jobHoursView.text = LocalizedLabels.instance["job_hours"]
            holder.startTimeText.text = LocalizedLabels.instance["add_job_hours"].normalizeForSearch()
            holder.startTimeText.setTextColor(
                ContextCompat.getColor(
                    adapter.context, R.color.gray_bg5
                )
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        bindRow(holder, i)
    }

    /**
     * An item counts as valid when it has a jobId and at least one of start or end. The check runs
     * over all of jobs, deleted-flagged items included, and an empty list gives true. For example,
     * items (jobId set, start set) and (jobId null, start set) report false.
     */
    private fun notifyValidity() {
        val isValid = jobs.all { jobItem ->
            jobItem.jobId != null && (jobItem.start != null
                    || jobItem.end != null)
        }
        this@JobsAdapter.callback(isValid, false)
    }

}
