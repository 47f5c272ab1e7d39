/*
 * Shows members who can be picked as managers of one department and sends the checked ones in a
 * single request. onCreateView inflates the binding, reads departmentName and departmentId from
 * the arguments, wires the back, Clear and add buttons, then asks the presenter for candidates.
 * The FeedbackView overrides (showManagers, hideProgress, closeScreen) receive the results. The
 * adapter depends on the Context saved in onAttach, and the binding is only valid between
 * onCreateView and onDestroyView.
 */
package app.managers.add

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import app.config.LocalizedLabels
import events.SnackbarEvent
import app.extensions.hideView
import app.extensions.showView
import app.managers.ManagersPresenter
import app.members2.MembersAdapter
import app.res.R
import app.ui.base.PresenterFragment
import app.ui.binding.IncludedListBinding
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tech.branozo.atto.application.App
import tech.branozo.atto.network.companyDepartments.MembersItem
import tech.branozo.atto.network.request.AddManagersInDepartmentRequest

class AddManagersFragment : PresenterFragment<ManagersPresenter>(), FeedbackView {
    private var binding: IncludedListBinding? = null
    private var membersRecycler: RecyclerView? = null
    private var fragmentContext: Context? = null
    /**
     * Lazy so the adapter is built on first use in onCreateView, after onAttach has set
     * fragmentContext; building it earlier would fail on the !! in createAdapter.
     */
    private val membersAdapter: MembersAdapter by lazy { createAdapter() }
    /**
     * Keeps -1 when the arguments carry no departmentId, and that value is then passed unchanged
     * to getManagers and addManagersInDepartment.
     */
    private var departmentId =  -1
    private var departmentName = ""

    private fun createAdapter() = MembersAdapter(fragmentContext!!, arrayListOf())

    private fun goBack(view: View) {
        activity?.onBackPressed()
    }

    private fun addSelectedManagers(view: View) {
        // Three rows with the first and third checked give a two-id list; a checked row whose id
        // is null throws at id!!.
        val selectedIds = membersAdapter.getItems().filter { it.checked }.map { it.id!! }

        // With nothing checked, no request is sent and a snackbar with the translated
        // "select_members" text is posted instead.
        if (selectedIds.isNotEmpty()) {
            showProgress()
            presenter.addManagersInDepartment(departmentId, AddManagersInDepartmentRequest(selectedIds))
            // Logged when the request is sent, before any result comes back.
            AnalyticsLogger.logEvent(TrackingEvent.MANAGER_ADDED_TO_DEPARTMENT)
        } else {
            App.instance.eventBus.post(SnackbarEvent(false, LocalizedLabels.instance.translate("select_members")))
        }
    }

    private fun clearSelection(view: View) {
        membersAdapter.clearSelection()
    }

    override fun hideProgress() {
        binding!!.progressBar.hideView()
    }

    fun showProgress() {
        binding!!.progressBar.showView()
    }

    override fun closeScreen() {
        activity?.onBackPressed()
    }

    override fun showManagers(managers: List<MembersItem>) {
        // An empty candidate list hides the add button and the Clear action and shows the
        // explanation; the adapter keeps whatever items it had.
        if (managers.isEmpty()) {
            binding!!.btnAddManagers.hideView()
            binding!!.includedLayout.txtEdit.hideView()
            binding!!.noManagersDescription.showView()
        } else {
            // toMutableList hands the adapter a new list rather than the caller's.
            membersAdapter.setItems(managers.toMutableList())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Saved for the adapter, the layout manager and the colour lookup, which all need a
        // Context.
        fragmentContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = IncludedListBinding.inflate(inflater, container, false)

        binding!!.includedLayout.title.text = LocalizedLabels.instance.translate("add_managers")
        binding!!.includedLayout.back.setOnClickListener { goBack(it) }
        binding!!.titleText.text = LocalizedLabels.instance.translate("add_managers_description")
        membersRecycler = binding!!.recyclerView
        membersRecycler?.let { recycler ->
            recycler.layoutManager = LinearLayoutManager(fragmentContext)
            recycler.adapter = membersAdapter
            recycler.isNestedScrollingEnabled = false
        }
        // Each key is read only when present; a value of another type makes the cast throw
        // ClassCastException.
        if (requireArguments().get("departmentName") != null) departmentName = requireArguments().get("departmentName") as String
        if (requireArguments().get("departmentId") != null) departmentId = requireArguments().get("departmentId") as Int

        binding!!.noManagersDescription.text = LocalizedLabels.instance.translate("no_users_with_a_manager_role_available_to_select")
        // The %departmentName% placeholder in the translated label becomes the name, or the empty
        // string when no name was passed.
        binding!!.btnAddManagers.text = LocalizedLabels.instance.translate("add_to_department").replace("%departmentName%", departmentName)
        binding!!.btnAddManagers.setOnClickListener { addSelectedManagers(it) }
        binding!!.includedLayout.txtEdit.setTextColor(
            ContextCompat.getColor(
                fragmentContext!!,
                R.color.text_action
            )
        )
        // The header's txtEdit is reused as a Clear action that unchecks every row through the
        // adapter.
        binding!!.includedLayout.txtEdit.text = LocalizedLabels.instance.translate("clear")
        binding!!.includedLayout.txtEdit.showView()
        binding!!.includedLayout.txtEdit.setOnClickListener { clearSelection(it) }

        // Runs after the arguments are read so the request uses the real departmentId.
        presenter.getManagers(departmentId)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; the binding is not valid after this call.
        binding = null
    }

    companion object {
        /**
         * The Bundle starts empty, so departmentId stays -1 and departmentName empty unless the
         * caller adds those keys.
         */
        fun newInstance() = AddManagersFragment().apply {
            arguments = Bundle()
        }
    }
}
