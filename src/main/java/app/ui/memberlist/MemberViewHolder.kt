/*
 * Fills one contact row from a TeamListViewEntity: the name, an avatar that is either a loaded
 * image or initials on a background, the selection check box and the click handler. Because rows
 * are reused, each avatar branch sets the initials text's visibility itself.
 */
package app.ui.memberlist

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.loadImage
import app.extensions.setVisibleWhen
import app.res.DrawableRes
import app.ui.binding.ContactItemBinding
import app.ui.util.setOnClick
import teamlist2.AvatarSource
import teamlist2.TeamListViewEntity

class MemberViewHolder(
  private val binding: ContactItemBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(viewEntity: TeamListViewEntity, onItemClick: (TeamListViewEntity) -> Unit) {
    binding.nameText.text = viewEntity.name
    val avatar = viewEntity.imageStatus
    when (avatar) {
      is AvatarSource.ImageAvatar -> {
        // Hidden before loading so that a reused row does not show the previous member's initials
        // over the photo.
        binding.detailText.setVisibleWhen { false }
        loadImage(
          binding.photo,
          avatar.url,
          onImageRequestListener = {
            binding.detailText.setVisibleWhen { false }
          },
          // Falls back to the initials when the image cannot be loaded.
          onImageError = {
            binding.detailText.text = viewEntity.initials
            binding.detailText.setVisibleWhen { true }
          }
        )
      }
      is AvatarSource.InitialsAvatar -> {
        // The initials case draws a fixed background drawable into the photo view instead of
        // loading an image.
        binding.detailText.setVisibleWhen { true }

        binding.detailText.text = avatar.initials

        val drawable = ContextCompat.getDrawable(binding.root.context, DrawableRes.initialsBackground)
        binding.photo.setImageDrawable(drawable)
      }
    }
    // Set on every bind, because a recycled row would otherwise keep the previous entry's check
    // state.
    binding.checkBox.isChecked = viewEntity.selected
    binding.root.setOnClick { onItemClick(viewEntity) }
  }

}
