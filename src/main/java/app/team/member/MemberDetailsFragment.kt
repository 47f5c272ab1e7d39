/*
 * Shows and edits one team member's details. It reads memberId from the arguments, observes the
 * PayRateViewModel's pair of member and signed-in user, and binds the name, email, avatar,
 * settings list and role overlay. Name edits, the location-tracking toggle and member removal are
 * sent to the view model, and its statusResult posts snackbar events on the app event bus.
 * Settings rows open child fragments in the container, and onDataBack asks the view model to fetch
 * again. The binding exists only between onCreateView and onDestroy, so requireBinding throws
 * outside that window.
 */
package app.team.member

import adapter.SettingsAdapter
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.common.resource.UiMessage
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.RoleNames
import app.dialog.ConfirmDialog
import events.SnackbarEvent
import app.extensions.hideView
import app.extensions.replaceFragment
import app.extensions.showView
import app.listeners.PayRateListener
import app.member.PayRateViewModel
import app.models.SettingsItem
import app.models.SetupStep
import tech.branozo.atto.R.color as ColorRes
import app.res.DrawableRes
import app.res.ResourceIds
import app.response.BaseView
import plan.PlanExpiredDialog
import app.ui.assignrole.AssignRoleFragment
import app.ui.base.BaseFragment
import app.ui.binding.SearchScreenBinding
import utils.KeyboardUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import javax.inject.Inject
import departments.DepartmentSelectFragment
import overtime.settings.OvertimeSettingsFragment
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.manageTeam.GetMembersResponse
import tech.branozo.atto.network.request.UpdateMemberNameRequest
import tech.branozo.atto.ui.settings.manageTeam.payrate.PayRateSettingsFragment

class MemberDetailsFragment : BaseFragment(), BaseView, PayRateListener {

    /**
     * Must be injected before viewModel is first read, because the lazy block below uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Non-null access: throws a NullPointerException whenever binding is null, which is before
     * onCreateView and after onDestroy.
     */
    private val requireBinding get() = binding!!
    /**
     * Lazy, so the view model is created on first use in onViewCreated and scoped to this
     * fragment.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[PayRateViewModel::class.java] }
    private var binding: SearchScreenBinding? = null
    /**
     * Holds the last member bound, so that onPayRateChanged can update its settings in place.
     */
    private var member: GetMembersResponse? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchScreenBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize labels
        requireBinding.primaryText.text = LocalizedLabels.translate("have_not_permission_to_change_member_role")
        requireBinding.hintText.text = LocalizedLabels.translate("user_profile")
        requireBinding.labelText.text = LocalizedLabels.translate("user_settings")
        requireBinding.txtRemoveUser.text = LocalizedLabels.translate("remove_user")
        requireBinding.secondaryText.text = LocalizedLabels.translate("location_tracking")
        requireBinding.captionText.text = LocalizedLabels.translate("member_location_tracking_description")

        // A missing arguments bundle gives 0, and Bundle.getInt also gives 0 for a missing key, so
        // the screen built by newInstance loads id 0 unless the caller adds "memberId".
        val memberId = arguments?.getInt("memberId") ?: 0

        // Stays blank until bindMemberData sets the member's name.
        requireBinding.headerBinding.title.text = ""
        requireBinding.headerBinding.imgBack.setOnClickListener { onBackClicked(it) }
        // The badge is only ever shown here, never hidden.
        if (!FeatureFlags.isTrialActive()) {
            requireBinding.headerBinding.planExpiredBadge.visibility = View.VISIBLE
        }
        requireBinding.headerBinding.planExpiredText.text = LocalizedLabels.translate("trial_expired")
        requireBinding.headerBinding.upgradeButton.text = LocalizedLabels.translate("upgrade_btn")
        requireBinding.headerBinding.upgradeButton.setOnClickListener { onUpgradeClicked(it) }
        requireBinding.headerBinding.planExpiredButton.setOnClickListener { onPlanExpiredClicked(it) }
        // Uses the id read from the arguments, not the id of the bound member.
        requireBinding.txtRemoveUser?.setOnClickListener { showRemoveMemberDialog(memberId, it) }

        // Each emission runs bindMemberData again, which sets the listeners again and builds a new
        // list adapter.
        viewModel.getJobPayRatesLiveData(memberId).observe(viewLifecycleOwner) { result ->
            bindMemberData(view, result)
        }

        // Observed for the view's lifetime; each UiMessage goes to handleStatusResult.
        viewModel.statusResult.observe(viewLifecycleOwner, {
            handleStatusResult(it)
        })
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * data.first is the member being shown; data.second is the signed-in user and may be null.
     */
    private fun bindMemberData(rootView: View, data: Pair<GetMembersResponse, Users?>) {
        val payRate = data.first
        val currentUser = data.second
        member = payRate

        hideView(requireBinding.progressBar)

        requireBinding.headerBinding.title.text = payRate.name
        requireBinding.editTxtUserName.setText(payRate.name)
        requireBinding.titleText.text = payRate.email
        // Only non-admin members get the remove action; this never hides it.
        if (payRate.roleId != RoleNames.ADMIN.level) {
            showView(requireBinding.txtRemoveUser)
        }

        requireBinding.editTxtUserName.setOnEditorActionListener { view, actionId, event ->
            onNameEditorAction(currentUser, payRate, rootView, view, actionId, event)
        }

        requireBinding.editTxtUserName.setOnClickListener {
            onNameClicked(it)
        }

        requireBinding.iconExtra.setOnClickListener {
            onEditNameClicked(it)
        }

        // Missing settings count as off. On the first bind this runs before the listener is
        // attached, so setting it sends no update.
        requireBinding.toggleSwitch.isChecked = payRate.userSettings?.isLocationTrackingEnabled ?: false
        // When the flag is 0 the switch still shows the stored state, but changes are not sent.
        if (FeatureFlags.locationTracking != 0) {
            requireBinding.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onLocationTrackingToggled(payRate, buttonView, isChecked)
            }
        }

        val avatar = payRate.avatar
        // With no avatar URL, Glide is not called and the placeholder and progress bar are left as
        // they are.
        if (!avatar.isNullOrEmpty()) {
            Glide.with(this)
                .load(avatar)
                .timeout(10_000)
                .placeholder(DrawableRes.avatarPlaceholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        hideView(requireBinding.profileImageProgressBar)
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        hideView(requireBinding.profileImageProgressBar)
                        return false
                    }
                })
                .signature(ObjectKey(avatar))
                .into(requireBinding.avatarImage)
        }

        // The system role entry must stay first, because removeAt(0) below drops it by position.
        val items = mutableListOf(
            SettingsItem(DrawableRes.roleIcon, LocalizedLabels.translate("system_role"), SetupStep.SystemRole, payRate.roleId),
            SettingsItem(DrawableRes.payRateIcon, LocalizedLabels.translate("pay_rate"), SetupStep.PayRate),
            SettingsItem(DrawableRes.overtimeIcon, LocalizedLabels.translate("overtime"), SetupStep.Overtime),
            SettingsItem(DrawableRes.departmentIcon, LocalizedLabels.translate("department"), SetupStep.Department)
        )

        // The system role entry is dropped when the member is the signed-in user
        if (FeatureFlags.isRoleEditingAllowed() && currentUser?.id != null && payRate.id == currentUser.id) {
            // Example: the signed-in user has id 7 and the member has id 7, so the list keeps only
            // pay rate, overtime and department.
            items.removeAt(0)
        }

        // The tapped step is passed along with the payRate captured at bind time.
        requireBinding.itemList.adapter = SettingsAdapter(items) { step ->
            onSettingSelected(payRate, step)
        }

        // When role editing is allowed the overlay is hidden. Otherwise the member's role, with
        // null treated as the employee level, is compared with the logged-in user's role. Example:
        // logged-in role 2 and member role 3 hides the overlay; member role 2 shows it.
        if (FeatureFlags.isRoleEditingAllowed()) {
            hideView(requireBinding.blurView)
        } else {
            val role = payRate.roleId ?: RoleNames.EMPLOYEE.level
            if (role > FeatureFlags.loggedUserRole) {
                hideView(requireBinding.blurView)
            } else {
                showView(requireBinding.blurView)
            }
        }
    }

    /**
     * Each branch places a tagged child fragment into ResourceIds.fragmentContainer through
     * childFragmentManager.
     */
    private fun onSettingSelected(payRate: GetMembersResponse, type: SetupStep) {
        when (type) {
            SetupStep.SystemRole -> {
                val assignRoleFragment = AssignRoleFragment.newInstance()
                assignRoleFragment.arguments = bundleOf("userId" to payRate.id, "email" to payRate.email, "userRole" to payRate.roleId)
                replaceFragment(childFragmentManager, ResourceIds.fragmentContainer, assignRoleFragment, "SystemRoleFragment", true)
            }

            SetupStep.PayRate -> {
                val payRateFragment = PayRateSettingsFragment.newInstance(payRate.uid)
                // Hands this fragment, which is a PayRateListener, to the child screen.
                payRateFragment.setMemberDetailsFragment(this@MemberDetailsFragment)
                replaceFragment(childFragmentManager, ResourceIds.fragmentContainer, payRateFragment, "PayRateFragment", true)
            }
            SetupStep.Overtime -> {
                replaceFragment(childFragmentManager, ResourceIds.fragmentContainer, OvertimeSettingsFragment.newInstance(payRate.uid, payRate.userSettings), "EmployeeOvertimeFragment", true)
            }
            SetupStep.Department -> {
                val bundle = Bundle()
                bundle.putInt("memberId", payRate.id)
                // With no department, the id is sent as 0 and hasDepartment as false, so the
                // receiver can tell 0 apart from a real id.
                bundle.putInt("departmentId", payRate.department?.id ?: 0)
                bundle.putBoolean("hasDepartment", payRate.department != null)
                val selectDepartmentFragment = DepartmentSelectFragment.newInstance()
                selectDepartmentFragment.arguments = bundle
                replaceFragment(
                    childFragmentManager,
                    ResourceIds.fragmentContainer,
                    selectDepartmentFragment,
                    "SelectDepartmentFragment", true
                )
            }
        }
    }

    private fun onNameEditorAction(currentUser: Users?, payRate: GetMembersResponse, rootView: View, textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other IME actions are ignored. The method always returns false, so the action is never
        // marked as consumed here.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            // Trimmed length, so a name of only spaces counts as empty and restores the member's
            // name.
            val textLength = requireBinding.editTxtUserName.text!!.trim().length
            if (textLength > 0) {
                // Compared with the member's stored name; a match
                // sends no update.
                if (requireBinding.editTxtUserName.text?.trim().toString() != payRate.name) {
                    // Example: stored name "Ann". Typing "  Ann  " trims to a match, so no request
                    // is sent and the text is reset to "Ann". Typing "Anna " sends an update with
                    // "Anna".
                    viewModel.updateMemberName(UpdateMemberNameRequest(payRate.id, requireBinding.editTxtUserName.text!!.trim().toString()))
                } else {
                    requireBinding.editTxtUserName.setText(payRate.name)
                }
            } else {
                requireBinding.editTxtUserName.setText(payRate.name)
            }

            // Runs on every send or done action, including the cases that only restore the name.
            requireBinding.editTxtUserName.clearFocus()
            KeyboardUtils.hideKeyboard(requireContext(), rootView.windowToken)
        }
        return false
    }

    private fun onNameClicked(view: View) {
        requireBinding.editTxtUserName.requestFocus()
    }

    private fun onEditNameClicked(view: View) {
        requireBinding.editTxtUserName.requestFocus()
        // Puts the cursor at the end of the current text before the keyboard opens.
        requireBinding.editTxtUserName.setSelection(requireBinding.editTxtUserName.text!!.length)
        KeyboardUtils.showKeyboard(requireBinding.editTxtUserName, requireContext())
    }

    private fun onLocationTrackingToggled(payRate: GetMembersResponse, buttonView: CompoundButton, isChecked: Boolean) {
        // Sends the member id and the switch's new state to setPayRateEnabled.
        viewModel.setPayRateEnabled(payRate.id, isChecked)
    }

    private fun handleStatusResult(result: UiMessage) {
        // Hides the progress bar that removeMember shows, for success and error alike.
        hideView(requireBinding.progressBar)
        if (result is UiMessage.Success) {
            // Only a Boolean payload closes the screen; other success data leave it open.
            if (result.data is Boolean) {
                activity?.onBackPressed()
            }
            // A null title becomes an empty string; the snackbar is posted even when the screen
            // closes.
            App.instance.eventBus.post(SnackbarEvent(success = true, title = result.title ?: ""))
        } else if (result is UiMessage.Error) {
            App.instance.eventBus.post(SnackbarEvent(success = false, title = result.title ?: "", description = result.description))
        }
    }

    private fun onUpgradeClicked(view: View) {
        showPlanExpiredDialog()
    }

    private fun onPlanExpiredClicked(view: View) {
        showPlanExpiredDialog()
    }

    private fun showRemoveMemberDialog(memberId: Int, itemView: View) {
        val removeMemberDialog = ConfirmDialog(
            requireContext(),
            LocalizedLabels.translate("remove_team_member_title"),
            LocalizedLabels.translate("remove_team_member_description"),
            LocalizedLabels.translate("cancel").uppercase(),
            LocalizedLabels.translate("remove").uppercase(),
            ColorRes.removeColor
        ) {
            // This callback is the only place removeMember is called.
            removeMember(memberId)
        }
        removeMemberDialog.show()
        // Logged when the dialog opens, before the user chooses either button.
        AnalyticsLogger.logEvent(TrackingEvent.DELETE_MEMBER)
    }

    private fun removeMember(memberId: Int) {
        // Stays visible until handleStatusResult runs.
        showView(requireBinding.progressBar)
        viewModel.removeMember(memberId)
    }

    private fun showPlanExpiredDialog() {
        val dialog = PlanExpiredDialog.newInstance()
        dialog.show(childFragmentManager, "PlanExpiredDialog")
    }

    override fun onPayRateChanged(enabled: Boolean) {
        updatePayRateEnabled(enabled)
    }

    private fun updatePayRateEnabled(enabled: Boolean) {
        // Changes the cached member in place; does nothing if no member is bound yet or it has no
        // settings.
        member?.userSettings?.payRateEnabled = enabled
    }

    /**
     * The id parameter is not used; the member id is read again from the arguments.
     */
    override fun onDataBack(id: Any?) {
        arguments?.let {
            viewModel.fetchJobPayRates(it.getInt("memberId"))
        }
    }

    companion object {
        /**
         * Arguments start empty, so callers must put "memberId" in them.
         */
        fun newInstance() = MemberDetailsFragment().apply {
            arguments = Bundle()
        }
    }
}
