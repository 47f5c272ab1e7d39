/*
 * Shows and manages the company's team list. On view creation it reads the user and company from
 * the presenter, sets the localized labels, and builds one ManageTeamAdapter whose callback sends
 * each tapped item, by its type, to a role update, a delete or a navigation. The presenter answers
 * through the view methods: showMembers replaces the whole list, and onMemberChanged and
 * onMemberRemoved patch single rows. Deletes are noted in pendingRemovals by adapter position, so
 * a confirmed removal also leaves allMembers, which the search box filters.
 */
package app.manageteam

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import app.ui.base.PresenterFragment
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.ui.binding.ScrollFormBinding
import plan.PlanExpiredDialog
import app.extensions.replaceFragment
import app.extensions.showView
import invite2.InviteEmployeesFragment
import app.team.member2.MemberRoleFragment
import app.team.member.MemberDetailsFragment
import members.MemberItemClick
import manageteam.members.ManageTeamAdapter
import manageteam.members.ManageTeamAdapterCallback
import app.members.presenter.MembersPresenter
import res.R
import app.response.BaseView
import tech.branozo.atto.network.manageTeam.GetAllMembersResponse
import utils.KeyboardUtils
import utils.RecyclerItemClickListener

/**
 * ManageTeamFragment using ScrollFormBinding
 */
class ManageTeamFragment : PresenterFragment<MembersPresenter>(), ManageTeamView, BaseView {

    companion object {
        /**
         * Each instance gets an empty arguments bundle.
         */
        fun newInstance() = ManageTeamFragment().apply {
            arguments = Bundle()
        }
    }

    private var _binding: ScrollFormBinding? = null
    /**
     * Throws if read while _binding is null, such as after onDestroy has cleared it.
     */
    private val binding get() = _binding!!

    /**
     * Set in onAttach; the listeners' context!! calls depend on it having been set.
     */
    private var context: Context? = null
    private lateinit var adapter: ManageTeamAdapter
    private var currentUserId: Int = 0
    private var companyId: Int = 0
    private var memberLimit: Int = 3
    /**
     * The full, unfiltered list from the last showMembers call. Search always filters this list,
     * not the adapter's rows, so an empty query brings every entry back.
     */
    private var allMembers: List<GetAllMembersResponse> = ArrayList()
    private var isEditing = false
    /**
     * Maps an adapter position to the entry whose delete has been sent, until onMemberRemoved
     * confirms that position.
     */
    private val pendingRemovals = mutableMapOf<Int, GetAllMembersResponse>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ScrollFormBinding.inflate(inflater, container, false)
        
        val user = presenter.getUser()
        // With no user, currentUserId falls back to 0.
        currentUserId = user?.id ?: 0
        memberLimit = FeatureFlags.loggedUserRole
        // The !! throws if the presenter returns no company.
        companyId = presenter.getCompany()!!.userId
        
        // Header
        binding.headerBinding.txtTitle.text = LocalizedLabels.instance.translate("manage_team")
        binding.headerBinding.btnBack.setOnClickListener {
            KeyboardUtils.hideKeyboard(context!!, binding.root.windowToken)
            activity?.onBackPressed()
        }
        binding.headerBinding.txtEdit.text = LocalizedLabels.instance.translate("edit")
        binding.headerBinding.txtEdit.visibility = View.VISIBLE
        
        // The trial banner is shown only when there is no subscription, but its labels are set
        // either way.
        if (!FeatureFlags.isSubscribed()) {
            binding.headerBinding.layoutTrialExpired.visibility = View.VISIBLE
        }
        binding.headerBinding.txtTrialExpired.text = LocalizedLabels.instance.translate("trial_expired")
        binding.headerBinding.btnUpgrade.text = LocalizedLabels.instance.translate("upgrade_btn")
        binding.headerBinding.btnUpgrade.setOnClickListener { showPlanExpiredDialog() }
        binding.headerBinding.btnTrialExpired.setOnClickListener { showPlanExpiredDialog() }
        
        // Content
        binding.titleText.text = LocalizedLabels.instance.translate("invite_new_members")
        binding.emptyText.text = LocalizedLabels.instance.translate("team_members")
        binding.queryInput.hint = LocalizedLabels.instance.translate("search_team_members")
        
        binding.emptyLayout.setOnClickListener {
            KeyboardUtils.hideKeyboard(context!!, binding.root.windowToken)
            val memberNewFragment = InviteEmployeesFragment.newInstance()
            replaceFragment(childFragmentManager, R.id.content, memberNewFragment, "InviteEmployeesFragment", true)
            AnalyticsLogger.logEvent(TrackingEvent.INVITE_NEW_MEMBERS)
        }

        // Starts from a copy of allMembers, which stays empty until showMembers runs. The callback
        // tells its cases apart by the runtime type of the item.
        adapter = ManageTeamAdapter(context!!, allMembers.toMutableList(), currentUserId, memberLimit, FeatureFlags.isOwner) { item: Any ->
            when (item) {
                is MemberItemClick -> {
                    // A type of "member" updates a member's role. Any other type is treated as an
                    // invite.
                    if (item.member.type.equals("member")) {
                        presenter.updateMemberRole(item.member.userId!!, item.role)
                    } else {
                        presenter.updateInviteRole(item.member.userId!!, item.role)
                    }
                }
                // A delete tap in edit mode: a member is removed from the company, an invite is withdrawn.
                is ManageTeamAdapterCallback -> {
                    // The entry is stored before the delete call, so onMemberRemoved(position) can
                    // find which object to drop from allMembers.
                    pendingRemovals[item.adapterPosition] = item.member
                    if (item.member.type == "member") presenter.deleteMember(item.member.userId!!, item.adapterPosition)
                    else presenter.deleteInvite(item.member.userId!!, item.adapterPosition)
                }
                is GetAllMembersResponse -> {
                    // Row taps navigate only outside edit mode. In edit mode they do nothing here.
                    if (!isEditing) {
                        binding.queryInput.setText("")
                        KeyboardUtils.hideKeyboard(context!!, binding.root.windowToken)
                        if (item.type.equals("member")) {
                            // Members open by id. Invites are passed whole, and the cast to
                            // Parcelable throws if the item does not implement it.
                            val bundle = bundleOf("memberId" to item.userId)
                            val fragment = MemberDetailsFragment.newInstance()
                            fragment.arguments = bundle
                            replaceFragment(childFragmentManager, R.id.content, fragment, "EmployeeProfileFragment", true)
                        } else {
                            val bundle = Bundle()
                            bundle.putParcelable("memberSelected", item as Parcelable)
                            val fragment = MemberRoleFragment.newInstance()
                            fragment.arguments = bundle
                            replaceFragment(childFragmentManager, R.id.content, fragment, "InvitedProfileFragment", true)
                        }
                    }
                }
            }
        }

        binding.rcvMembers.addOnItemTouchListener(
            RecyclerItemClickListener(context!!, binding.rcvMembers, object : RecyclerItemClickListener.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // A tap on any row only takes focus off the search field.
                    binding.queryInput.clearFocus()
                }
                override fun onLongItemClick(view: View, position: Int) {}
            })
        )
        binding.rcvMembers.adapter = adapter
        
        binding.queryInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Case-insensitive substring match: the query "an" matches both "Anna" and "Joan".
                // An empty query keeps every entry. A null name throws at name!!.
                val filteredList = allMembers.filter {
                    it.name!!.lowercase().contains(editable.toString().lowercase())
                }
                adapter.setMembers(filteredList.toMutableList())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        
        binding.searchIcon.setOnClickListener {
            binding.queryInput.clearFocus()
            // Clearing the text fires afterTextChanged with an empty query, which restores the
            // full list.
            binding.queryInput.text?.clear()
            val inputManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
        }
        
        binding.headerBinding.txtEdit.setOnClickListener {
            // Each tap toggles edit mode. It sets the button label to "done" or "edit", passes the
            // mode to the adapter, and hides the keyboard.
            isEditing = !isEditing
            if (isEditing) {
                binding.headerBinding.txtEdit.text = LocalizedLabels.instance.translate("done")
            } else {
                binding.headerBinding.txtEdit.text = LocalizedLabels.instance.translate("edit")
            }
            adapter.setEditable(isEditing)
            val inputManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
        }
        
        return binding.root
    }

    override fun showLoading() {
        binding.loadingBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.loadingBar.visibility = View.GONE
    }

    override fun onRetry(info: Any?) {
        presenter.refresh()
    }

    override fun showMembers(list: List<GetAllMembersResponse>) {
        // Replaces the list that search filters, so later queries see the new data.
        this.allMembers = list
        adapter.loadMembers(list.toMutableList())
        showView(binding.rcvMembers)
    }

    override fun onMemberChanged(position: Int) {
        adapter.updateMember(position)
    }

    override fun onMemberRemoved(position: Int) {
        // The removed object is matched by identity (!==), so only that exact instance leaves
        // allMembers, even if another entry is equal to it. With no pending entry for the
        // position, allMembers stays unchanged, but the row is still removed from the adapter.
        pendingRemovals.remove(position)?.let { removed -> allMembers = allMembers.filter { it !== removed } }
        adapter.removeMember(position)
    }

    /**
     * The binding is cleared only here, not when the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The list is requested again on every resume, as well as on retry.
        presenter.refresh()
    }

    fun showPlanExpiredDialog() {
        // Opened from both the upgrade button and the trial-expired button, in the child fragment
        // manager.
        val dialog = PlanExpiredDialog.newInstance()
        dialog.show(childFragmentManager, "PlanExpiredDialog")
    }
}
