/*
 * A header that shows a report title and a total value, with add and download buttons wired to
 * callbacks from ReportsTotalHeaderViewEntity. bind copies the entity's text into the two labels,
 * applies each button's visibility flag and sets their click listeners.
 */
package tech.branozo.atto.ui.reports.presentation.views.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.PlaybackControlsBinding
import app.extensions.setVisibleWhen as visibleWhen

class ReportsTotalHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Title and value default to empty text and both buttons default to visible, so only the two
     * callbacks must be supplied.
     */
    class ReportsTotalHeaderViewEntity(
        val title: String = "",
        val value: String = "",
        val addButtonVisible: Boolean = true,
        val downloadReportsButtonVisible: Boolean = true,
        val onDownloadReportClick: () -> Unit,
        val onAddClick: () -> Unit,
    )

    private val binding = PlaybackControlsBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ReportsTotalHeaderViewEntity) {
        binding.apply {
            titleView.text = viewEntity.title
            subtitleView.text = viewEntity.value
            addButton.visibleWhen { viewEntity.addButtonVisible }
            downloadReportsButton.visibleWhen { viewEntity.downloadReportsButtonVisible }

            // Listeners are set even when a button's visibility flag is false, so showing it on a
            // later bind needs no extra wiring.
            downloadReportsButton.setOnClickListener { viewEntity.onDownloadReportClick() }
            addButton.setOnClickListener { viewEntity.onAddClick() }
        }
    }
}
