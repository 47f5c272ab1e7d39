/*
 * Binds each shift member to a row with the name, a remove button, and either an add-job-code
 * button or the member's current job code. The list and both callbacks are fixed at construction.
 * Rows only report taps through the callbacks and never change the list, so the owner must build a
 * new adapter to show changes.
 */
package jobsite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisibleWhen
import app.shift.ShiftMember
import app.ui.binding.ItemTeamMemberBinding

/**
 * Adapter for a fixed list of shift members, each with a remove action and a job-code action.
 */
class ShiftMemberAdapter(
    private val items: List<ShiftMember>,
    private val onRemoveMemberClicked: (ShiftMember) -> Unit,
    private val onAddJobCodeClicked: (ShiftMember) -> Unit
) : RecyclerView.Adapter<ShiftMemberAdapter.MemberViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = ItemTeamMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        // Positions index straight into the fixed list; there are no stable ids and no diffing.
        holder.bind(items[position])
    }

    inner class MemberViewHolder(private val binding: ItemTeamMemberBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ShiftMember) {
            // Without a uid and with open shifts, the count is appended to the name
            val memberName = if (item.uid == null && item.openShiftCount > 0) {
                "${item.name} x${item.openShiftCount}"
            } else {
                item.name
            }
            // For example, a member with no uid, the name "Open shift" and an openShiftCount of 3
            // shows as "Open shift x3". The same member with a uid shows just "Open shift".
            binding.nameText.text = memberName
            // Listeners are replaced on every bind, so a recycled row reports the member it now
            // shows, not the one it showed before.
            binding.removeButton.setOnClickListener {
                onRemoveMemberClicked.invoke(item)
            }
            binding.addJobCodeButton.setOnClickListener {
                onAddJobCodeClicked.invoke(item)
            }
            // Tapping the job code that is shown opens the same job-code action as the add button.
            binding.jobCodeData.setOnClickListener {
                onAddJobCodeClicked.invoke(item)
            }
            val jobCode = item.jobCode
            // A null job code and an empty job code both take the false branch. That branch shows
            // the add button and hides the job-code block.
            when (jobCode?.isNotEmpty() == true) {
                true -> {
                    // With a code, the add button hides and the code block shows, so tapping the
                    // code is then the only route to the job-code action.
                    setVisibleWhen(binding.addJobCodeButton) { isAddButtonHiddenWhenJobCode() }
                    setVisibleWhen(binding.jobCodeData) { isJobCodeDataShownWhenJobCode() }
                    // The code is written only in this branch. A recycled row without a code keeps
                    // its old text, but that text is hidden.
                    binding.jobCodeText.text = item.jobCode
                }
                false -> {
                    // Here the reverse holds: only the add button is offered.
                    setVisibleWhen(binding.addJobCodeButton) { isAddButtonShownWhenNoJobCode() }
                    setVisibleWhen(binding.jobCodeData) { isJobCodeDataShownWhenNoJobCode() }
                }
            }
        }

        /**
         * Together with the three helpers below, this makes the add button and the job-code block
         * mutually exclusive for each member.
         */
        private fun isJobCodeDataShownWhenJobCode(): Boolean {
            return true
        }

        private fun isJobCodeDataShownWhenNoJobCode(): Boolean {
            return false
        }

        private fun isAddButtonHiddenWhenJobCode(): Boolean {
            return false
        }

        private fun isAddButtonShownWhenNoJobCode(): Boolean {
            return true
        }
    }
}
