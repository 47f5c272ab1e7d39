/*
 * Shows a list of company departments in a RecyclerView and lets the user rename or delete them
 * while edit mode is on. The adapter works directly on the caller's mutable list: additions go to
 * the top, removals go by position, and each change is followed by the matching notify call.
 * Renames and delete requests go back through the callback as DepartmentsAdapterCallback, with
 * edit set to true or false and the adapter position. The caller then does the work and may call
 * removeDepartment or enableDeleteButton. The RecyclerView is captured in
 * onAttachedToRecyclerView, so enableDeleteButton and the edit icon handler need the adapter to be
 * attached first.
 */
package app.departments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import events.SnackbarEvent
import utils.KeyboardUtils
import app.config.LocalizedLabels
import app.extensions.pinToLayoutEdges
import app.extensions.pinToLayoutEdgesWithMargin
import tech.branozo.atto.R
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse

class DepartmentsAdapter(
	private val context: Context,
	private val companyDepartments: MutableList<CompanyDepartmentResponse>,
	private val callback: (DepartmentsAdapterCallback) -> Unit
): RecyclerView.Adapter<DepartmentsAdapter.DepartmentViewHolder>() {
	/**
	 * Adapter position of the row whose edit icon was tapped last, or -1 if none has been tapped;
	 * removals and mode changes never reset it.
	 */
	private var expandedPosition = -1
	/**
	 * Changed only through setEditMode, which rebinds every row.
	 */
	private var editMode = false
	/**
	 * Assigned in onAttachedToRecyclerView; reading it before the adapter is attached throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var recyclerView: RecyclerView

	override fun getItemCount(): Int {
		return companyDepartments.size
	}

	fun addDepartment(department: CompanyDepartmentResponse) {
		companyDepartments.add(0, department)
		notifyItemInserted(0)
	}

	/**
	 * Compares case-insensitively against the trimmed input, so "  Sales " matches an existing
	 * "sales"; a department with a null name throws here.
	 */
	fun isNameTaken(department: String): Boolean = companyDepartments.any { it.name!!.equals(department.trim(), true) }

	/**
	 * Fetches the element at position and removes it with remove(element), which drops the first
	 * equal element; an out-of-range position throws.
	 */
	fun removeDepartment(position: Int) {
		companyDepartments.remove(companyDepartments[position])
		notifyItemRemoved(position)
	}

	/**
	 * Changes only a row whose view holder is laid out right now; otherwise nothing happens until
	 * the next bind re-enables the button.
	 */
	fun enableDeleteButton(position: Int) {
		recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.deleteBtnDepartmentItem)?.isEnabled = true
	}

	fun setEditMode(value: Boolean) {
		editMode = value
		notifyDataSetChanged()
	}

	/**
	 * Replaces the label with the field, copies its text, puts the cursor at the end and opens the
	 * keyboard; does nothing outside edit mode.
	 */
	private fun startEditing(holder: DepartmentViewHolder) {
		if (editMode) {
			holder.txtName.visibility = View.GONE
			holder.etName.visibility = View.VISIBLE
			holder.etName.setText(holder.txtName.text)
			holder.etName.setSelection(holder.etName.text.length)
			KeyboardUtils.showKeyboard(holder.etName, context)
		}
	}

	private fun bindDepartment(holder: DepartmentViewHolder, position: Int) {
		val department = companyDepartments[position]
		holder.txtName.text = department.name
		holder.txtName.setPadding(0, 0, KeyboardUtils.dpToPx(60f, context), 0)
		holder.divider.visibility = View.VISIBLE
		// Holders are recycled, so the divider is reset to visible first and then hidden only on
		// the last row.
		if (position == itemCount - 1) {
			holder.divider.visibility = View.GONE
		}

		if (editMode) {
			holder.editIcon.visibility = View.VISIBLE
			holder.saveButton.visibility = View.VISIBLE
			holder.cancelButton.visibility = View.GONE
			holder.txtName.visibility = View.GONE
			holder.etName.visibility = View.VISIBLE
			holder.etName.setText(holder.txtName.text)

			holder.itemView.setOnClickListener {
				startEditing(holder)
			}
			holder.etName.setOnEditorActionListener { _, actionId, _ ->
				// A free name confirmed with Done/Send is applied; anything else restores the old name
				if (!isNameTaken(holder.etName.text.toString().trim()) &&
					(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND)
				) {
					// An empty entry passes the taken check unless some department already has an
					// empty name; it restores the old name instead of saving a blank one.
					if (holder.etName.text.toString().trim().isEmpty()) {
						holder.etName.setText(department.name)
					} else {
						holder.txtName.text = holder.etName.text.toString().trim()
						// The model object is changed in place, and the callback fires only when
						// the name really differs.
						if (holder.txtName.text.toString() != department.name) {
							department.name = holder.etName.text.toString().trim()
							callback.invoke(DepartmentsAdapterCallback(department, true, holder.adapterPosition))
						}
					}
					holder.etName.clearFocus()

					KeyboardUtils.hideKeyboard(context, holder.etName.windowToken)
				} else {
					// The current name is in the list too, so confirming it unchanged lands here
					// as well: the old name is restored and the snackbar is shown.
					holder.etName.setText(department.name)
					holder.etName.setSelection(department.name!!.length)
					App.instance.eventBus.post(
						SnackbarEvent(false, LocalizedLabels.instance.translate("department_already_is_used"), null)
					)
				}

				// Returning false leaves the IME action to its default handling.
				false
			}
		} else {
			// Rows outside edit mode show the plain label and the cancel button, with no edit or
			// save controls.
			holder.expandedLayout.pinToLayoutEdges(holder.actionsLayout)
			holder.txtName.visibility = View.VISIBLE
			holder.editIcon.visibility = View.GONE
			holder.saveButton.visibility = View.GONE
			holder.etName.visibility = View.GONE
			holder.cancelButton.visibility = View.VISIBLE
		}

		holder.saveButton.setOnClickListener {
			startEditing(holder)
		}

		holder.editIcon.setOnClickListener {
			holder.editIcon.visibility = View.GONE
			holder.saveButton.visibility = View.GONE
			holder.expandedLayout.pinToLayoutEdgesWithMargin(context, holder.actionsLayout, 80f)

			// findViewHolderForAdapterPosition returns null for -1 or for rows that are off
			// screen, so the nullable cast covers both cases.
			if (expandedPosition != holder.adapterPosition) {
				val balanceItem = recyclerView.findViewHolderForAdapterPosition(expandedPosition) as DepartmentViewHolder?
				if (balanceItem != null) {
					balanceItem.editIcon.visibility = View.VISIBLE
					balanceItem.saveButton.visibility = View.VISIBLE
					holder.cancelButton.visibility = View.GONE
					balanceItem.expandedLayout.pinToLayoutEdges(balanceItem.actionsLayout)
				}
			}
			expandedPosition = holder.adapterPosition
		}

		holder.deleteButton.text = LocalizedLabels.instance.translate("delete")
		// Reset on every bind, because a tap below disables it and recycled holders would keep
		// that state.
		holder.deleteButton.isEnabled = true
		holder.deleteButton.setOnClickListener {
			// A hidden edit icon marks a row opened through the edit icon, so delete works only on
			// that row in edit mode.
			if (editMode && holder.editIcon.isGone) {
				// Stays disabled until a rebind or until enableDeleteButton runs for this position.
				holder.deleteButton.isEnabled = false

				callback.invoke(DepartmentsAdapterCallback(department, false, holder.adapterPosition))
			}
		}
	}

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		this.recyclerView = recyclerView
	}

	override fun onBindViewHolder(holder: DepartmentViewHolder, position: Int) {
		bindDepartment(holder, position)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentViewHolder {
		// Passing the parent without attaching gives the row layout params from the RecyclerView.
		val itemLayoutView = LayoutInflater.from(parent.context).inflate(R.layout.fr_department_item, parent, false)

		return DepartmentViewHolder(itemLayoutView)
	}

	/**
	 * Looks up each child view once per inflated row, and binds reuse the cached views.
	 */
	inner class DepartmentViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
		val txtName: TextView = itemLayoutView.findViewById(R.id.rowDepartmentName)
		val etName: EditText = itemLayoutView.findViewById(R.id.etDepartmentName)
		val divider: View = itemLayoutView.findViewById(R.id.itemDepartmentDivider)
		val editIcon: ImageView = itemView.findViewById(R.id.editIcon)
		val cancelButton: ImageView = itemView.findViewById(R.id.cancelBtn)
		val saveButton: ImageView = itemView.findViewById(R.id.saveIcon)
		val deleteButton: TextView = itemView.findViewById(R.id.deleteBtnDepartmentItem)
		val expandedLayout: ConstraintLayout = itemView.findViewById(R.id.departmentItemLayout)
		val actionsLayout: ConstraintLayout = itemView.findViewById(R.id.actionsLayout)
	}

}
