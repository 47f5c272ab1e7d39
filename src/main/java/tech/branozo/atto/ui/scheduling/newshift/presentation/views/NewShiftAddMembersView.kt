/*
 * Shows the selected shift members in a list under an add button. bind sets the button's title and
 * click action, then builds a fresh TeamMemberAdapter from the entity's members, so each bind
 * replaces both the rows and their listeners. Row deletes, row job-code clicks and the add button
 * all forward to the entity's callbacks. The view keeps no member state apart from the last
 * adapter.
 */
package tech.branozo.atto.ui.scheduling.newshift.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.IconButtonListBinding
import app.config.LocalizedLabels
import app.timeoff.item.ReportsDividerFactory
import jobsite.TeamMemberAdapter
import tech.branozo.atto.R.string as StringIds
import app.shift.ShiftMember
import tech.branozo.atto.ui.components.TextIconButtonView

class NewShiftAddMembersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = IconButtonListBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var adapter: TeamMemberAdapter

    init {
        // The divider is added once here because each addItemDecoration call adds another
        // decoration. Adding it in bind would stack dividers on every rebind.
        binding.recyclerView.addItemDecoration(ReportsDividerFactory.createDivider(context))
    }

    fun bind(viewEntity: ViewEntity) {
        binding.iconButton.bind(
            viewEntity = TextIconButtonView.ViewEntity(
                title = LocalizedLabels.instance.translateId(StringIds.add_all_hands_on_deck_members),
                onButtonClicked = { onAddMemberClick(viewEntity) }
            )
        )
        adapter = TeamMemberAdapter(
            members = viewEntity.selectedMembers ?: emptyList(),
            deleteListener = { removeMember(viewEntity, it) },
            jobCodeClickListener = { onMemberJobCodeClick(viewEntity, it) }
        )
        binding.recyclerView.adapter = adapter
    }

    private fun onAddMemberClick(viewEntity: ViewEntity) {
        viewEntity.onAddMemberClicked(viewEntity.selectedMembers)
    }

    private fun removeMember(viewEntity: ViewEntity, member: ShiftMember) {
        // Works on a copy, so the entity's list is left unchanged. remove drops only the first
        // element equal to member, so [A, B, A] minus A gives [B, A]. A null list stays null and
        // is reported as null.
        val list = viewEntity.selectedMembers?.toMutableList()
        list?.remove(member)
        viewEntity.onMembersListChanged(list)
    }

    private fun onMemberJobCodeClick(viewEntity: ViewEntity, member: ShiftMember) {
        viewEntity.onAddJobCodeClicked(member)
    }

    data class ViewEntity(
        val selectedMembers: List<ShiftMember>?,
        val onAddMemberClicked: (List<ShiftMember>?) -> Unit,
        val onMembersListChanged: (List<ShiftMember>?) -> Unit,
        val onAddJobCodeClicked: (ShiftMember) -> Unit
    )
}
