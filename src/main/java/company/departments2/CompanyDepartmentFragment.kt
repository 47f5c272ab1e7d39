package company.departments2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import app.department.DepartmentView
import app.departments.DepartmentsAdapter
import app.departments.DepartmentsAdapterCallback
import app.ui.base.PresenterFragment
import department.DepartmentFragment
import tech.branozo.atto.R
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.network.request.UpdateNameRequest
import utils.RecyclerItemClickListener

/**
 * The company's departments: a new one is added by name, and in edit mode a row is renamed or
 * deleted (app.department.CompanyDepartmentPresenter does the requests). Outside edit mode a row
 * opens that department's screen (DepartmentFragment, which takes its name and id).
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
            presenter.setDepartmentOrder(action.department, action.position)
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

    override fun onCompanySettingsUpdated() {
        adapter.notifyDataSetChanged()
    }
}
