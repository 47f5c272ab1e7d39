/*
 * Shows a member picker that switches between a labelled select button, used when no member is
 * chosen, and a clickable title holding the chosen member's name. bind is the only public entry
 * point. It sets up the button and the container's click handling and writes the name. It then
 * calls updateVisibility last, so the button and the name views are never shown together. Both the
 * button and the container forward to the same onViewClicked callback from ViewEntity.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.IconButtonBinding2
import app.extensions.setVisibleWhen
import app.config.LocalizedLabels
import app.res.ResourceIds2
import tech.branozo.atto.ui.components.TextIconButtonView

class SelectMemberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated and attached to this FrameLayout at construction, so the child views
     * exist before bind is first called.
     */
    private val binding = IconButtonBinding2.inflate(LayoutInflater.from(context), this, true)

    @Suppress("UNUSED_PARAMETER")
    private fun onSelectMemberClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onViewClicked()
    }

    /**
     * isMemberMissing is the negation of the other two predicates. A null selectedMember shows
     * only bIcon, and any non-null name shows only the container and the title.
     */
    private fun updateVisibility(viewEntity: ViewEntity) {
        binding.bIcon.setVisibleWhen { isMemberMissing(viewEntity) }
        binding.bIconOnClickCaptureContainer.setVisibleWhen { hasMember(viewEntity) }
        binding.bIconTitle.setVisibleWhen { hasMemberText(viewEntity) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun isMemberMissing(viewEntity: ViewEntity) = viewEntity.selectedMember == null

    @Suppress("UNUSED_PARAMETER")
    private fun hasMember(viewEntity: ViewEntity) = viewEntity.selectedMember != null

    @Suppress("UNUSED_PARAMETER")
    private fun hasMemberText(viewEntity: ViewEntity) = viewEntity.selectedMember != null

    /**
     * Binds the given [viewEntity] to this view.
     * Populates member selection data, updates UI elements, and ensures correct visibility states.
     */
    fun bind(viewEntity: ViewEntity) {
        binding.bIcon.bind(TextIconButtonView.ViewEntity(
            title = LocalizedLabels.translateId(ResourceIds2.selectMemberLabel),
            onViewClicked = viewEntity.onViewClicked
        ))
        binding.bIconOnClickCaptureContainer.setOnClickListener{view: View -> onSelectMemberClick(viewEntity, view)}
        binding.bIconTitle.text = viewEntity.selectedMember
        updateVisibility(viewEntity)
    }

    /**
     * Represents the view entity for selected member data.
     */
    data class ViewEntity(
        val selectedMember: String?,
        val onViewClicked: () -> Unit
    )
}
