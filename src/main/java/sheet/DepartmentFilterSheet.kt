/*
 * Shows a bottom sheet where the user picks one department as a filter and reports the choice to
 * whoever set listener. newInstance stores the arguments. onViewCreated then seeds the selection
 * from them, wires the buttons, asks the view model to load departments and observes its LiveData.
 * Each emission builds a new adapter around the current selection, and the adapter's callback
 * updates selectedDepartmentId. Apply reports that id, Clear reports null, and Close reports
 * nothing; all three dismiss the sheet. The listener must be set by the caller and is dropped in
 * onDestroy.
 */
package sheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.viewModels

import app.R
import app.common.resource.AppViewModelFactory
import app.company.DepartmentsAdapter
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.company.ReportsDepartmentsListItemViewEntity
import app.timeoff.item.ReportsDividerFactory
import app.ui.binding.ActionListBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DepartmentFilterSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    private val args: DepartmentFilterSheetArgs by lazy { requireArguments().readArguments() }
    private val viewModel: DepartmentFilterViewModel by viewModels { viewModelFactory }

    var listener: IntegerListener? = null
    lateinit var adapter: DepartmentsAdapter
    private lateinit var binding: ActionListBinding
    private var selectedDepartmentId: Int? = null

    companion object {
        fun newInstance(args: DepartmentFilterSheetArgs): DepartmentFilterSheet {
            val dialog = DepartmentFilterSheet()
            dialog.arguments = Bundle().apply {
                // The args travel as a Serializable under NAME, and readArguments casts them back,
                // so the sheet should be created through newInstance or the lazy args read fails.
                putSerializable(DepartmentFilterSheetArgs.NAME, args)
            }
            return dialog
        }

        private fun Bundle.readArguments(): DepartmentFilterSheetArgs {
            return getSerializable(DepartmentFilterSheetArgs.NAME) as DepartmentFilterSheetArgs
        }
    }

    override fun getTheme(): Int = R.style.ChapatiMembersBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The show listener runs once the sheet view exists, so the design_bottom_sheet container
        // can be found and forced to STATE_EXPANDED, showing the full list instead of the peek
        // height.
        dialog.setOnShowListener { expandBottomSheet(it) }

        return dialog
    }

    private fun expandBottomSheet(it: DialogInterface) {
        val bottomSheetDialog = it as BottomSheetDialog
        val bottomSheet: FrameLayout? =
                bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        // If the container is not found, the sheet keeps its default state.
        bottomSheet?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so viewModelFactory is set before the lazy
        // viewModel delegate first reads it in onViewCreated.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActionListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener stops any later result from reaching the caller and releases the
        // reference.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeds the working selection from the preselected id; null means no department is chosen.
        arguments?.let { selectedDepartmentId = args.activeDepartmentId }
        binding.apply {
            itemList.apply {
                addItemDecoration(ReportsDividerFactory.createDivider(requireContext()))
            }
            closeButton.setOnClickListener { onCloseClick(it) }
            // The title doubles as a clear control that removes the department filter.
            titleText.setOnClickListener { onClearClick(it) }
            actionButton.setOnClickListener { onApplyClick(it) }
        }

        loadDepartments()
        observeDepartments()
    }

    private fun loadDepartments() = viewModel.loadDepartments()

    private fun observeDepartments() {
        viewModel.departments.observe(viewLifecycleOwner) { showDepartments(it) }
    }

    private fun showDepartments(departments: List<ReportsDepartmentsListItemViewEntity>) {
        // A fresh adapter on each emission receives the current selectedDepartmentId so the
        // highlight matches after a reload; taps go to setSelectedDepartment.
        adapter = DepartmentsAdapter(departments.toMutableList(), selectedDepartmentId, ::setSelectedDepartment)
        binding.itemList.adapter = adapter
    }

    /**
     * Only records the choice; nothing reaches the listener until Apply or Clear.
     */
    private fun setSelectedDepartment(departmentId: Int?) {
        selectedDepartmentId = departmentId
    }

    private fun onCloseClick(view: View) {
        // Dismisses without notifying the listener, so the caller's filter stays as it was.
        dismiss()
    }

    private fun onClearClick(view: View) {
        selectedDepartmentId = null
        listener?.onValueSelected(selectedDepartmentId)
        dismiss()
    }

    private fun onApplyClick(view: View) {
        // Reports the tapped id, or the original argument value if nothing was tapped.
        listener?.onValueSelected(selectedDepartmentId)
        dismiss()
    }
}
