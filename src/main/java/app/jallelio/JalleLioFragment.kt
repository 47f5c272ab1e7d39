/*
 * Shows members grouped by department, lets the user tick some and sends the ticked ones to be
 * added to one department named in the fragment arguments. onCreateView sets up the header, the
 * trial banner, the list and the add button, reads departmentName and departmentId, then asks the
 * presenter for grouped members. showMembers flattens those groups into title and member rows for
 * the adapter. The add button gathers checked member ids from the adapter rows, shows progress and
 * hands a request to the presenter, or posts a snackbar when nothing is checked. The adapter is
 * built lazily from the Context saved in onAttach, so it must not be touched before attach.
 */
package app.jallelio

import app.ui.binding.PageListBinding
import app.members3.MembersAdapter
import app.memberrows.MemberRow
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.hideView
import app.extensions.showView
import app.res.StringRes
import app.ui.base.PresenterFragment
import events.SnackbarEvent
import members.presenter.JalleLioContract
import tech.branozo.atto.application.App
import tech.branozo.atto.network.companyDepartments.GetGroupedResponse
import tech.branozo.atto.network.request.AddMembersInDepartmentRequest
import plan.PlanExpiredDialog
import app.config.LocalizedLabels
import app.config.FeatureFlags

class JalleLioFragment : PresenterFragment<JalleLioContract>(), JalleLioView {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: PageListBinding? = null
    private lateinit var rcvMembers: RecyclerView
    /**
     * Set in onAttach; createAdapter and the clear-button colour lookup dereference it with !!, so
     * both need attach to have happened first.
     */
    private var context: Context? = null

    /**
     * Created on first access in onCreateView and kept for the fragment's lifetime, so a recreated
     * view reuses the same adapter.
     */
    private val adapter: MembersAdapter by lazy { createAdapter() }

    private val binding: PageListBinding
        get() = _binding!!

    /**
     * These defaults stay when the argument key is absent, in which case -1 is passed to
     * getGroupedMembers.
     */
    private var departmentName: String = ""
    private var departmentId: Int = -1

    /**
     * Rebuilt in place by addGroupedMembers and then passed to adapter.setRows.
     */
    private val rows: MutableList<MemberRow> = mutableListOf()

    override fun hideProgress() {
        binding.progressBar?.hideView()
    }

    fun showProgress() {
        binding.progressBar?.showView()
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun showMembers(members: List<GetGroupedResponse>) {
        addGroupedMembers(members)
    }

    /**
     * Type 1 is a title row with a null member and type 0 is a member row with a null title, and
     * onAddMembersClick relies on this split. For example, two departments with 2 and 1 members
     * give 5 rows: title, member, member, title, member.
     */
    private fun addGroupedMembers(members: List<GetGroupedResponse>) {
        // each department becomes a title row followed by its member rows
        rows.clear()
        for (member in members) {
            rows.add(MemberRow(type = 1, member = null, title = member.department))
            for (mbr in member.members) rows.add(MemberRow(type = 0, title = null, member = mbr))
        }
        // Rows are cleared and rebuilt on each showMembers call, so departments are not repeated.
        adapter.setRows(rows)
    }

    private fun createAdapter() = MembersAdapter(context!!, mutableListOf())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        _binding = PageListBinding.inflate(layoutInflater, viewGroup, false)

        val labels = LocalizedLabels.instance
        binding.stateBinding.txtTitle.text = labels.translate("add_members")
        binding.stateBinding.btnBack.setOnClickListener { onBackClick() }

        // The banner is only switched to visible here and its hidden state comes from the layout;
        // its texts and listeners are set either way.
        if (!FeatureFlags.hasActivePlan())
            binding.stateBinding.layoutTrialExpired.visibility = View.VISIBLE
        binding.stateBinding.txtTrialExpired.text = labels.translate("trial_expired")
        binding.stateBinding.btnUpgrade.text = labels.translate("upgrade_btn")
        binding.stateBinding.btnUpgrade.setOnClickListener { onUpgradeClick() }
        binding.stateBinding.btnDismiss.setOnClickListener { onDismissClick() }

        rcvMembers = binding.recyclerView
        rcvMembers.layoutManager = LinearLayoutManager(context)
        rcvMembers.adapter = adapter
        rcvMembers.isNestedScrollingEnabled = false

        // requireArguments throws when no Bundle is set, and a value of the wrong type throws
        // ClassCastException; createInstance always sets a Bundle.
        if (requireArguments().get("departmentName") != null) departmentName = requireArguments().get("departmentName") as String
        if (requireArguments().get("departmentId") != null) departmentId = requireArguments().get("departmentId") as Int

        // Each %departmentName% placeholder in the label is replaced with the department name,
        // which is empty when none was passed.
        binding.retryButton.text = labels.translate("add_to_department").replace("%departmentName%", departmentName)
        binding.retryButton.setOnClickListener { onAddMembersClick() }

        binding.stateBinding.txtEdit.run {
            text = labels.translate("clear")
            visibility = View.VISIBLE
            setTextColor(ContextCompat.getColor(this@JalleLioFragment.context!!, StringRes.clearTextColor))
            setOnClickListener { onClearClick() }
        }

        // Loading starts on every view creation, so returning from the back stack refetches and
        // rebuilds the rows.
        presenter.getGroupedMembers(departmentId)

        return binding.rootView
    }

    /**
     * Dropping the binding means the fragment no longer holds the destroyed view hierarchy; any
     * later binding access throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onBackClick() = activity?.onBackPressed()

    private fun onUpgradeClick() = showPlanExpiredDialog()

    private fun onDismissClick() = showPlanExpiredDialog()

    private fun onAddMembersClick() {
        // Only type 0 rows are checked, and member!! and id!! throw if a member row lacks a member
        // or an id. For example, three member rows with two checked give the ids of those two.
        val memberIds = mutableListOf<Int>().apply {
            for (row in adapter.getRows())
                if (row.type == 0 && row.member!!.checked) add(row.member.id!!)
        }

        if (memberIds.size != 0) {
            showProgress()
            presenter.addMembersInDepartment(AddMembersInDepartmentRequest(departmentId, memberIds))
            // The event is logged when the request is sent, before any result is known.
            AnalyticsLogger.logEvent(TrackingEvent.MEMBER_ADDED_TO_DEPARTMENT)
        } else {
            // When nothing is checked, no request is sent and a snackbar asking the user to select
            // members is posted on the app event bus.
            App.instance.getEventBus().post(SnackbarEvent(false, LocalizedLabels.instance.translate("select_members")))
        }
    }

    private fun onClearClick() {
        adapter.clearSelection()
    }

    /**
     * Upgrade and dismiss both open the same dialog in the child fragment manager under the tag
     * "PlanExpiredDialog".
     */
    fun showPlanExpiredDialog() =
            PlanExpiredDialog.instance().show(childFragmentManager, "PlanExpiredDialog")

    companion object {
        // An empty Bundle is set so requireArguments in onCreateView does not throw; newInstance
        // just delegates here.
        fun createInstance(): JalleLioFragment = JalleLioFragment().apply { arguments = Bundle() }

        fun newInstance(): JalleLioFragment = createInstance()
    }

}
