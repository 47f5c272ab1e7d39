package tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.AvatarRowBinding
import app.config.loadImage
import app.extensions.setVisibleWhen

/**
 * Row showing a requester's name and label, with an avatar image or an initials badge in its
 * place.
 */
class TimeOffRequestDetailsProfileLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = AvatarRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) = with(binding) {
        statusText.text = viewEntity.labelText
        nameText.text = viewEntity.requester

        // With no avatar the initials badge is shown directly, without attempting a load.
        if (viewEntity.avatar != null) {
            memberImage.loadImage(
                url = viewEntity.avatar,
                onResourceReady = {
                    txtInitials.setVisibleWhen { false }
                },
                onLoadFailed = {
                    // Falls back to the requester's first two letters when the avatar can't be shown
                    txtInitials.text = viewEntity.requester?.take(2)
                    txtInitials.setVisibleWhen { true }
                }
            )
        } else {
            // Takes at most the first two characters, so a shorter requester name is shown whole;
            // a null requester leaves the badge text null.
            txtInitials.text = viewEntity.requester?.take(2)
            txtInitials.setVisibleWhen { true }
        }
    }

    data class ViewEntity(
        val labelText: String?,
        val avatar: String?,
        val requester: String?
    )
}
