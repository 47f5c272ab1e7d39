/*
 * Feeds a list of team member entries to a RecyclerView, inflating each row from the contact item
 * layout and binding it through MemberViewHolder. Tapping a row marks that entry as selected,
 * redraws the list and then reports the entry to the onItemClick callback.
 */
package app.ui.memberlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContactItemBinding
import teamlist2.TeamListViewEntity

class MemberListAdapter(
  private val onItemClick: (TeamListViewEntity) -> Unit
) : RecyclerView.Adapter<MemberViewHolder>() {

  /**
   * The adapter's own list, filled only by replaceItems, so later changes to the caller's list do
   * not show up here.
   */
  private val items: MutableList<TeamListViewEntity> = mutableListOf()

  fun bindItem(holder: MemberViewHolder, position: Int) {
    holder.bind(items[position]) { selectItem(it) }
  }

  // Only the clicked item stays selected; the listener is told afterwards.
  private fun selectItem(selectedItem: TeamListViewEntity) {
    // Matching is by uid, so every entry that shares the tapped uid ends up selected.
    items.forEach { it.selected = it.uid == selectedItem.uid }
    notifyDataSetChanged()
    onItemClick(selectedItem)
  }

  override fun getItemCount() = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
    return LayoutInflater.from(parent.context)
      .let { ContactItemBinding.inflate(it, parent, false) }
      .let { MemberViewHolder(it) }
  }

  fun replaceItems(newItems: List<TeamListViewEntity>) {
    items.clear()
    items.addAll(newItems)
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: MemberViewHolder, position: Int) = bindItem(holder, position)


}
