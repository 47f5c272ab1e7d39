/*
 * Shows a banner with a title, a description and a clickable action text, set in one bind call
 * from a ViewEntity whose texts default to LocalizedLabels lookups by ResourceIds2 keys. Only
 * onBannerClicked must be supplied.
 */
package tech.branozo.atto.ui.widgets.genericviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemTextBinding
import app.extensions.setVisibleWhen
import app.config.LocalizedLabels
import app.res.ResourceIds2

class RedInfoBannerLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ItemTextBinding =
        ItemTextBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        // title fills detailText, description fills subtitleText and the action label fills
        // titleText, which also takes the click.
        binding.detailText.text = viewEntity.title
        binding.subtitleText.text = viewEntity.description
        binding.titleText.text = viewEntity.bannerActionDescription
        binding.titleText.setOnClickListener {
            viewEntity.onBannerClicked.invoke()
        }
        // The click listener is attached before visibility is set, whether or not
        // showBannerActionButton is true.
        binding.titleText.setVisibleWhen { viewEntity.showBannerActionButton }
    }

    data class ViewEntity(
        val title: String = LocalizedLabels.translateId(ResourceIds2.bannerTitle),
        val description: String = LocalizedLabels.translateId(ResourceIds2.bannerDescription),
        val bannerActionDescription: String = LocalizedLabels.translateId(ResourceIds2.bannerAction),
        val showBannerActionButton: Boolean = true,
        val onBannerClicked: () -> Unit,
    )

}
