/*
 * Lists company jobs in a RecyclerView with a view mode and an edit mode. In edit mode each row
 * can be renamed, or deleted after its content slides aside. Renames and delete requests go out
 * through the callback as JobAdapterCallback objects, and the caller answers with addJob,
 * removeJob or enableDeleteButton. expandedPosition tracks the row whose delete area is open, so
 * opening another row closes it. recyclerView is captured on attach and must be set before setJobs
 * or enableDeleteButton run.
 */
package jobs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import app.extensions.pinToLayoutEdges
import app.extensions.pinToLayoutEdgesWithMargin
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import utils.KeyboardUtils

class JobCodeAdapter(
    private val context: Context,
    private var companyJobs: MutableList<CompanyJobResponse>,
    private val callback: (JobAdapterCallback) -> Unit,
) : RecyclerView.Adapter<JobCodeAdapter.CompanyJobViewHolder>() {
    /**
     * Set through setEditMode, which rebinds every row when it changes.
     */
    private var editMode: Boolean = false
    /**
     * Adapter position of the row whose content is shifted to reveal its delete button; -1 means
     * no row has been opened yet.
     */
    private var expandedPosition: Int = -1
    /**
     * Set in onAttachedToRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    inner class CompanyJobViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val txtName: TextView = itemView.findViewById(ResourceIds.txtName)
        val nameEdit: EditText = itemView.findViewById(ResourceIds.nameEdit)
        val editIcon: ImageView = itemView.findViewById(ResourceIds.editIcon)
        val closeIcon: ImageView = itemView.findViewById(ResourceIds.closeIcon)
        val deleteButton: TextView = itemView.findViewById(ResourceIds.deleteButton)
        val contentContainer: ConstraintLayout = itemView.findViewById(ResourceIds.contentContainer)
        val swipeContainer: ConstraintLayout = itemView.findViewById(ResourceIds.swipeContainer)
        val textContainer: View = itemView.findViewById(ResourceIds.textContainer)
        val divider: View = itemView.findViewById(ResourceIds.divider)
    }

    /**
     * New jobs go to the top, so only position 0 is announced as inserted and the existing rows
     * shift down one.
     */
    fun addJob(job: CompanyJobResponse) {
        companyJobs.add(0, job)
        notifyItemInserted(0)
    }

    /**
     * Looks the job up at position first, so an out-of-range position throws before anything is
     * notified.
     */
    fun removeJob(position: Int) {
        val job = companyJobs[position]
        companyJobs.remove(job)
        this.notifyItemRemoved(position)
    }

    /**
     * Re-enables the delete button of a row still on screen after its click disabled it; a row off
     * screen is enabled again on its next bind.
     */
    fun enableDeleteButton(position: Int) {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            viewHolder.itemView.findViewById<TextView>(ResourceIds.deleteButton).isEnabled = true
        }
    }

    fun addItem(job: CompanyJobResponse) = addJob(job)

    fun removeItem(position: Int) = removeJob(position)

    fun updateList(jobs: MutableList<CompanyJobResponse>) = setJobs(jobs)

    fun refreshItem(position: Int) = enableDeleteButton(position)

    /**
     * Rebinds every row so each switches between the text layout and the editable layout.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        this.notifyDataSetChanged()
    }

    /**
     * Keeps the passed list itself, so later addJob and removeJob calls change that same list.
     */
    fun setJobs(companyJobs: MutableList<CompanyJobResponse>) {
        this.companyJobs = companyJobs
        notifyDataSetChanged()
        recyclerView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Each row gets 57 dp; for example, 4 jobs give 228 dp, converted to pixels, so the list
        // is laid out at its full content height.
        recyclerView.layoutParams.height = KeyboardUtils.dpToPx(57.0f, context) * companyJobs.size
    }

    override fun getItemCount(): Int = companyJobs.size

    /**
     * Resets visibility and listeners on every bind because holders are reused across rows and
     * across both modes.
     */
    fun bindJob(holder: CompanyJobViewHolder, position: Int) {
        val job = companyJobs[position]
        holder.txtName.text = job.name
        holder.divider.setVisibility(View.VISIBLE)

        // The last row hides its divider.
        if (position == this.itemCount - 1) {
            holder.divider.setVisibility(View.GONE)
        }

        if (this.editMode) {
            holder.editIcon.visibility = View.VISIBLE
            holder.closeIcon.visibility = View.VISIBLE
            holder.textContainer.visibility = View.GONE
            holder.txtName.visibility = View.GONE
            holder.nameEdit.visibility = View.VISIBLE
            // The editor starts out with the displayed name.
            holder.nameEdit.setText(holder.txtName.text)

            holder.itemView.setOnClickListener {
                startEditing(holder)
            }

            // On Send or Done, empty trimmed text restores the job's name. Otherwise the trimmed
            // text is shown, and only if it differs from job.name is it written into the job and
            // sent with the flag true. Focus and the keyboard are dropped in both cases.
            holder.nameEdit.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (holder.nameEdit.text.trim().length == 0
                    ) {    // text is empty: restore the current name
                        holder.nameEdit.setText(job.name)
                    } else {
                        holder.txtName.text = holder.nameEdit.getText().trim()
                            .toString()
                        if (holder.txtName.text.toString() != job.name) {
                            job.name =
                                holder.nameEdit.text.trim().toString()
                            callback.invoke(
                                JobAdapterCallback(
                                    job,
                                    true,
                                    holder.adapterPosition
                                )
                            )
                        }
                    }

                    holder.nameEdit.clearFocus()
                    KeyboardUtils.hideKeyboard(
                        context,
                        holder.nameEdit.windowToken
                    )
                }

                // Returning false also lets the default editor action run.
                return@setOnEditorActionListener false
            }
        } else {
            // Outside edit mode the content snaps back over the swipe area, closing any opened
            // row.
            holder.contentContainer.pinToLayoutEdges(holder.swipeContainer)
            holder.textContainer.visibility = View.VISIBLE
            holder.editIcon.visibility = View.GONE
            holder.closeIcon.visibility = View.GONE
            holder.nameEdit.visibility = View.GONE
            holder.txtName.visibility = View.VISIBLE
        }

        // Tapping the close icon opens the name for editing, the same as tapping the row in edit
        // mode.
        holder.closeIcon.setOnClickListener {
            startEditing(holder)
        }

        // Shifts this row's content by 80 to reveal delete and hides its icons. If a different
        // opened row is still on screen, it gets its icons back and snaps closed. This row then
        // becomes the opened one.
        holder.editIcon.setOnClickListener {
            holder.editIcon.visibility = View.GONE
            holder.closeIcon.visibility = View.GONE
            holder.contentContainer.pinToLayoutEdgesWithMargin(context, holder.swipeContainer, 80f)
            if(expandedPosition != holder.adapterPosition){
                val expItem = recyclerView.findViewHolderForAdapterPosition(expandedPosition) as CompanyJobViewHolder?
                if (expItem != null) {
                    expItem.editIcon.visibility = View.VISIBLE
                    expItem.closeIcon.visibility = View.VISIBLE
                    expItem.contentContainer.pinToLayoutEdges(expItem.swipeContainer)
                }
            }
            expandedPosition = holder.adapterPosition
        }

        holder.deleteButton.text = LocalizedLabels.translate("delete")
        // Enabled on each bind, since a reused holder may still be disabled from a pending delete.
        holder.deleteButton.isEnabled = true
        holder.deleteButton.setOnClickListener {
            if (this.editMode) {
                // Only an opened row, whose edit icon is hidden, can send a delete. The button
                // then disables itself so repeated taps send one request until enableDeleteButton
                // or a rebind.
                if (holder.editIcon.visibility == View.GONE) {
                    holder.deleteButton.isEnabled = false
                    callback.invoke(
                        JobAdapterCallback(
                            job,
                            false,
                            holder.adapterPosition
                        )
                    )
                }
            }
        }
    }

    /**
     * Swaps the label for the editor, puts the cursor after the last character and raises the
     * keyboard.
     */
    private fun startEditing(holder: CompanyJobViewHolder) {
        holder.txtName.visibility = View.GONE
        holder.nameEdit.visibility = View.VISIBLE
        holder.nameEdit.setText(holder.txtName.text)
        holder.nameEdit.setSelection(holder.nameEdit.text.length)
        KeyboardUtils.showKeyboard(holder.nameEdit, this.context)
    }

    /**
     * Stores the list for setJobs, enableDeleteButton and the edit-icon handler.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: CompanyJobViewHolder, position: Int) {
        bindJob(holder, position)
    }

    /**
     * Every row inflates the same job layout, and the holder looks up its views once.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyJobViewHolder {
        val messageLayoutView =
            LayoutInflater.from(parent.context).inflate(LayoutRes.itemCompanyJob, parent, false)
        return CompanyJobViewHolder(messageLayoutView)
    }
}
