/*
 * Shows an error card with an icon, two texts and an optional action button, all set by one bind
 * call from a ViewEntity. Only description and onButtonClick must be given; the title, error icon,
 * button label and button visibility have defaults, with texts taken from LocalizedLabels when the
 * entity is built.
 */
package tech.branozo.atto.ui.widgets.genericviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ActionCardBinding2
import app.extensions.setVisibleWhen
import app.config.LocalizedLabels
import app.res.DrawableRes

class GenericErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ActionCardBinding2 =
        ActionCardBinding2.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        binding.iconImage.setImageResource(viewEntity.icon)
        // title goes to subtitleText and description to titleText.
        binding.subtitleText.text = viewEntity.title
        binding.titleText.text = viewEntity.description

        // The button's text and click listener below are set regardless of shouldShowButton.
        binding.actionButton.setVisibleWhen { viewEntity.shouldShowButton }
        binding.actionButton.text = viewEntity.buttonDescription
        binding.actionButton.setOnClickListener {
            viewEntity.onButtonClick.invoke()
        }
    }

    data class ViewEntity(
        val title: String = LocalizedLabels.translate("an_unexpected_error_occurred"),
        val description: String,
        val icon: Int = DrawableRes.errorIcon,
        val shouldShowButton: Boolean = true,
        val buttonDescription: String = LocalizedLabels.translate("try_again"),
        val onButtonClick: () -> Unit,
    )
}
