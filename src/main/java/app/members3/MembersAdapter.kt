/*
 * Shows a RecyclerView list that mixes member rows and header rows, picked by each row's type
 * value (0 for a member, 1 for a header). Tapping a member row flips that member's checked flag on
 * the row object and redraws only that row, so the selection lives in the list itself. The list is
 * held by reference, so callers read selections back through getMembers or getRows. setMembers and
 * setRows replace the list and redraw everything. uncheckAll and clearSelection reset every
 * member's flag.
 */
package app.members3

import app.memberrows.MemberRow
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.ResourceIds

/**
 * The list passed in is kept, not copied, so getMembers hands back this same list with whatever
 * checked flags the user has set.
 */
class MembersAdapter(
    private val context: Context,
    private var members: MutableList<MemberRow>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_MEMBER = 0
        private const val TYPE_HEADER = 1
    }

    fun getMembers(): MutableList<MemberRow> = members

    fun setMembers(newMembers: MutableList<MemberRow>) {
        this.members = newMembers
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = members.size

    // The add-members screen calls these under other names.
    fun getRows(): MutableList<MemberRow> = getMembers()

    fun setRows(rows: MutableList<MemberRow>) = setMembers(rows)

    fun clearSelection() = uncheckAll()

    /**
     * Row type 0 gives a member row and 1 gives a header row; any other value gives -1.
     */
    override fun getItemViewType(position: Int): Int =
        when (members[position].type) {
            0 -> TYPE_MEMBER
            1 -> TYPE_HEADER
            else -> -1
        }

    class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val txtName = itemView.findViewById<TextView>(ResourceIds.txtName)
        private val checkBox = itemView.findViewById<CheckBox>(ResourceIds.checkBox)

        private val container: View = itemView.findViewById<View>(ResourceIds.container)

        fun getCheckBox(): CheckBox {
            return checkBox
        }

        fun getContainer(): View {
            return container
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        private val title = itemView.findViewById<TextView>(ResourceIds.txtTitle)

        fun getTitle(): TextView {
            return title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Only TYPE_HEADER inflates the header layout; TYPE_MEMBER and -1 both fall through to the
        // member layout.
        if (viewType == TYPE_HEADER) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutRes.itemMemberHeader, parent, false)
            return HeaderViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutRes.itemMember, parent, false)
            return MemberViewHolder(itemView)
        }
    }

    fun uncheckAll() {
        // Only type-0 rows are touched, and each of them must carry a non-null member. The whole
        // range is then redrawn so every visible checkbox shows the cleared state.
        members.filter { it.type == 0 }.map { it.member!!.checked = false }
        notifyItemRangeChanged(0, members.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val memberRow = members[position]
        val viewType = getItemViewType(position)
        when (viewType) {
            TYPE_MEMBER -> {
                (holder as MemberViewHolder).let {
                    it.txtName!!.text = memberRow.member!!.name

                    it.getCheckBox().isChecked = memberRow.member!!.checked
                    // With the checkbox disabled and not clickable, a tap on it does not flip it
                    // by itself, and the row's click listener sets the state through toggleChecked
                    // instead.
                    it.getCheckBox().isEnabled = false
                    it.getCheckBox().isClickable = false
                    it.getContainer().visibility = View.VISIBLE

                    // Only the last row gets zero margins on its container; with 5 rows, that is
                    // position 4.
                    if (position == itemCount - 1) {
                        val settingsContainer = it.getContainer()
                        val layoutParams =
                            settingsContainer.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.setMargins(0, 0, 0, 0)
                        settingsContainer.layoutParams = layoutParams
                    }
                }
                holder.itemView.setOnClickListener {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // names the row's place in the adapter at that moment.
                    toggleChecked(memberRow, holder.adapterPosition)
                }

            }
            TYPE_HEADER -> {
                (holder as HeaderViewHolder).let {
                    it.getTitle().text = memberRow.title
                }
            }

        }
    }

    /**
     * The flag is flipped on the MemberRow object, so the list keeps the state and
     * notifyItemChanged redraws just that row from it.
     */
    fun toggleChecked(item: MemberRow, position: Int) {
        item.member!!.checked = !item.member!!.checked
        notifyItemChanged(position)
    }

}
