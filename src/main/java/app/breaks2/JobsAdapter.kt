/*
 * Shows job rows with job-name, start and end texts, tap targets for editing the job code or
 * hours, and icons for removing them, plus an error style per row. The host supplies rows through
 * setItems and handlers through setJobCallbacks. setJobCallbacks wraps each handler so that
 * tapping a flagged row clears its flag and redraws it before the host's handler runs. The flag
 * lives on the JobsItem itself, so it survives rebinding until a tap or setItemError clears it.
 */
package app.breaks2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import app.ui.binding.ItemDetailBinding
import app.extensions.setVisibleWhen
import f.a_2
import app.res.DrawableRes
import app.res.ResourceIds2
import app.res.StringRes
import tech.branozo.atto.network.timesheetShowResponse.JobsItem

class JobsAdapter : RecyclerView.Adapter<JobsAdapter.JobViewHolder>() {

    /**
     * Holds copied references from setItems. hasError is changed on these same objects, so the
     * caller's items see the flag too.
     */
    private val items = mutableListOf<JobsItem>()

    /**
     * Listeners read these properties only when a view is tapped. setJobCallbacks must therefore
     * run before any tap, or the read throws UninitializedPropertyAccessException.
     */
    lateinit var onJobCodeClicked: (JobsItem) -> Unit
    lateinit var onJobHoursClicked: (JobsItem) -> Unit
    lateinit var onJobCodeRemoved: (JobsItem) -> Unit
    lateinit var onHoursRemoved: (JobsItem) -> Unit

    fun setJobCallbacks(
        onJobCodeClicked: (JobsItem) -> Unit,
        onJobHoursClicked: (JobsItem) -> Unit,
        onJobCodeRemoved: (JobsItem) -> Unit,
        onHoursRemoved: (JobsItem) -> Unit,
    ) {
        this.onJobCodeClicked = { item ->
            clearErrorOnClick(item)
            onJobCodeClicked(item)
        }
        this.onJobHoursClicked = { item ->
            clearErrorOnClick(item)
            onJobHoursClicked(item)
        }
        this.onJobCodeRemoved = { item ->
            clearErrorOnClick(item)
            onJobCodeRemoved(item)
        }
        this.onHoursRemoved = { item ->
            clearErrorOnClick(item)
            onHoursRemoved(item)
        }
    }

    /**
     * Replaces the whole list and redraws every row. Later changes to the passed list don't reach
     * the adapter, though edits to the items themselves do.
     */
    fun setItems(items: List<JobsItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemDetailBinding.inflate(inflater, parent, false)
        return JobViewHolder(binding)
    }

    override fun onBindViewHolder(holder: JobViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class JobViewHolder(private val binding: ItemDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: JobsItem) {
            binding.caption.text = LocalizedLabels.translateId(ResourceIds2.captionLabel)
            binding.title.text = LocalizedLabels.translateId(ResourceIds2.titleLabel)
            bindButtonVisibility(item)
            binding.footnote.text = item.jobName
            binding.subtitle.text = item.start
            binding.label.text = item.end
            // bottomBar and header route to the edit handlers, and badge and thumbnail route to
            // the removal handlers.
            binding.bottomBar.apply {
                setOnClickListener { onJobCodeClicked(item) }
            }
            binding.header.apply {
                setOnClickListener { onJobHoursClicked(item) }
            }
            binding.badge.apply {
                setOnClickListener { onJobCodeRemoved(item) }
            }
            binding.thumbnail.apply {
                setOnClickListener { onHoursRemoved(item) }
            }
            updateErrorState(item.hasError)
        }

        /**
         * Both branches set the same four views, so a holder recycled from a flagged row to a
         * clean one loses the error styling.
         */
        private fun updateErrorState(hasError: Boolean) {
            if (hasError) {
                binding.leftPanel.background = a_2.b(binding.root.context, DrawableRes.errorBackground)
                binding.badge.setImageResource(DrawableRes.removeIconError)
                binding.thumbnail.setImageResource(DrawableRes.removeIconError)
                binding.divider.background = a_2.b(binding.root.context, StringRes.dividerError)
            } else {
                binding.leftPanel.background = a_2.b(binding.root.context, DrawableRes.defaultBackground)
                binding.badge.setImageResource(DrawableRes.removeIcon)
                binding.thumbnail.setImageResource(DrawableRes.removeIcon)
                binding.divider.background = a_2.b(binding.root.context, StringRes.dividerDefault)
            }
        }

        /**
         * The pairs are not exclusive. jobName "x" with jobId null shows both jobCodeButton and
         * addJobCodeDataContainer, and start and end both "" shows both hours views.
         */
        private fun bindButtonVisibility(item: JobsItem) {
            binding.jobCodeButton.setVisibleWhen { isJobCodeMissing(item) }
            binding.addJobCodeDataContainer.setVisibleWhen { hasJobName(item) }
            binding.addHoursButton.setVisibleWhen { isHoursMissing(item) }
            binding.addHoursDataContainer.setVisibleWhen { hasStartAndEnd(item) }
        }

        private fun isJobCodeMissing(item: JobsItem) =
            item.jobName.isNullOrEmpty() || item.jobId == null

        private fun hasJobName(item: JobsItem) = item.jobName != null

        /**
         * Hours count as missing only when both are null or empty. Start "08:00" with end null
         * hides addHoursButton yet also fails hasStartAndEnd.
         */
        private fun isHoursMissing(item: JobsItem) =
            item.start.isNullOrEmpty() && item.end.isNullOrEmpty()

        private fun hasStartAndEnd(item: JobsItem) = item.start != null && item.end != null
    }

    /**
     * Positions outside the list are ignored rather than throwing. A valid position updates the
     * flag and redraws only that row.
     */
    fun setItemError(position: Int, hasError: Boolean) {
        if (position in items.indices) {
            items[position].hasError = hasError
            notifyItemChanged(position)
        }
    }

    // Removes the item's error highlight before its callback runs.
    private fun clearErrorOnClick(item: JobsItem) {
        // Unflagged rows skip the redraw. indexOf returns the first equal element, or -1 once the
        // item has left the list, for example after setItems replaced it.
        if (item.hasError) {
            item.hasError = false
            val adapterPosition = items.indexOf(item)
            if (adapterPosition != -1) {
                notifyItemChanged(adapterPosition)
            }
        }
    }
}
