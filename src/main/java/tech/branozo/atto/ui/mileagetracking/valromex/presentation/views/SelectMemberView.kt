/*
 * A compound view lets the user pick a member and shows the current choice. It inflates a button
 * layout into itself. bind shows either a "select member" button or the chosen member's name in a
 * tappable container. Both paths run the same ClickAction. The view holds no state of its own, so
 * each call to bind redraws it from the given ViewEntity.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import callbacks.ClickAction
import app.ui.binding.IconButtonBinding
import app.extensions.setVisibleWhen
import app.config.LocalizedLabels
import tech.branozo.atto.R.id as ResourceIds
import tech.branozo.atto.ui.components.TextIconButtonView

class SelectMemberView(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context : Context, attrs : AttributeSet?) : this(context, attrs, 0)

    data class ViewEntity(
        val selectedMember : String?,
        val onViewClicked : ClickAction,
    )

    /**
     * Passing true attaches the inflated layout as this FrameLayout's child.
     */
    private val binding = IconButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity : ViewEntity) {
        binding.selectMemberButton.bind(
            TextIconButtonView.ViewEntity(
                title = LocalizedLabels.instance.translateId(ResourceIds.selectMember),
                onViewClicked = viewEntity.onViewClicked,
            ),
        )
        // Tapping the container runs the same action as the button, so the user can change a
        // chosen member. Each bind replaces the previous listener.
        binding.selectMemberContainer.setOnClickListener { view -> handleContainerClick(viewEntity, view) }
        binding.selectMemberText.text = viewEntity.selectedMember
        bindVisibility(viewEntity)
    }

    private fun handleContainerClick(viewEntity : ViewEntity, view : View) {
        viewEntity.onViewClicked.invoke()
    }

    // The button shows while no member is selected; the container and text show once one is.
    private fun bindVisibility(viewEntity : ViewEntity) {
        binding.selectMemberButton.setVisibleWhen { isButtonVisible(viewEntity) }
        binding.selectMemberContainer.setVisibleWhen { isContainerVisible(viewEntity) }
        binding.selectMemberText.setVisibleWhen { isTextVisible(viewEntity) }
    }

    private fun isButtonVisible(viewEntity : ViewEntity) : Boolean {
        return viewEntity.selectedMember == null
    }

    private fun isContainerVisible(viewEntity : ViewEntity) : Boolean {
        return viewEntity.selectedMember != null
    }

    private fun isTextVisible(viewEntity : ViewEntity) : Boolean {
        return viewEntity.selectedMember != null
    }
}
