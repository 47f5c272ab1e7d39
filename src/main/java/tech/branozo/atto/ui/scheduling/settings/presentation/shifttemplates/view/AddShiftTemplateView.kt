/*
 * A clickable frame that inflates its layout into itself and reports one add-shift action. bind
 * wires both the whole frame and the inner text-and-icon button to the same onAddShiftClicked
 * callback, so a tap on either one calls it.
 */
package tech.branozo.atto.ui.scheduling.settings.presentation.shifttemplates.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.ViewAddShiftTemplateBinding
import localization.StringResolver
import strings.StringKeys
import tech.branozo.atto.ui.components.TextIconButtonView

class AddShiftTemplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewAddShiftTemplateBinding = ViewAddShiftTemplateBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * These are set in init so the frame can take clicks and focus before bind runs.
     */
    init {
        isClickable = true
        isFocusable = true
    }

    fun bind(viewEntity: ViewEntity) {
        // Each bind replaces the earlier listener, so only the latest entity's callback fires.
        setOnClickListener { viewEntity.onAddShiftClicked() }

        binding.addShiftButton
            .bind(TextIconButtonView.ViewEntity(StringResolver.getString(StringKeys.ADD_SHIFT)) {
                viewEntity.onAddShiftClicked()
            })
    }

    data class ViewEntity(
        val onAddShiftClicked: () -> Unit,
    )
}
