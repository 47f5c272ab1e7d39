/*
 * Shows one icon-button row labeled with the localized addDorvaNo string and passes its click to
 * the caller's action; the row is inflated and attached in the constructor, so bind only sets the
 * label and action and can be called again.
 */
package tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.presentation.publicHolidays.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import callbacks.ClickAction
import app.ui.binding.IconButtonRowBinding
import tech.branozo.atto.R.string as ResourceIds
import tech.branozo.atto.ui.components.TextIconButtonView
import app.config.LocalizedLabels

class AddDorvaNoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    data class ViewEntity(val onViewClicked: ClickAction)

    private val binding: IconButtonRowBinding = IconButtonRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        /**
         * The label is looked up on every bind call rather than once at construction.
         */
        binding.actionButton.bind(TextIconButtonView.ViewEntity(LocalizedLabels.translateResource(ResourceIds.addDorvaNo), viewEntity.onViewClicked))
    }
}
