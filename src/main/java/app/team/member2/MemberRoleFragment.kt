/*
 * Shows one team member's role as three check boxes (admin, manager, employee), lets the viewer
 * pick one and save it, and offers resending or removing the member's pending invite. onCreateView
 * inflates the layout, sets labels from LocalizedLabels, reads the member from the arguments and
 * wires the buttons, then calls bindMemberDetails to attach the check boxes and row clicks. A role
 * click writes the new roleId straight into the member object and enables Save. onSaveClicked
 * sends that roleId to the presenter and locks Save and Back until the presenter calls
 * onSaveResult.
 */
package app.team.member2

import app.ui.binding.LoadingScreenBinding
import utils.KeyboardUtils
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.RoleNames
import app.dialog.ConfirmDialog
import events.SnackbarEvent
import tech.branozo.atto.R.color as AppColors
import app.ui.base.PresenterFragment
import ui.invite.InviteActions
import tech.branozo.atto.application.App
import tech.branozo.atto.network.manageTeam.GetAllMembersResponse
import plan.PlanExpiredDialog
import java.util.Locale

class MemberRoleFragment : PresenterFragment<InviteActions>(), MemberRoleView {

    /**
     * Set in onCreateView and cleared in onDestroy. Every access uses !!, so a presenter callback
     * arriving after onDestroy would throw.
     */
    private var binding: LoadingScreenBinding? = null
    /**
     * These three fields are assigned only in bindMemberDetails, which runs only when a member was
     * found, and the role handlers and uncheckOtherRoles rely on them.
     */
    private lateinit var adminCheckBox: AppCompatCheckBox
    private lateinit var managerCheckBox: AppCompatCheckBox
    private lateinit var employeeCheckBox: AppCompatCheckBox
    /**
     * Whether Save is enabled also marks an unsaved change: it starts disabled, a role click
     * enables it, and a successful save disables it again.
     */
    private lateinit var saveBtn : TextView
    private lateinit var imgBack: View

    companion object Factory {

        fun newInstance(): MemberRoleFragment {
            return MemberRoleFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Kept from onAttach for the dp conversion and the remove dialog.
     */
    private var fragmentContext: Context? = null

    /**
     * Role clicks change roleId on this object, and onSaveClicked sends that changed value.
     */
    private var member: GetAllMembersResponse? = null

    // Role ids: 1 = admin, 2 = manager, 3 = employee
    private var currentRole: Int = RoleNames.EMPLOYEE.level

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoadingScreenBinding.inflate(inflater, container, false)
        var labels = LocalizedLabels
        binding!!.apply {
            captionText.text = labels.getString("invited_member_description_message")
            subtitleText.text = labels.getString("resend_invite")
            titleText.text = labels.getString("assign_role")
            bodyText.text = labels.getString("remove_pending_request")

            // currentRole now holds the signed-in user's role, not the member's, and it decides
            // which role rows can be selected. Any viewer who is not an admin has the title,
            // overlay, role rows and divider hidden.
            currentRole = FeatureFlags.loggedUserRole
            if (currentRole != RoleNames.ADMIN.level) {
                setContentVisibility(View.GONE)
            }

            // Cast to a non-null type, so the later null check only guards the binding step.
            member = requireArguments().get("memberSelected") as GetAllMembersResponse

            imgBack = detailsBlock.imgBack
            imgBack.setOnClickListener {
                onBackClicked(it)
            }
            saveBtn = detailsBlock.saveBtn
            saveBtn.text = labels.getString("save")
            saveBtn.visibility = View.VISIBLE
            // Save starts grey and disabled until a role is changed.
            saveBtn.setTextColor(ContextCompat.getColor(requireContext(), AppColors.disabledText))
            saveBtn.isEnabled = false
            saveBtn.setOnClickListener {
                onSaveClicked(it)
            }

            // The upgrade block appears only without an active plan. Both of its views open the
            // same PlanExpiredDialog.
            if (!FeatureFlags.hasActivePlan()) {
                detailsBlock.upgradeBlock.visibility = View.VISIBLE
            }

            detailsBlock.trialText.text = labels.getString("trial_expired")
            detailsBlock.upgradeText.text = labels.getString("upgrade_btn")


            detailsBlock.upgradeText.setOnClickListener {
                onUpgradeClicked(it)
            }
            detailsBlock.upgradeButton.setOnClickListener {
                onUpgradeButtonClicked(it)
            }
            if (member != null) {
                bindMemberDetails()
            }
        }
        return binding!!.root
    }

    /**
     * Clears the two boxes other than role and enables Save; a role outside the three levels does
     * nothing. Example: MANAGER clears the admin and employee boxes.
     */
    private fun uncheckOtherRoles(role: Int) {
        when (role) {
            RoleNames.ADMIN.level -> {
                enableSaveButton()
                managerCheckBox.isChecked = false
                employeeCheckBox.isChecked = false
            }
            RoleNames.MANAGER.level -> {
                enableSaveButton()
                adminCheckBox.isChecked = false
                employeeCheckBox.isChecked = false
            }
            RoleNames.EMPLOYEE.level -> {
                enableSaveButton()
                managerCheckBox.isChecked = false
                adminCheckBox.isChecked = false
            }
        }
    }

    private fun enableSaveButton(){
        // The guard skips the colour change on repeated role clicks; once enabled, Save stays
        // enabled until a save succeeds.
        if(!saveBtn.isEnabled) {
            saveBtn.setTextColor(ContextCompat.getColor(requireContext(), AppColors.enabledText))
            saveBtn.isEnabled = true
        }
    }

    /**
     * Hides or shows the role section as a whole; it is called only to hide it for non-admin
     * viewers.
     */
    private fun setContentVisibility(visibility: Int){
        binding!!.apply {
            titleText.visibility = visibility
            overlay.visibility = visibility
            toolbarBlock.root.visibility = visibility
            rightBlock.root.visibility = visibility
            leftBlock.root.visibility = visibility
            divider.visibility = visibility
        }
    }

    private fun bindMemberDetails() {

        binding!!.apply {
            detailsBlock.titleText.text = member!!.name
            // Adds 85 dp of padding on both sides of the member's name.
            KeyboardUtils.apply {  detailsBlock.titleText.setPadding(dpToPx(85f, fragmentContext!!),0,dpToPx(85f, fragmentContext!!),0) }
            leftPane.setOnClickListener { onResendInviteClicked(it) }
            // Mapping: toolbarBlock is the admin row, rightBlock the manager row, leftBlock the
            // employee row.
            adminCheckBox = toolbarBlock.checkBox
            managerCheckBox = rightBlock.checkBox
            employeeCheckBox = leftBlock.checkBox
            // Checks the box for the member's current roleId; a null or unknown value leaves all
            // three unchecked.
            when (member?.roleId) {
                RoleNames.ADMIN.level -> adminCheckBox.isChecked = true
                RoleNames.MANAGER.level -> managerCheckBox.isChecked = true
                RoleNames.EMPLOYEE.level -> employeeCheckBox.isChecked = true
            }
            val labels = LocalizedLabels
            toolbarBlock.titleText.text = labels.getString("admin")
            toolbarBlock.descriptionText.text = labels.getString("admin_access")

            toolbarBlock.root.setOnClickListener { onAdminClicked(it) }


            rightBlock.titleText.text = labels.getString("manager")
            rightBlock.descriptionText.text = labels.getString("manager_access")
            rightBlock.root.setOnClickListener { onManagerClicked(it) }

            leftBlock.titleText.text = labels.getString("employee")
            leftBlock.descriptionText.text = labels.getString("employee_access_time_off")
            leftBlock.root.setOnClickListener { onEmployeeClicked(it) }
            // The employee row is last, so its divider is hidden.
            leftBlock.divider.visibility = View.GONE


            // rightPane removes the invite and leftPane resends it.
            rightPane.setOnClickListener { onRemoveClicked(it) }
        }
    }

    private fun onResendInviteClicked(view: View) {
        showProgress()
        presenter.resendInvite(member!!.userId!!)
        // Stays disabled until the presenter calls enableResendButton.
        binding!!.leftPane.isEnabled = false
    }

    private fun onAdminClicked(view: View) {
        // Only an admin viewer may grant admin. Clicking a box that is already checked does
        // nothing, so clicks can move the selection but never clear it.
        if (!adminCheckBox.isChecked && currentRole == RoleNames.ADMIN.level) {
            uncheckOtherRoles(RoleNames.ADMIN.level)
            // The box was unchecked by the guard, so this toggle always checks it.
            adminCheckBox.isChecked = !adminCheckBox.isChecked
            member!!.roleId = RoleNames.ADMIN.level
        }
    }

    private fun onManagerClicked(view: View) {
        // Admin and manager viewers may assign manager; an employee viewer (level 3) is refused.
        if (!managerCheckBox.isChecked && currentRole != RoleNames.EMPLOYEE.level) {
            uncheckOtherRoles(RoleNames.MANAGER.level)
            managerCheckBox.isChecked = !managerCheckBox.isChecked
            member!!.roleId = RoleNames.MANAGER.level
        }
    }

    private fun onEmployeeClicked(view: View) {
        // Any viewer may assign employee.
        if (!employeeCheckBox.isChecked) {
            uncheckOtherRoles(RoleNames.EMPLOYEE.level)
            employeeCheckBox.isChecked = !employeeCheckBox.isChecked
            member!!.roleId = RoleNames.EMPLOYEE.level
        }
    }
    
    private fun onRemoveClicked(view: View) {
        val labels = LocalizedLabels
        // onRemoveConfirmed runs only when the confirm button of this dialog is pressed.
        val dialog = ConfirmDialog(
            fragmentContext!!,
            labels.getString("remove_pending_request"),
            labels.getString("remove_pending_request_description"),
            labels.getString("cancel").uppercase(Locale.getDefault()),
            labels.getString("remove").uppercase(Locale.getDefault()),
            AppColors.dialogAccent,
            { onRemoveConfirmed() }
        )
        dialog.show()
    }

    private fun onRemoveConfirmed() {
        presenter.deleteInvite(member!!.userId!!)
        // Stays disabled until the presenter calls enableRemoveButton.
        binding!!.rightPane.isEnabled = false
    }

    private fun onBackClicked(view: View){
        activity?.onBackPressed()
    }

    private fun onSaveClicked(view: View){
            showProgress()
            // Both ids are forced non-null; a member without a userId or roleId throws here.
            presenter.assignRole(
                member!!.userId!!,
                member!!.roleId!!
            )
            // Save and Back stay locked while the request runs, so it cannot be sent twice or the
            // screen left mid-save.
            saveBtn.isEnabled = false
            imgBack.isEnabled = false
    }

    private fun onUpgradeClicked(view: View) {
        showPlanExpiredDialog()
    }

    private fun onUpgradeButtonClicked(view: View) {
        showPlanExpiredDialog()
    }

    /**
     * Presenter callback after a remove request finishes.
     */
    override fun enableRemoveButton() {
        binding!!.rightPane.isEnabled = true
    }

    override fun enableResendButton() {
        binding!!.leftPane.isEnabled = true
    }

    /**
     * Shown in the child fragment manager, so the dialog is tied to this fragment's lifecycle.
     */
    fun showPlanExpiredDialog() {
        PlanExpiredDialog.newInstance().show(childFragmentManager, "PlanExpiredDialog")
    }

    override fun hideProgress() {
        binding!!.progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        binding!!.progressBar.visibility = View.VISIBLE
    }

    /**
     * Called by the presenter, for example when the screen should close after an action.
     */
    override fun goBack() {
        activity?.onBackPressed()
    }

    override fun onSaveResult(success: Boolean) {
        imgBack.isEnabled = true
        // On failure Save is enabled again with its colour unchanged, so the same role can be
        // retried, and an error snackbar is posted through the app event bus.
        if(!success){
            saveBtn.isEnabled = true
            App.getInstance().eventBus.post(SnackbarEvent(false,LocalizedLabels.getString("an_unexpected_error_occurred"),LocalizedLabels.getString("please_try_again")))
        }
        else {
            // On success Save goes back to grey and disabled, matching its initial state.
            saveBtn.setTextColor(ContextCompat.getColor(requireContext(), AppColors.disabledText))
            saveBtn.isEnabled = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here rather than in onDestroyView.
        binding = null
    }
}
