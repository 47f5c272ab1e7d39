/*
 * Shows a banner with two texts and forwards taps on one of them to a callback. The layout is
 * inflated into this view when it is built, and setViewEntity fills both texts and attaches the
 * tap handler.
 */
package tech.branozo.atto.ui.widgets.genericviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TwoTextBinding2
import app.config.LocalizedLabels

class RedInfoBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: TwoTextBinding2 = TwoTextBinding2.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Only onBannerClicked has to be given. The two texts default to localized labels, which are
     * looked up when the entity is created.
     */
    data class ViewEntity(
        val title: String = LocalizedLabels.translate("no_internet_connection_title_v2"),
        val bannerActionDescription: String = LocalizedLabels.translate("why_is_matters"),
        val onBannerClicked: () -> Unit
    )

    fun setViewEntity(viewEntity: ViewEntity) {
        binding.secondaryText.text = viewEntity.title
        binding.primaryText.text = viewEntity.bannerActionDescription
        // Only the primary text reacts to taps. A later call replaces this listener, so only the
        // newest entity's callback runs.
        binding.primaryText.setOnClickListener {
            viewEntity.onBannerClicked.invoke()
        }
    }
}
