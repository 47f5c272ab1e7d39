/*
 * Shows a titled list of job code details with a search button. The item decoration is added once
 * in init. Each bind sets the title, points the search button at that entity's onSearchClick, and
 * installs a fresh adapter built from the entity's list and optional job code callback.
 */
package tech.branozo.atto.ui.reports.presentation.team.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import bindings.TeamReportsJobCodesDetailsBinding
import constants.StringKeys
import decorations.LayoutManagerFactory
import jobcodes.JobCodesDetailsAdapter
import localization.StringResolver

class TeamReportsJobCodesDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    class ViewEntity(
        val jobCodesDetailsList: List<JobCodeTotalHours.Details>,
        val onSearchClick: () -> Unit,
        val onJobCodeClick: ((JobCodeTotalHours.Details) -> Unit)?
    )

    private val binding = TeamReportsJobCodesDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.jobCodesRecyclerView.addItemDecoration(LayoutManagerFactory.create(context))
    }

    fun bind(viewEntity: ViewEntity) {
        binding.titleTextView.text = StringResolver.resolve(StringKeys.JOB_CODES_TITLE)
        // This replaces the previous listener, so only the latest entity's search callback runs.
        binding.searchButton.setOnClickListener { onSearchClicked(viewEntity) }
        // A new adapter on every bind replaces the whole list rather than updating the old
        // adapter.
        binding.jobCodesRecyclerView.adapter =
            JobCodesDetailsAdapter(viewEntity.jobCodesDetailsList, viewEntity.onJobCodeClick)
    }

    private fun onSearchClicked(viewEntity: ViewEntity) {
        viewEntity.onSearchClick.invoke()
    }
}
