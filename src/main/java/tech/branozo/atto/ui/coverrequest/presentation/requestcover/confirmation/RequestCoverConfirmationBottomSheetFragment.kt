/*
 * Shows a bottom sheet that collects a free-text reason and hands it to the parent fragment. The
 * parent must implement RequestCoverConfirmationBottomSheetListener, because onAttach casts
 * parentFragment to it. The listener and binding are released in onDestroy. Confirm sends the
 * comment text to the listener and dismisses; cancel only dismisses. When the dialog is shown, the
 * sheet is collapsed with its peek height set to the content's height, so it opens at full size.
 */
package tech.branozo.atto.ui.coverrequest.presentation.requestcover.confirmation

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.res.ResourceIdsSecondary
import app.resources.MaterialIds
import app.ui.binding.TradeConfirmationBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tech.branozo.atto.ui.traderequest.presentation.requesttrade.confirmation.view.RequestTradeConfirmationButtonsView

class RequestCoverConfirmationBottomSheetFragment : BottomSheetDialogFragment() {

    interface RequestCoverConfirmationBottomSheetListener {
        fun onReasonSubmitted(reason: String)
    }

    private var listener: RequestCoverConfirmationBottomSheetListener? = null

    private var _binding: TradeConfirmationBinding? = null

    /**
     * Non-null accessor for _binding. It is valid only between onCreateView and onDestroy and
     * throws if read outside that span.
     */
    private val binding: TradeConfirmationBinding
        get() = _binding!!

    override fun getTheme(): Int = ResourceIdsSecondary.bottomSheetTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails if there is no parent fragment or the parent does not implement the
        // listener.
        listener = parentFragment as RequestCoverConfirmationBottomSheetListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TradeConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
    }

    private fun setupButtons() {
        // Focuses the comment field so the user can start typing at once.
        binding.commentInput.requestFocus()
        binding.actionButtons.setListener(
            RequestTradeConfirmationButtonsView.Listener(
                onCancelTapped = { dismiss() },
                onConfirmTapped = {
                    listener?.onReasonSubmitted(binding.commentInput.text.toString())
                    dismiss()
                }
            )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing happens on show, when the root view has been laid out and its height is known.
        bottomSheetDialog.setOnShowListener { dialog: DialogInterface ->
            val bottomSheetDialogRef = dialog as BottomSheetDialog

            // get the bottom sheet view
            val bottomSheet: FrameLayout? = bottomSheetDialogRef
                .findViewById(MaterialIds.bottomSheet)

            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).apply {
                    // collapse the sheet and make its peek height equal to the root view height
                    this.state = BottomSheetBehavior.STATE_COLLAPSED
                    peekHeight =
                        binding.root.height
                    // Wrap content lets the sheet shrink to its contents instead of filling the
                    // dialog container.
                    bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
        return bottomSheetDialog
    }

    companion object {

        /**
         * Takes no arguments, because the listener comes from the parent fragment at attach time.
         */
        fun create() = RequestCoverConfirmationBottomSheetFragment()
    }
}
