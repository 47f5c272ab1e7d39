/*
 * Shows an icon with two lines of text as a placeholder. setViewEntity copies the icon resource
 * and both strings of a ViewEntity onto the layout inflated at construction.
 */
package tech.branozo.atto.ui.widgets.genericviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.IconTextItemBinding

class RequestsListEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: IconTextItemBinding = IconTextItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    data class ViewEntity(
        @DrawableRes val iconRes: Int,
        val title: String,
        val description: String
    )

    fun setViewEntity(viewEntity: ViewEntity) {
        // Each call overwrites all three views, so no state is carried over from an earlier
        // entity.
        binding.iconImage.setImageResource(viewEntity.iconRes)
        binding.descriptionText.text = viewEntity.title
        binding.titleText.text = viewEntity.description
    }
}
