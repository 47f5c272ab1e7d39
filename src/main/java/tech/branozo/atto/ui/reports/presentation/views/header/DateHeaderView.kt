/*
 * Renders a date title with left and right buttons and an optional dropdown, and passes taps to
 * callbacks in DateHeaderViewEntity. bind sets the text, the visibility and the listeners, and
 * calls setButtonsEnabled last. So a disabled entity hides both side buttons and turns off the
 * title and dropdown, even though their listeners are still set.
 */
package tech.branozo.atto.ui.reports.presentation.views.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solvinia.chat.utils.extensions.visibleOrGone
import app.ui.binding.ToolbarDividerBinding

class DateHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ToolbarDividerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only the date and the three callbacks are required; enabled, divider and dropdown visibility
     * all default to true.
     */
    class DateHeaderViewEntity(
        val date: String,
        val onRightButtonClick: () -> Unit,
        val onLeftButtonClick: () -> Unit,
        val onDateClick: () -> Unit,
        val enabled: Boolean = true,
        val dividerVisible: Boolean = true,
        val dropdownVisible: Boolean = true
    )

    fun bind(viewEntity: DateHeaderViewEntity) {
        binding.apply {
            titleText.text = viewEntity.date

            dropdownView.visibleOrGone { viewEntity.dropdownVisible }
            bottomDivider.visibleOrGone { viewEntity.dividerVisible }
            rightButton.setOnClickListener { viewEntity.onRightButtonClick() }
            leftButton.setOnClickListener { viewEntity.onLeftButtonClick() }
            // The title and the dropdown share onDateClick, so tapping either one triggers the
            // same date action.
            titleText.setOnClickListener { viewEntity.onDateClick() }
            dropdownView.setOnClickListener { viewEntity.onDateClick() }
            setButtonsEnabled(viewEntity.enabled)
        }
    }

    /**
     * Disabling turns off the title and dropdown in place, but takes the left and right buttons
     * out through visibleOrGone instead of disabling them.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding.apply {
            titleText.isEnabled = enabled
            dropdownView.isEnabled = enabled

            leftButton.visibleOrGone { enabled }
            rightButton.visibleOrGone { enabled }
        }
    }
}
