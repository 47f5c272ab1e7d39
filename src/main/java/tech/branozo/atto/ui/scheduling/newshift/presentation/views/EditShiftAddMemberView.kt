/*
 * Shows one shift member row with its job code, swapping add prompts for filled-in data based on
 * what is present. bind installs click listeners that close over the given ViewEntity, writes the
 * member's name and job code, and then sets visibility through predicates that read only
 * selectedMember. Clicks do not change the view themselves; they hand the current member to the
 * entity's callbacks, and the row changes only when bind is called again.
 */
package tech.branozo.atto.ui.scheduling.newshift.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.InfoRowsBinding
import app.extensions.setVisibleWhen
import app.shift.ShiftMember

class EditShiftAddMemberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = InfoRowsBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        bindClickListeners(viewEntity)
        // With no member, both texts are set to null, which clears any text left from an earlier
        // bind.
        binding.memberData.text = viewEntity.selectedMember?.name
        binding.jobCodeData.text = viewEntity.selectedMember?.jobCode
        bindVisibility(viewEntity)
    }

    private fun bindClickListeners(viewEntity: ViewEntity) {
        binding.fourthRow.setOnClickListener { onMemberButtonClick(viewEntity, it) }
        binding.jobCodeContainer.setOnClickListener { onJobCodeButtonClick(viewEntity, it) }
    }

    private fun bindVisibility(viewEntity: ViewEntity) {
        binding.memberButton.setVisibleWhen { isMemberButtonVisible(viewEntity) }
        binding.memberData.setVisibleWhen { isMemberDataVisible(viewEntity) }
        binding.jobCodeContainer.setVisibleWhen { isJobCodeContainerVisible(viewEntity) }
        binding.addJobCodeButton.setVisibleWhen { isAddJobCodeButtonVisible(viewEntity) }
        binding.jobCodeData.setVisibleWhen { isJobCodeDataVisible(viewEntity) }
    }

    private fun onMemberButtonClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onAddMemberClicked(viewEntity.selectedMember)
    }

    private fun onJobCodeButtonClick(viewEntity: ViewEntity, view: View) {
        // This throws NullPointerException if selectedMember is null. The container carrying this
        // listener gets a visibility predicate that is true only for a non-null member.
        viewEntity.onAddJobCodeClicked(viewEntity.selectedMember!!)
    }

    private fun isMemberButtonVisible(viewEntity: ViewEntity): Boolean = viewEntity.selectedMember == null
    private fun isMemberDataVisible(viewEntity: ViewEntity): Boolean = viewEntity.selectedMember != null
    private fun isJobCodeContainerVisible(viewEntity: ViewEntity): Boolean = viewEntity.selectedMember != null
    /**
     * This is also true when there is no member, because null?.jobCode is null. With no member,
     * the memberButton and addJobCodeButton predicates are true, while memberData,
     * jobCodeContainer and jobCodeData are false.
     */
    private fun isAddJobCodeButtonVisible(viewEntity: ViewEntity): Boolean = viewEntity.selectedMember?.jobCode == null
    private fun isJobCodeDataVisible(viewEntity: ViewEntity): Boolean = viewEntity.selectedMember?.jobCode != null

    data class ViewEntity(
        val selectedMember: ShiftMember?,
        val onAddMemberClicked: (ShiftMember?) -> Unit,
        val onAddJobCodeClicked: (ShiftMember) -> Unit
    )
}
