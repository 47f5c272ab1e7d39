/*
 * Shows one department's managers and members in two stacked lists, with add buttons, an edit
 * toggle and a trial-expired banner. onCreateView reads the department name and ID from the
 * arguments, wires the buttons, gives each list its own MemberListAdapter with empty data and,
 * when an ID is present, asks the presenter to load the department. The presenter answers through
 * the view callbacks: onMembersLoaded fills both adapters and the counts, and the remove callbacks
 * drop single rows and decrement the counts that drive section visibility. Row actions from either
 * adapter become presenter calls, and editMode is shared state that switches both adapters into or
 * out of delete mode together.
 */
package department

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.jallelio.JalleLioFragment
import plan.PlanExpiredDialog
import app.extensions.hideView
import app.extensions.replaceFragment
import app.extensions.showView
import app.managers.add.AddManagersFragment
import app.members.MemberListAdapter
import app.res.DrawableRes
import app.res.ResourceIds
import app.res.StringRes
import app.response.BaseView
import app.ui.base.PresenterFragment
import app.ui.binding.ScrollableContentBinding
import utils.KeyboardUtils
import departments.presenter.JalleLioContract
import tech.branozo.atto.network.FlatMemberResponse
import tech.branozo.atto.network.companyDepartments.GetJalleLioResponse
import tech.branozo.atto.network.request.AddUserInDepartmentRequest

class DepartmentFragment : PresenterFragment<JalleLioContract>(), JalleLioView, BaseView {

    /**
     * Nullable so it can be cleared in onDestroy; every access uses !! and so throws if reached
     * before onCreateView or after onDestroy.
     */
    private var binding: ScrollableContentBinding? = null

    /**
     * Assigned in onCreateView, so presenter callbacks that touch either adapter must arrive after
     * the view is created.
     */
    private lateinit var adapter: MemberListAdapter
    private lateinit var managersAdapter: MemberListAdapter

    /**
     * Shared by the edit toggle and both add buttons; setEditMode must follow each change so the
     * adapters and the toggle label match it.
     */
    private var editMode: Boolean = false

    /**
     * membersCount drives the header and footer, managersCount the two action views; both are set
     * on load and decremented on removal.
     */
    private var membersCount: Int = 0
    private var managersCount: Int = 0
    private var departmentName: String = ""
    /**
     * -1 means no ID was passed, and onCreateView then skips the initial load.
     */
    private var departmentId: Int = -1

    /**
     * Replaced on each load; managers is also searched by user ID when a manager row reports an
     * action.
     */
    private var members: List<FlatMemberResponse> = mutableListOf()
    private var managers: List<FlatMemberResponse> = mutableListOf()


    companion object {
        // The arguments bundle starts empty; callers must put departmentName (String) and
        // departmentId (Int) in it, or the name stays empty and the ID stays -1.
        fun newInstance() = DepartmentFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ScrollableContentBinding.inflate(inflater, container, false)

        // Managers title
        binding!!.titleView.text = LocalizedLabels.translate("department_managers")

        // Members title
        binding!!.footnoteView.text = LocalizedLabels.translate("department_members")

        // Expired trial banner
        if (!FeatureFlags.isEnabled())
            // Only this visibility line depends on the flag; the banner texts and click listeners
            // below are always set.
            binding!!.stateBinding.trialBanner.visibility = View.VISIBLE
        binding!!.stateBinding.trialExpiredText.text = LocalizedLabels.translate("trial_expired")
        binding!!.stateBinding.upgradeButton.text = LocalizedLabels.translate("upgrade_btn")
        binding!!.stateBinding.upgradeButton.setOnClickListener {
            onUpgradeButtonClick(it)
        }
        binding!!.stateBinding.upgradeAppBarButton.setOnClickListener {
            onUpgradeAppBarClick(it)
        }

        // Department name and ID extra
        departmentName = requireArguments().get("departmentName")?.let {
            // A missing key falls back to the default through ?:, but a value of another type
            // under this key throws ClassCastException.
            it as String
        } ?: ""

        departmentId = requireArguments().get("departmentId")?.let {
            it as Int
        } ?: -1

        // Built once and captured by both add listeners, so the add screens get the name and ID as
        // read at view creation.
        val bundle = Bundle()
        bundle.putString("departmentName", departmentName)
        bundle.putInt("departmentId", departmentId)

        // AppBar title padding
        binding!!.stateBinding.headerTitle.setPadding(
            KeyboardUtils.dpToPx(70f, requireContext()),
            0,
            KeyboardUtils.dpToPx(70f, requireContext()),
            0
        )

        // AppBar Title
        if (departmentName.isNotEmpty()) {
            // An empty name leaves the title the layout already has.
            binding!!.stateBinding.headerTitle.text = departmentName
        }

        // Back
        binding!!.stateBinding.backButton.setOnClickListener {
            onBackClick(it)
        }

        // Edit
        binding!!.stateBinding.editToggle.text = LocalizedLabels.translate("edit")
        binding!!.stateBinding.editToggle.visibility = View.VISIBLE
        binding!!.startPanelBinding.labelText.text = LocalizedLabels.translate("add_managers")
        binding!!.startPanelBinding.labelText.setTextColor(ContextCompat.getColor(requireContext(), StringRes.addActionColor))
        binding!!.startPanelBinding.imageView.setImageResource(DrawableRes.addIcon)
        binding!!.startPanelBinding.root.setOnClickListener {
            onAddManagersClick(bundle, it)
        }

        // Managers list
        val primaryLayoutManager = LinearLayoutManager(requireContext())
        val primaryRecyclerView = binding!!.primaryRecyclerView
        primaryRecyclerView.layoutManager = primaryLayoutManager
        // Manager rows report a pair of user ID and row position, as read by onManagerItemAction.
        val onManagerAction: (Pair<Int, Int>) -> Unit = { pair ->
            this.onManagerItemAction(pair)
        }
        // Both adapters start empty; their content arrives later through onMembersLoaded.
        val primaryList = arrayListOf<FlatMemberResponse>()
        managersAdapter = MemberListAdapter(requireContext(), primaryList, onManagerAction)
        primaryRecyclerView.adapter = managersAdapter
        primaryRecyclerView.setNestedScrollingEnabled(false)

        binding!!.endPanelBinding.labelText.text = LocalizedLabels.translate("add_members")
        binding!!.endPanelBinding.labelText.setTextColor(ContextCompat.getColor(requireContext(), StringRes.addActionColor))
        binding!!.endPanelBinding.imageView.setImageResource(DrawableRes.addIcon)
        binding!!.endPanelBinding.root.setOnClickListener {
            onAddMembersClick(bundle, it)
        }

        // Members list
        val layoutManager = LinearLayoutManager(requireContext())
        val recyclerView = binding!!.secondaryRecyclerView
        recyclerView.layoutManager = layoutManager
        // Member rows report a pair whose first value goes into the add request and whose second
        // is passed on as a manager ID.
        val onItemAction: (Pair<Int, Int>) -> Unit = { pair ->
            this.onMemberItemAction(pair)
        }
        val list = arrayListOf<FlatMemberResponse>()
        adapter = MemberListAdapter(requireContext(), list, onItemAction)
        recyclerView.adapter = adapter
        recyclerView.setNestedScrollingEnabled(false)

        // If department id is available, load data
        if (departmentId != -1)
            // Results come back through onMembersLoaded rather than from this call.
            presenter.loadJalleLio(departmentId)

        binding!!.stateBinding.editToggle.setOnClickListener {
            onEditToggleClick(it)
        }

        val imm = requireActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides any open soft keyboard for the window that this root belongs to.
        imm.hideSoftInputFromWindow(binding!!.root.windowToken, 0)

        return binding!!.root
    }

    override fun onMemberAdded(member: FlatMemberResponse) {
        // Appends to the members adapter only; membersCount and section visibility stay as they
        // were.
        adapter.addMember(member)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context);
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, getBinding and every binding!! access throw.
        binding = null
    }

    fun showPlanExpiredDialog() {
        val dialog = PlanExpiredDialog.newInstance()
        // Shown on childFragmentManager under a fixed tag, so the dialog belongs to this fragment.
        dialog.show(childFragmentManager, "PlanExpiredDialog")
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onMemberItemAction(pair: Pair<Int, Int>) {
        val memberIndex = pair.first
        val managerId = pair.second
        // For a pair (7, 3) in department 12 this sends AddUserInDepartmentRequest(7, 12) with 3
        // as the second argument.
        presenter.handleMemberAction(
            AddUserInDepartmentRequest(memberIndex, departmentId),
            managerId
        )
    }

    private fun onManagerItemAction(pair: Pair<Int, Int>) {
        val memberId = pair.first
        val index = pair.second
        // findLast gives the last manager with that user ID, or null when none matches, and that
        // null goes to the presenter unchanged.
        val member = managers.findLast {
            it.userId == memberId
        }
        presenter.handleManagerAction(
            departmentId,
            member,
            index
        )
    }

    /**
     * Header and footer always change together; callers pass membersCount != 0, so an empty member
     * list hides both.
     */
    private fun setSectionVisible(visible: Boolean) {
        if (visible) {
            binding!!.headerView.visibility = View.VISIBLE
            binding!!.footerView.visibility = View.VISIBLE
        } else {
            binding!!.headerView.visibility = View.GONE
            binding!!.footerView.visibility = View.GONE
        }
    }

    /**
     * Same pattern for the two action views, keyed on managersCount.
     */
    private fun setDividersVisible(visible: Boolean) {
        if (visible) {
            showView(binding!!.actionOneView)
            showView(binding!!.actionTwoView)
        } else {
            hideView(binding!!.actionOneView)
            hideView(binding!!.actionTwoView)
        }
    }

    private fun onEditToggleClick(view: View) {

        // Each tap flips the mode, so taps alternate between delete mode on and off.
        editMode = !editMode

        if (editMode) {
            setEditMode(true)
        } else {
            setEditMode(false)
        }
    }

    private fun onAddMembersClick(bundle: Bundle, view: View) {
        // Leaves edit mode before navigating, so both adapters are out of delete mode and the
        // toggle reads edit again.
        if (editMode) {
            editMode = false
            setEditMode(false)
        }
        val fragment = JalleLioFragment.newInstance()
        fragment.arguments = bundle
        replaceFragment(
            childFragmentManager,
            ResourceIds.fragmentContainer,
            fragment,
            "DepartmentAddMembersFragment",
            true)
    }

    /**
     * Works like onAddMembersClick but opens AddManagersFragment under its own tag.
     */
    private fun onAddManagersClick(bundle: Bundle, view: View) {
        if (editMode) {
            editMode = false
            setEditMode(false)
        }
        val fragment = AddManagersFragment.newInstance()
        fragment.arguments = bundle
        replaceFragment(
            childFragmentManager,
            ResourceIds.fragmentContainer,
            fragment,
            "DepartmentAddManagersFragment",
            true)
    }

    /**
     * Applies the mode to both adapters at once and swaps the toggle label; it does not touch
     * editMode, so callers set that first.
     */
    private fun setEditMode(enabled: Boolean) {
        adapter.setDeleteMode(enabled)
        managersAdapter.setDeleteMode(enabled)
        if (enabled) {
            binding!!.stateBinding.editToggle.setText(LocalizedLabels.translate("done"))
        } else {
            binding!!.stateBinding.editToggle.setText(LocalizedLabels.translate("edit"))
        }
    }

    private fun onUpgradeButtonClick(view: View) {
        showPlanExpiredDialog()
    }

    private fun onUpgradeAppBarClick(view: View) {
        showPlanExpiredDialog()
    }

    /**
     * Throws when binding is null, so progress callbacks must arrive while the view exists.
     */
    private fun getBinding(): ScrollableContentBinding = binding!!

    override fun onManagerInserted(position: Int) {
        managersAdapter.enableDeleteButton(position!!)
    }

    /**
     * Example: 3 members and 0 managers show the header and footer but hide the two action views.
     */
    override fun onMembersLoaded(response: GetJalleLioResponse) {
        members = response.members

        membersCount = members.count()
        setSectionVisible(membersCount != 0)
        // toMutableList hands the adapters copies, so changes inside the adapters do not write
        // back into members or managers.
        adapter.loadMembers(members.toMutableList())

        managers = response.managers
        managersAdapter.loadMembers(managers.toMutableList())
        managersCount = response.managers.count()
        setDividersVisible(managersCount != 0)

    }

    override fun onRefresh(data: Any?) {
        // Reloads with the stored departmentId; the new response replaces both lists through
        // onMembersLoaded.
        presenter.loadJalleLio(departmentId)
    }

    override fun hideProgress() {
        getBinding().progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        getBinding().progressBar.visibility = View.VISIBLE
    }

    override fun onMemberInserted(position: Int) {
        adapter.enableDeleteButton(position!!)
    }

    override fun onMemberRemoved(position: Int) {
        onMemberInserted(position)
        adapter.removeMember(position)
        // Example: with membersCount at 1, this removal brings it to 0 and hides the header and
        // footer.
        membersCount--
        setSectionVisible(membersCount != 0)
    }

    override fun onManagerRemoved(position: Int) {
        onManagerInserted(position)
        managersAdapter.removeMember(position)
        // Same bookkeeping for managers: reaching 0 hides the two action views.
        managersCount--
        setDividersVisible(managersCount != 0)
    }

}
