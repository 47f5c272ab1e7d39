package company.departments2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import app.config.LocalizedLabels
import app.department.DepartmentView
import app.departments.DepartmentsAdapter
import app.departments.DepartmentsAdapterCallback
import app.extensions.showPaywallSheet
import app.ui.base.PresenterFragment
import department.DepartmentFragment
import tech.branozo.atto.R
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.network.request.UpdateNameRequest
import utils.RecyclerItemClickListener
import work.WorkScheduler

/**
 * The company's departments: a new one is added by name, and in edit mode a row is renamed or
 * deleted (app.department.CompanyDepartmentPresenter does the requests). Outside edit mode a row
 * opens that department's screen (DepartmentFragment, which takes its name and id). Its switch turns
 * the company's departments on or off, when the plan has them (else the paywall opens).
 */
class CompanyDepartmentFragment : PresenterFragment<DepartmentView>(), CompanyDepartmentView {

    private lateinit var adapter: DepartmentsAdapter

    private var editMode = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fr_company_departments, container, false)
        view.findViewById<TextView>(R.id.headerTitle).text = LocalizedLabels.translate("departments")
        view.findViewById<View>(R.id.backButton).setOnClickListener { activity?.onBackPressed() }

        val editToggle = view.findViewById<TextView>(R.id.editToggle)
        editToggle.text = LocalizedLabels.translate("edit")
        editToggle.setOnClickListener {
            editMode = !editMode
            adapter.setEditMode(editMode)
            editToggle.text = LocalizedLabels.translate(if (editMode) "done" else "edit")
        }

        val settings = presenter.companySettings
        view.findViewById<TextView>(R.id.useDepartmentsLabel).text = LocalizedLabels.translate("enable_departments")
        val useDepartments = view.findViewById<SwitchCompat>(R.id.useDepartmentsSwitch)
        // Set before the listener, so showing the stored value saves nothing.
        useDepartments.isChecked = settings.isEnableDepartments
        useDepartments.setOnCheckedChangeListener { button, isChecked -> onUseDepartmentsChanged(button, isChecked, settings) }

        val nameInput = view.findViewById<EditText>(R.id.inputField)
        val addButton = view.findViewById<TextView>(R.id.addButton)
        addButton.text = LocalizedLabels.translate("add")
        addButton.setOnClickListener {
            presenter.createCompanyDepartment(UpdateNameRequest(nameInput.text.toString().trim()))
            nameInput.text.clear()
        }

        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(requireContext())
        val departments = presenter.departments.filterIsInstance<CompanyDepartmentResponse>().toMutableList()
        adapter = DepartmentsAdapter(requireContext(), departments) { onDepartmentAction(it) }
        list.adapter = adapter
        list.addOnItemTouchListener(RecyclerItemClickListener(requireContext(), list, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (!editMode && position >= 0) openDepartment(departments[position])
            }

            override fun onLongItemClick(view: View, position: Int) {}
        }))
        return view
    }

    private fun onUseDepartmentsChanged(button: CompoundButton, isChecked: Boolean, settings: CompanySettingsTable) {
        if (!presenter.hasDepartments()) {
            // Back to the stored value; that second change equals it and does nothing.
            if (isChecked != settings.isEnableDepartments) {
                button.isChecked = settings.isEnableDepartments
                parentFragmentManager.showPaywallSheet(presenter.departmentName)
            }
        } else {
            settings.isEnableDepartments = isChecked
            if (isChecked) AnalyticsLogger.logEvent(TrackingEvent.DEPARTMENTS_ENABLED)
            presenter.setCompanySettings(settings)
        }
    }

    /** Shows [department]'s screen over this list; Back returns here. */
    private fun openDepartment(department: CompanyDepartmentResponse) {
        val fragment = DepartmentFragment.newInstance()
        fragment.arguments = bundleOf("departmentName" to department.name, "departmentId" to department.id)
        parentFragmentManager.beginTransaction().add(id, fragment).addToBackStack(null).commit()
    }

    /** A rename (the department already holds the new name) or a delete from a row. */
    private fun onDepartmentAction(action: DepartmentsAdapterCallback) {
        if (action.edit) {
            presenter.updateDepartment(action.department, UpdateNameRequest(action.department.name!!))
        } else {
            presenter.deleteDepartment(action.department, action.position)
        }
    }

    override fun onDepartmentCreated(department: CompanyDepartmentResponse) {
        adapter.addDepartment(department)
    }

    override fun onDepartmentDeleted(position: Int) {
        adapter.removeDepartment(position)
    }

    override fun onDepartmentDeleteFailed(position: Int) {
        adapter.enableDeleteButton(position)
    }

    /** The settings are stored on the device: their upload is scheduled as on the other settings screens. */
    override fun onCompanySettingsUpdated() {
        adapter.notifyDataSetChanged()
        context?.let { WorkScheduler.scheduleSyncCompanySettings(it) }
    }
}
