/*
 * Shows a member's drives in a list, with an error panel tied to the list being empty. A caller
 * builds a ViewEntity with the drives, the click callbacks and a flag for the panel's button, then
 * passes it to bind. bind rebuilds the list adapter and reconfigures the panel from that one
 * snapshot.
 */
package tech.branozo.atto.ui.reports.presentation.views.drives

import drives.DrivesAdapter
import drive.DrivesViewEntity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ErrorListBinding
import app.extensions.setVisibleWhen as visibleWhen
import app.config.LocalizedLabels
import tech.branozo.atto.R
import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView

class MemberDrivesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    data class ViewEntity(
        val drivesList: List<DrivesViewEntity>,
        val shouldShowErrorButton: Boolean,
        val driveClickListener: (id: String, pos: Int) -> Unit,
        val onAddDriveClick: () -> Unit
    )

    /**
     * Inflated once, with this view as the attached parent, so the list, the empty text and the
     * error panel exist before any call to bind.
     */
    private val binding = ErrorListBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        binding.apply {
            emptyText.text = LocalizedLabels.translate(R.string.drives_no_drives_found)
            // Each bind installs a new DrivesAdapter instead of updating the old one, so a later
            // call fully replaces what the list shows.
            list.adapter = DrivesAdapter(viewEntity.drivesList, viewEntity.driveClickListener)
            // Visibility is checked against the drivesList passed to this call, so an empty list
            // brings up the error panel.
            errorView.visibleWhen { viewEntity.drivesList.isEmpty() }
            errorView.bind(
                GenericErrorView.ViewEntity(
                    title = LocalizedLabels.translate(R.string.drives_no_drives_title),
                    description = LocalizedLabels.translate(R.string.drives_no_drives_message),
                    icon = R.drawable.ic__no_drives,
                    shouldShowButton = viewEntity.shouldShowErrorButton,
                    buttonDescription = LocalizedLabels.translate(R.string.shared_pick_a_member),
                    onButtonClick = viewEntity.onAddDriveClick,
                )
            )
        }
    }

}
