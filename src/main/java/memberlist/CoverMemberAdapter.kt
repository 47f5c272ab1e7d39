/*
 * Binds members to checkable rows showing the name, an avatar or initials, and a divider under
 * every row but the last. setMembers swaps the whole list and redraws every row. A tap on a row
 * hands the member to onItemSelected and flips the visible checkbox.
 */
package memberlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.loadImage
import app.cover.Member
import app.extensions.setVisibleWhen
import app.res.R
import app.ui.binding.CheckableItemBinding

class CoverMemberAdapter(
  private var members: List<Member>,
  private val onItemSelected: (Member) -> Unit
) : RecyclerView.Adapter<CoverMemberAdapter.MemberViewHolder2>() {

  override fun getItemCount(): Int {
    return members.size
  }

  fun setMembers(members: List<Member>) {
    this.members = members
    // Without diffing, the whole list is rebound; this is needed because the last row, and with it
    // the hidden divider, may move when the size changes.
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder2 {
    val binding =
      CheckableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return MemberViewHolder2(binding)
  }

  override fun onBindViewHolder(holder: MemberViewHolder2, position: Int) {
    // isLast hides the divider under the final row only.
    holder.bind(members[position], position == members.size - 1)
  }

  inner class MemberViewHolder2(private val binding: CheckableItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(member: Member, isLast: Boolean) {
      binding.titleText.text = member.name
      // The checkbox is reset from the model on each bind, so a recycled row never keeps the check
      // of an earlier row.
      binding.checkBox.isChecked = member.isSelected

      // Initials show up front only when there is no avatar, and stay as the fallback when an
      // avatar is set.
      binding.txtInitials.run { setVisibleWhen { member.avatar.isEmpty() } }
      // The initials text is written on every bind, even while hidden, so it is ready if the image
      // fails to load.
      binding.txtInitials.text = member.initials
      if (member.avatar.isNotEmpty()) {
        // Initials are hidden once loading finishes and shown again on success, so the two
        // callbacks together decide what is visible; their order comes from loadImage.
        val onLoadingFinished: (() -> Unit) = {
          binding.txtInitials.run { setVisibleWhen { false } }
        }
        val onSuccessfulLoad: (() -> Unit) = {
          binding.txtInitials.text = member.initials
          binding.txtInitials.run { setVisibleWhen { true } }
        }
        // When the image is ready, onLoadingFinished hides the initials. When loading fails,
        // onSuccessfulLoad resets their text and shows them.
        binding.memberImage.loadImage(
          url = member.avatar,
          onResourceReady = onLoadingFinished,
          onLoadFailed = onSuccessfulLoad
        )
      } else {
        // With no avatar, the placeholder is set explicitly, because a recycled row could still
        // hold another member's image.
        binding.memberImage.setImageDrawable(
          ContextCompat.getDrawable(binding.root.context, R.drawable.ic_account_circle_gray)
        )
      }

      // The click listener is set on every bind, so it always reports the member currently bound
      // to this holder.
      binding.divider.run { setVisibleWhen { !isLast } }
      binding.root.setOnClickListener {
        onItemSelected(member)
        // Only the checkbox is flipped here; member.isSelected is left to the callback, and a
        // later bind resets the checkbox from it.
        binding.checkBox.isChecked = !binding.checkBox.isChecked
      }
    }
  }
}
