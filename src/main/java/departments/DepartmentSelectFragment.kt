/*
 * Shows the company's departments from the presenter so a member can be put in one, then sends
 * that choice through the presenter. onCreateView reads memberId, departmentId and hasDepartment
 * from the arguments and pre-checks the member's current department. It also builds an
 * AddUserInDepartmentRequest, and a row tap fills it with the tapped department's id. The Add
 * button either submits that request with a progress bar showing or simply goes back.
 * attachedContext from onAttach and binding from onCreateView are read with !! by every later
 * step, so they depend on the fragment lifecycle calling those two first.
 */
package departments

import company.departments3.DepartmentAdapter
import utils.KeyboardUtils
import utils.RecyclerItemClickListener
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.PresenterFragment
import app.ui.binding.ProgressListBinding
import company.departments.DepartmentPresenter
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.network.request.AddUserInDepartmentRequest
import plan.PlanExpiredDialog
import app.config.FeatureFlags
import app.config.LocalizedLabels

class DepartmentSelectFragment : PresenterFragment<DepartmentPresenter>(),
    DepartmentSelectView {

    private lateinit var adapter: DepartmentAdapter

    /**
     * Stored in onAttach, which the fragment lifecycle runs before onCreateView, where it is read
     * with !!.
     */
    private var attachedContext: Context? = null

    /**
     * Nullable so onDestroy can drop it; every use asserts it non-null, so the view methods need
     * to run between onCreateView and onDestroy.
     */
    private var binding: ProgressListBinding? = null

    private lateinit var rcvDepartments: RecyclerView
    private var selectedDepartment: CompanyDepartmentResponse? = null

    private var departments: List<CompanyDepartmentResponse> = arrayListOf()
    /**
     * Built in onCreateView; row taps set its departmentId and onAddClicked checks that id before
     * sending.
     */
    private var request: AddUserInDepartmentRequest? = null





    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProgressListBinding.inflate(inflater, container, false)

        binding!!.toolbar.titleView.text =
            LocalizedLabels.translate("select_department")

        // The same 55dp padding on both sides keeps the title inset evenly from the toolbar edges.
        val padding = KeyboardUtils.dpToPx(55f, attachedContext!!)
        binding!!.toolbar.titleView.setPadding(padding, 0, padding, 0)

        binding!!.statusText.text = LocalizedLabels.translate("select_department")

        binding!!.toolbar.backButton.setOnClickListener { onBackButtonClicked(it) }

        // The trial banner is shown only when FeatureFlags reports no active plan; its upgrade and
        // dismiss buttons both open the plan-expired dialog.
        if (!FeatureFlags.isPlanActive()) {
            binding!!.toolbar.trialBanner.visibility = View.VISIBLE
        }

        binding!!.toolbar.trialExpiredText.text =
            LocalizedLabels.translate("trial_expired")
        binding!!.toolbar.upgradeButton.text =
            LocalizedLabels.translate("upgrade_btn")
        binding!!.toolbar.upgradeButton.setOnClickListener { onUpgradeClicked(it) }
        binding!!.toolbar.dismissButton.setOnClickListener { onDismissClicked(it) }

        rcvDepartments = binding!!.list
        rcvDepartments.layoutManager = LinearLayoutManager(attachedContext)
        departments = presenter.departments

        // newInstance passes an empty Bundle, so these keys are missing and getInt/getBoolean
        // return their defaults: memberId 0, departmentId 0, hasDepartment false; the elvis
        // defaults only apply when arguments itself is null.
        val memberId = arguments?.getInt("memberId") ?: 0
        val departmentId = arguments?.getInt("departmentId") ?: 0
        val hasDepartment = arguments?.getBoolean("hasDepartment") ?: false

        request = AddUserInDepartmentRequest(memberId, null)

        // Mark the member's current department as checked
        if (hasDepartment) {
            // Sets checked on the matching objects in place, so the adapter built from this same
            // list sees the mark; toList forces the lazy sequence, and without it map would never
            // run.
            departments.asSequence()
                .filter { it.id == departmentId }
                .map { dept -> dept.checked = true }
                .toList()
        }

        adapter = DepartmentAdapter(attachedContext!!, departments)
        rcvDepartments.adapter = adapter

        rcvDepartments.addOnItemTouchListener(
            RecyclerItemClickListener(
                attachedContext!!,
                rcvDepartments,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // A tap only records the choice in the request; nothing is sent until the
                        // Add button is pressed.
                        selectedDepartment = adapter.getItem(position)
                        request!!.departmentId = selectedDepartment!!.id!!
                    }

                    override fun onLongItemClick(view: View, position: Int) {

                    }
                })
        )

        binding!!.actionButton.text =
            LocalizedLabels.translate("add_to_department_btn")
        binding!!.actionButton.setOnClickListener { onAddClicked(it) }

        return binding!!.root
    }

    private fun onBackButtonClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onUpgradeClicked(view: View) {
        showPlanExpiredDialog()
    }

    private fun onDismissClicked(view: View) {
        showPlanExpiredDialog()
    }

    private fun onAddClicked(view: View) {
        // With no department id set, the button acts as a back press instead of sending a request.
        if(request!!.departmentId != null){
            showProgress()
            presenter.addUserToDepartment(request!!)
        }else{
            navigateBack()
        }

    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }


    fun showPlanExpiredDialog() {
        val dialog = PlanExpiredDialog.newInstance()
        dialog.show(childFragmentManager, "PlanExpiredDialog")
    }

    /**
     * The spinner shown here stays visible until hideProgress is called.
     */
    fun showProgress(){
        binding!!.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding!!.progressBar.visibility = View.GONE
    }

    companion object {
        fun newInstance(): DepartmentSelectFragment {
            val fragment = DepartmentSelectFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
