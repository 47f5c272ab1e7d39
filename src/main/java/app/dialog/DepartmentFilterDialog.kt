/*
 * Shows a full-screen, non-cancelable list of departments and reports one department choice
 * through the callback. The adapter's tap callback and the clear button write the selection into
 * the two private fields. The close and confirm handlers read those fields, invoke the callback
 * and dismiss. The callback's Boolean is true only from the close button, which always sends a
 * null pair; confirm sends the current selection with false.
 */
package app.dialog

import app.adapter.DepartmentAdapter
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringRes
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse

/**
 * Full-screen dialog for filtering by department
 */
class DepartmentFilterDialog(
    private val mContext: Context,
    private val departments: List<CompanyDepartmentResponse>,
    private val initialDepartmentId: Int?,
    private val callback: (Pair<Int?, String?>, Boolean) -> Unit
) : Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    /**
     * Starts at initialDepartmentId, so confirming before any tap reports the department the
     * adapter shows selected.
     */
    private var selectedDepartmentId: Int? = initialDepartmentId
    /**
     * The name is looked up by matching id, so an initial id with no matching department leaves
     * the id set and the name null; for example, initialDepartmentId 5 with no department 5
     * confirms as (5, null).
     */
    private var selectedDepartmentName: String? =
        initialDepartmentId?.let { id -> departments.firstOrNull { it.id == id }?.name }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup dialog window as full screen
        setContentView(LayoutRes.departmentFilterDialog)
        // Back presses and outside touches no longer dismiss the dialog, so it closes only through
        // the close or confirm handlers, and each of them invokes the callback first.
        setCancelable(false)

        window?.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(context, StringRes.dialogBackground))
        )

        // From API 30 the status bar is hidden through the insets controller; older releases fall
        // back to the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        // Initialize UI elements
        val headerTitle = findViewById<TextView>(ResourceIds.filterTitle)
        val clearButton = findViewById<TextView>(ResourceIds.clearButton)
        val confirmButton = findViewById<Button>(ResourceIds.showResultsButton)
        val recyclerView = findViewById<RecyclerView>(ResourceIds.departmentsList)

        // Apply localized labels
        headerTitle?.text = LocalizedLabels.translate("filter")
        clearButton?.text = LocalizedLabels.translate("clear")
        confirmButton?.text = LocalizedLabels.translate("show_results")

        // Setup department list
        val adapter = DepartmentAdapter(
            mContext,
            departments,
            initialDepartmentId,
            { onDepartmentSelected(it) }
        )
        // The adapter receives initialDepartmentId, so the row it highlights matches the starting
        // value of selectedDepartmentId, and each tap is routed to onDepartmentSelected.
        recyclerView.setAdapter(adapter)

        // Label the departments section
        val allOption = findViewById<View>(ResourceIds.departmentsSection)
            .findViewById<TextView>(ResourceIds.sectionTitle)
        // The title view is looked up inside the departments section view, not across the whole
        // dialog.
        allOption.text = LocalizedLabels.translate("departments")

        // Clear button behavior
        clearButton?.setOnClickListener {
            // Clearing resets local state and the adapter highlight only; nothing is reported
            // until confirm, which then sends (null, null) with false.
            selectedDepartmentId = null
            selectedDepartmentName = null
            adapter.clearSelection()
        }

        // Close button click handler
        val closeButton = findViewById<ImageView>(ResourceIds.closeButton)
        closeButton.setOnClickListener {
            // Any selection made in the dialog is discarded here.
            callback.invoke(Pair(null, null), true)
            dismiss()
        }

        // Apply filter and show results when done
        confirmButton?.setOnClickListener {
            callback.invoke(Pair(selectedDepartmentId, selectedDepartmentName), false)
            dismiss()
        }
    }

    /**
     * Store selected department for filtering
     */
    private fun onDepartmentSelected(department: CompanyDepartmentResponse?) {
        // A null department clears both id and name together, so the two fields stay in step.
        selectedDepartmentId = department?.id
        selectedDepartmentName = department?.name
    }
}
