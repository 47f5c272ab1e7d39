/*
 * Shows a bottom sheet that opens fully expanded and closes when its one action button is tapped.
 * onCreateDialog registers a show listener that expands the sheet, onCreateView inflates the
 * binding, and onViewCreated then wires the button, so the binding must exist before
 * setUpListeners runs.
 */
package payroll

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.ActionItemBinding
import app.resources.MaterialIds
import app.res.ResourceIdsSecondary

class PayrollCompleteFragment : BottomSheetDialogFragment() {

    companion object {
        fun create() = PayrollCompleteFragment()
    }

    /**
     * Assigned in onCreateView; reading mBinding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: ActionItemBinding
    private val mBinding get() = _binding

    private fun setUpListeners() {
        mBinding.actionButton.setOnClickListener { dismiss() }
    }

    // Opens the sheet fully expanded once it is shown.
    private fun expandSheet(di: DialogInterface) {
        // If the container view is not found, the sheet keeps its default state instead of
        // failing.
        val view = (di as BottomSheetDialog).findViewById<FrameLayout>(
            MaterialIds.bottomSheetContainer,
        ) ?: return

        BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getTheme(): Int {
        return ResourceIdsSecondary.bottomSheetTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The listener defers expansion until the dialog is actually displayed.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { expandSheet(it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ActionItemBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpListeners()
    }
}
