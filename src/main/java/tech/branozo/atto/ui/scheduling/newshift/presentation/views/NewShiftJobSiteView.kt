/*
 * Shows either an add-job-site button or the selected site's name, and sends clicks from both to
 * one callback carrying the current selection. bind sets the button's title and action, the
 * container's listener and the label text, then decides visibility from a single flag. The view
 * holds no selection of its own, so it reflects a new choice only after bind is called again.
 */
package tech.branozo.atto.ui.scheduling.newshift.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import binding.JobSiteButtonBinding
import app.config.LocalizedLabels
import app.extensions.setVisibleWhen
import tech.branozo.atto.R.string as StringIds
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import tech.branozo.atto.ui.components.TextIconButtonView

class NewShiftJobSiteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = JobSiteButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        binding.selectJobSiteButton.bind(
            viewEntity = TextIconButtonView.ViewEntity(
                title = LocalizedLabels.instance.translateId(StringIds.add_job_site),
                onViewClicked = { onSelectJobSiteButtonClick(viewEntity) }
            )
        )
        binding.jobSiteDataContainer.setOnClickListener { onJobSiteDataClick(viewEntity, it) }
        // The text is null when nothing is selected, which clears any earlier name.
        binding.label.text = viewEntity.selectedJobSite?.name
        bindVisibility(viewEntity)
    }

    private fun onSelectJobSiteButtonClick(viewEntity: ViewEntity) {
        viewEntity.onSelectJobSiteClicked(viewEntity.selectedJobSite)
    }

    private fun onJobSiteDataClick(viewEntity: ViewEntity, view: View) {
        // Reports the same value as the add button: the current site, or null.
        viewEntity.onSelectJobSiteClicked(viewEntity.selectedJobSite)
    }

    private fun bindVisibility(viewEntity: ViewEntity) {
        // The flag is based on the name, not only on the site. A selected site whose name is null
        // still counts as no site, so the button shows and the data container is hidden.
        val hasJobSite: Boolean = viewEntity.selectedJobSite?.name != null
        binding.selectJobSiteButton.setVisibleWhen { isSelectJobSiteButtonVisible(hasJobSite) }
        binding.jobSiteDataContainer.setVisibleWhen { isJobSiteDataVisible(hasJobSite) }
    }

    private fun isSelectJobSiteButtonVisible(hasJobSite: Boolean): Boolean = !hasJobSite
    private fun isJobSiteDataVisible(hasJobSite: Boolean): Boolean = hasJobSite

    data class ViewEntity(
        val selectedJobSite: FavoriteLocation?,
        val onSelectJobSiteClicked: (FavoriteLocation?) -> Unit
    )
}
