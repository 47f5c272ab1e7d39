/*
 * Shows a full-screen dialog that lets the user pick one member status and one department, each
 * from its own list, and reports the choice through the callback as a TeamFilterResponse. The two
 * list adapters call back into the dialog's pick handlers, which keep the current picks as id/name
 * pairs. The close icon reports the pairs resolved in onCreate from the ids passed in, and the
 * results button reports the current picks; both then dismiss. Clearing only resets the picks and
 * the adapters, without reporting anything.
 */
package app.dialog

import app.adapter.DepartmentAdapter
import app.adapter.MemberFilterItems

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringRes

import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse

import app.config.LocalizedLabels

class FilterDialog(
    mContext: Context,
    private val statuses: List<MemberFilterItems.Statuses>,
    private val departments: List<CompanyDepartmentResponse>,
    private val initialStatusId: Int?,
    private val initialDepartmentId: Int?,
    private val callback: (TeamFilterResponse) -> Unit
) : Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    private val context = mContext
    /**
     * Set only by onStatusPicked and clearFilters, so it stays null until the status adapter
     * reports a pick, even when an initial status id was passed.
     */
    private var selectedStatus: Pair<Int, String>? = null
    private var selectedDepartment: Pair<Int, String>? = null
    /**
     * Resolved in onCreate from initialStatusId. It stays null when that id is null or matches no
     * entry, so restoring then reports no status.
     */
    private var initialStatus: Pair<Int, String>? = null
    private var initialDepartment: Pair<Int, String>? = null
    private fun onStatusPicked(status: MemberFilterItems.Statuses?) {
        selectedStatus = status?.run { Pair(id, name) }
    }

    private fun onDepartmentPicked(response: CompanyDepartmentResponse?) {
        // The non-null assertions throw if a picked department has no id or no name. A null
        // response clears the department pick.
        selectedDepartment = response?.run { Pair(id!!, name!!) }
    }

    /**
     * Nothing goes to the callback here. The cleared picks only reach the caller if the user then
     * taps the results button.
     */
    private fun clearFilters(currentStatusAdapter: MemberFilterItems, departmentsAdapter: DepartmentAdapter, view: View) {
        selectedStatus = null
        selectedDepartment = null
        currentStatusAdapter.clearSelection()
        departmentsAdapter.clearSelection()
    }

    /**
     * Reports the filters the dialog was opened with. For example, a starting status id of 3 is
     * reported as a pair only if the status list holds an entry with id 3; otherwise that side is
     * null.
     */
    private fun restoreInitial(view: View) {
        callback.invoke(TeamFilterResponse(initialStatus, initialDepartment))
        dismiss()

    }

    private fun applyFilter(view: View) {
        callback.invoke(TeamFilterResponse(selectedStatus, selectedDepartment))
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutRes.dialogFilter)
        val title = findViewById<TextView>(ResourceIds.filterTitle)
        title.text = LocalizedLabels.instance.translate("filter")

        val clearButton = findViewById<TextView>(ResourceIds.clearText)
        val restoreButton = findViewById<ImageView>(ResourceIds.closeButton)
        val applyButton = findViewById<Button>(ResourceIds.showResultsButton)

        clearButton.text = LocalizedLabels.instance.translate("clear")
        findViewById<View>(ResourceIds.currentStatusHeader).findViewById<TextView>(ResourceIds.headerTitle).text =
            LocalizedLabels.instance.translate("current_status")
        applyButton.text = LocalizedLabels.instance.translate("show_results")

        // Looks up the names for the starting ids so that restoreInitial can report full pairs.
        // The adapters themselves receive only the raw ids.
        if (initialStatusId != null) {
            statuses.firstOrNull { it.id == initialStatusId }?.let {
                initialStatus = Pair(it.id, it.name)
            }
        }

        if (initialDepartmentId != null) {
            departments.firstOrNull { it.id == initialDepartmentId }?.let {
                initialDepartment = Pair(it.id!!, it.name!!)
            }
        }

        // the dialog's own themed context, not the one passed in
        window?.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(getContext(), StringRes.filterBackground))
        )
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back presses cannot close the dialog, so it leaves only through restoreInitial or
        // applyFilter, and each of those invokes the callback first.
        setCancelable(false)
        val statusRv = findViewById<RecyclerView>(ResourceIds.statusList)
        val departmentRv = findViewById<RecyclerView>(ResourceIds.departmentList)
        // Both lists use the context passed in, while the window background above uses the
        // dialog's own context.
        statusRv.layoutManager = LinearLayoutManager(context)
        val statusAdapter = MemberFilterItems(
            context,
            statuses,
            initialStatusId,
            this::onStatusPicked
        )
        statusRv.adapter = statusAdapter
        statusRv.setHasFixedSize(true)
        statusRv.isNestedScrollingEnabled = false
        departmentRv.layoutManager = LinearLayoutManager(context)
        val departmentAdapter = DepartmentAdapter(
            context,
            departments,
            initialDepartmentId,
            this::onDepartmentPicked
        )
        departmentRv.adapter = departmentAdapter
        departmentRv.setHasFixedSize(true)
        departmentRv.isNestedScrollingEnabled = false
        findViewById<View>(ResourceIds.departmentsHeader).findViewById<TextView>(ResourceIds.headerTitle).text =
            LocalizedLabels.instance.translate("departments")
        // The clear listener needs both adapters, so it can only be attached after they are built.
        clearButton.setOnClickListener { clearFilters(statusAdapter, departmentAdapter, it) }
        restoreButton.setOnClickListener(this::restoreInitial)
        applyButton.setOnClickListener(this::applyFilter)
    }

    data class TeamFilterResponse(
        val status: Pair<Int, String>?,
        val department: Pair<Int, String>?
    )
}
