/*
 * Shows favorite locations as rows with a disabled check box, narrows them by a case-insensitive
 * name search and reports the tapped row to onJobSiteClicked. filteredJobSites keeps the full list
 * given at construction, while jobSites is the list on screen. filter rebuilds jobSites from the
 * full list, so searches never narrow an earlier result further. When a row is bound, its box is
 * checked only if its id equals selectedId.
 */
package jobsite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import java.util.Locale

/**
 * Адаптер списка job sites с фильтрацией и выбором одного элемента.
 */
class JobSiteAdapter(
    private val context: Context,
    private var jobSites: List<FavoriteLocation>,
    private var selectedId: Int?,
    private val onJobSiteClicked: (FavoriteLocation) -> Unit
) : RecyclerView.Adapter<JobSiteAdapter.JobSiteViewHolder>() {
    /**
     * Filled once in init and never replaced, so filter always searches the original items.
     */
    private val filteredJobSites = ArrayList<FavoriteLocation>()

    init {
        filteredJobSites.addAll(jobSites)
    }

    fun filter(jobName: String) {
        // An empty query keeps every item whose name is non-null, because any string contains the
        // empty string; items with a null name never match.
        jobSites = filteredJobSites.filter {
            it.name?.lowercase(Locale.getDefault())?.contains(jobName.lowercase(Locale.getDefault())) == true
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobSiteViewHolder {
        return JobSiteViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutRes.itemJobSite,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: JobSiteViewHolder, i: Int) {
        val item = jobSites[i]
        holder.checkBox.isChecked = item.id == selectedId
        holder.nameText.text = item.name
        // Disabled so the box only shows the selection and cannot be toggled by itself.
        holder.checkBox.isEnabled = false

        holder.itemView.setOnClickListener {
            // Clears the flag on every item, shown or hidden, so that only one stays checked, then
            // rebinds all rows to move the check mark.
            if (!item.checked) {
                filteredJobSites.forEach { it.checked = false }
                item.checked = true
                notifyItemRangeChanged(0, jobSites.size)
            }

            selectedId = item.id

            onJobSiteClicked.invoke(item)
        }
    }

    override fun getItemCount(): Int {
        return jobSites.size
    }

    inner class JobSiteViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        private val rootView: View = itemLayoutView.findViewById(ResourceIds.jobSiteItem)
        val nameText: TextView = itemLayoutView.findViewById(ResourceIds.jobSiteName)
        val checkBox: CheckBox = itemLayoutView.findViewById(ResourceIds.jobSiteCheckBox)
    }
}
