/*
 * Shows an empty-state row of an icon and two texts, filled in one bind call from a ViewEntity
 * whose three fields are Android resource ids rather than literal values.
 */
package tech.branozo.atto.ui.widgets.genericviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.IconRowBinding2

class GenericEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: IconRowBinding2 =
        IconRowBinding2.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        binding.iconImage.setImageResource(viewEntity.iconRes)
        // titleRes lands in subtitleText and descriptionRes in titleText, so the layout names and
        // entity names do not line up.
        binding.subtitleText.setText(viewEntity.titleRes)
        binding.titleText.setText(viewEntity.descriptionRes)
    }

    data class ViewEntity(
        val iconRes: Int,
        val titleRes: Int,
        val descriptionRes: Int,
    )
}
