/*
 * Fills a recycled ProfileCardBinding card from one report member entity. It sets the name and
 * description, then shows either an initials badge or a remote avatar, and registers a click
 * listener that passes the entity back. Because RecyclerView reuses holders, each branch sets
 * txtInitials visibility itself instead of relying on its previous state.
 */
package report

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.setOnClick
import app.config.loadImage
import app.extensions.setVisibleWhen
import app.image.ImageStatus
import app.res.DrawableRes
import app.ui.binding.ProfileCardBinding

class MemberViewHolder(private val binding: ProfileCardBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        viewEntity: ReportsMemberListItemViewEntity,
        onItemClick: (ReportsMemberListItemViewEntity) -> Unit
    ) {

        with(binding) {
            name.text = viewEntity.name
            title.text = viewEntity.description

            when (viewEntity.imageStatus) {
                is ImageStatus.Initials -> {
                    txtInitials.setVisibleWhen { true }
                    // This branch takes initials from imageStatus, while the avatar failure path
                    // below uses viewEntity.initials instead.
                    txtInitials.text = viewEntity.imageStatus.initials

                    // The background drawable replaces any avatar a previously bound entity left
                    // in memberImage.
                    memberImage.setImageDrawable(
                        ContextCompat.getDrawable(root.context, DrawableRes.initials_background)
                    )
                }

                is ImageStatus.Avatar -> {
                    txtInitials.setVisibleWhen { false }
                    // Initials stay hidden while loading and after a successful load; they are
                    // shown over the placeholder only when the image fails to load.
                    memberImage.loadImage(
                        url = viewEntity.imageStatus.url,
                        onLoadFailed = {
                            txtInitials.text = viewEntity.initials
                            txtInitials.setVisibleWhen { true }
                        }, onResourceReady = {
                            txtInitials.setVisibleWhen { false }
                        }
                    )
                }
            }

            // The listener is replaced on every bind, so a click reports the entity currently
            // bound rather than one from an earlier position.
            root.setOnClick {
                onItemClick(
                    viewEntity
                )
            }
        }
    }
}
