/*
 * A FrameLayout that inflates its own layout, shows the given options as a two-column grid, sends
 * the picked option to the caller's callback and removes the error state once something is picked.
 * setViewEntity attaches the adapter, fills it and installs the selection callback, so
 * hasSelection stays false until it has been called. setError is the one path that switches the
 * error look of the label, the error text and the adapter together.
 */
package tech.branozo.atto.ui.auth.createaccount.presentation.accountdetails.views

import signup.SignUpSelectableOptions
import app.selection.SelectableOptionAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.config.GridSpacingDecoration
import app.extensions.setVisibleWhen as showIf
import inputs.setLabelErrorState
import tech.branozo.atto.databinding.EmployeeNumberSelectionBinding

class EmployeeNumberSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent set to true puts the layout straight inside this FrameLayout,
     * so no addView call is needed.
     */
    private val binding = EmployeeNumberSelectionBinding.inflate(LayoutInflater.from(context), this, true)

    private val employeeNumberAdapter: SelectableOptionAdapter = SelectableOptionAdapter(context)

    init {
        with(binding.recyclerView) {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridSpacingDecoration(2, 23, false))
        }
    }

    fun setViewEntity(viewEntity: EmployeeNumberSelectionView.ViewEntity) {
        // The adapter is attached here and not in init, and hasSelection checks for exactly that,
        // so it reports false before any entity is set.
        binding.recyclerView.adapter = employeeNumberAdapter

        employeeNumberAdapter.submitItems(viewEntity.signUpSelectableOptionsList)

        // The lambda captures this viewEntity, so a selection always reports to the callback of
        // the entity that was passed most recently with this listener.
        employeeNumberAdapter.setOnItemSelected { employeeNumber: SignUpSelectableOptions ->
            onEmployeeSelected(viewEntity, this, employeeNumber)
        }
    }

    data class ViewEntity(
        val signUpSelectableOptionsList: List<SignUpSelectableOptions>,
        val onEmployeeNumberSelected: (SignUpSelectableOptions) -> Unit
    )

    private fun onEmployeeSelected(
        viewEntity: EmployeeNumberSelectionView.ViewEntity,
        view: EmployeeNumberSelectionView,
        employeeNumber: SignUpSelectableOptions
    ) {
        /**
         * The caller's callback runs first, then the error is cleared, so picking any option
         * removes an error shown by an earlier setError(true).
         */
        viewEntity.onEmployeeNumberSelected.invoke(employeeNumber)
        view.setError(false)
    }

    /**
     * This is true only when the adapter is attached and at least one item returned by
     * getSelectedItems has isSelected set.
     */
    val hasSelection: Boolean
        get() =
            if (binding.recyclerView.adapter != null) {
                employeeNumberAdapter.getSelectedItems()
                    .any { it.isSelected }
            } else {
                false
            }

    /**
     * One flag drives all three parts, so the label, the error text and the grid items cannot show
     * different error states.
     */
    fun setError(errored: Boolean) {
        with(binding.employeeNumberLabel) {
            setLabelErrorState(errored, this@EmployeeNumberSelectionView.context)
        }
        with(binding.employeeNumberErrorText) {
            showIf { errored }
        }
        with(employeeNumberAdapter) {
            setError(errored)
        }
    }
}
