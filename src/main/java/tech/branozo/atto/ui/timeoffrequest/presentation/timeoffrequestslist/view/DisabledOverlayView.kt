/*
 * Shows a summary row whose header text and enable button appear only for admins, and fills its
 * texts from a ViewEntity. Each bind call sets a new click listener, so the button always runs the
 * callback of the most recently bound entity.
 */
package tech.branozo.atto.ui.timeoffrequest.presentation.timeoffrequestslist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SummaryRowBinding
import app.extensions.setVisibleWhen

class DisabledOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = SummaryRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) = with(binding) {
        // Only the header and the button depend on isAdmin; the title and description texts are
        // set without changing their visibility.
        disabledHeaderText.setVisibleWhen { viewEntity.isAdmin }
        enableButton.setVisibleWhen { viewEntity.isAdmin }
        disabledHeaderText.text = viewEntity.headerText
        thirdText.text = viewEntity.titleText
        firstText.text = viewEntity.descriptionText
        enableButton.text = viewEntity.buttonText
        enableButton.setOnClickListener { onButtonClick(viewEntity) }
    }

    private fun onButtonClick(viewEntity: ViewEntity) {
        viewEntity.onButtonClickListener()
    }

    data class ViewEntity(
        val isAdmin: Boolean,
        val headerText: String,
        val titleText: String,
        val descriptionText: String,
        val buttonText: String,
        val onButtonClickListener: () -> Unit
    )
}
