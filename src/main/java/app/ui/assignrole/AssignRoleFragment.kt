/*
 * Lets the user pick a system role for a member and save it. A role list comes from a RolesAdapter
 * with three fixed entries, and the toolbar's Save text starts greyed out and unclickable. Picking
 * a role enables Save and records the role id. Tapping Save sends the member id and role id to
 * PayRateViewModel.assignRole and shows a progress bar. The view model's updateResult then hides
 * the progress bar. On success the screen goes back and posts a snackbar event on the app event
 * bus; on error it stays and posts a failure snackbar.
 */
package app.ui.assignrole

import adapter.RolesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.common.resource.UiMessage
import app.config.LocalizedLabels
import app.config.RoleNames
import app.extensions.hideView
import app.extensions.showView
import app.member.PayRateViewModel
import app.res.StringRes
import app.ui.base.BaseFragment
import app.ui.binding.ListScreenBinding
import events.SnackbarEvent
import tech.branozo.atto.application.App
import javax.inject.Inject

class AssignRoleFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var _binding: ListScreenBinding? = null

    /**
     * Lazy, so viewModelFactory must be injected before the first access in onViewCreated.
     */
    private val viewModel: PayRateViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PayRateViewModel::class.java)
    }

    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarBinding.txtAppBarTitle.text = LocalizedLabels.translate("system_role")
        val txtEdit = binding.toolbarBinding.txtEdit
        showView(txtEdit)
        // Save starts disabled and stays so until onRoleSelected enables it.
        txtEdit.setTextColor(ContextCompat.getColor(requireContext(), StringRes.disabledText))
        txtEdit.isClickable = false
        txtEdit.text = LocalizedLabels.translate("save")
        binding.emptyText.text = LocalizedLabels.translate("assign_role")

        binding.toolbarBinding.backButton.setOnClickListener { onBackClick(it) }

        // Bundle.getInt returns 0 for a missing key, so userId is null only when there are no
        // arguments at all.
        val userId: Int? = arguments?.getInt("userId")
        arguments?.getString("email")
        // Falls back to the ADMIN level only when arguments is null; a missing key gives 0.
        val userRole: Int = arguments?.getInt("userRole") ?: RoleNames.ADMIN.level
        // Role picked in the list; stays null until the user selects one
        var selectedRoleId: Int? = null

        // Each pick enables Save and overwrites selectedRoleId, so the last role chosen is the one
        // saved.
        binding.recyclerView.adapter =
            RolesAdapter(
                userRole,
                arrayListOf(
                    RolesAdapter.RoleItem(
                        RoleNames.ADMIN.level,
                        LocalizedLabels.translate("admin"),
                        LocalizedLabels.translate("admin_access")
                    ),
                    RolesAdapter.RoleItem(
                        RoleNames.MANAGER.level,
                        LocalizedLabels.translate("manager"),
                        LocalizedLabels.translate("manager_access")
                    ),
                    RolesAdapter.RoleItem(
                        RoleNames.EMPLOYEE.level,
                        LocalizedLabels.translate("employee"),
                        LocalizedLabels.translate("employee_access_time_off")
                    )),
                callback = { roleItem: RolesAdapter.RoleItem ->
                    onRoleSelected(txtEdit)
                    selectedRoleId = roleItem.id
                }
            )

        // The lambda reads selectedRoleId when the tap happens, not when the listener is set, so
        // it sees the latest selection.
        txtEdit.setOnClickListener { onSaveClick(userId, selectedRoleId, txtEdit, it) }

        viewModel.updateResult.observe(viewLifecycleOwner, this::onSaveResult)
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onRoleSelected(txtEdit: TextView) {
        txtEdit.isClickable = true
        txtEdit.setTextColor(ContextCompat.getColor(requireContext(), StringRes.enabledText))
    }

    private fun onSaveClick(userId: Int?, selectedRoleId: Int?, txtEdit: TextView, view: View) {
        // Without a member id or a chosen role the tap does nothing: no progress bar and no
        // request.
        userId ?: return
        selectedRoleId ?: return
        showView(binding.progressBar)
        // Save is disabled while the request runs, so repeated taps cannot send duplicate
        // assignRole calls.
        txtEdit.setTextColor(ContextCompat.getColor(requireContext(), StringRes.disabledText))
        txtEdit.isClickable = false
        viewModel.assignRole(
            memberId = userId,
            roleId = selectedRoleId,
        )
    }

    private fun onSaveResult(result: UiMessage) {
        // The progress bar is hidden for every result, including ones the when ignores.
        hideView(binding.progressBar)
        when (result) {
            is UiMessage.Success -> {
                activity?.onBackPressed()
                // The snackbar event is posted after navigating back, so it appears over the
                // previous screen.
                App.instance.eventBus.post(SnackbarEvent(true, result.title.orEmpty()))
            }
            is UiMessage.Error -> App.instance.eventBus.post(
                SnackbarEvent(
                    success = false,
                    title = result.title.orEmpty(),
                    description = result.description,
                )
            )
            else -> {}
        }
    }

    companion object {
        fun newInstance() = AssignRoleFragment()
    }
}
