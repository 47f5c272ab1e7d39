/*
 * A bottom sheet with a note field and cancel and confirm buttons. Confirm passes the typed note
 * to the parent fragment's listener and closes the sheet. The parent is cast to the listener on
 * attach, and the binding is kept from onCreateView until onDestroy.
 */
package tech.branozo.atto.ui.traderequest.presentation.requesttrade.confirmation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.ResourceIdsSecondary
import app.ui.binding.RequestTradeConfirmationBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tech.branozo.atto.ui.traderequest.presentation.requesttrade.confirmation.view.RequestTradeConfirmationButtonsView

/** The note of a trade request, then send; shown from the trade form, which takes the note. */
class RequestTradeConfirmationBottomSheetFragment : BottomSheetDialogFragment() {

    interface RequestTradeConfirmationBottomSheetListener {
        fun onNoteSubmitted(note: String)
    }

    private var listener: RequestTradeConfirmationBottomSheetListener? = null
    private var binding: RequestTradeConfirmationBinding? = null

    override fun getTheme(): Int = ResourceIdsSecondary.bottomSheetTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Precondition: the sheet must be shown as a child of a fragment that implements the
        // listener. Otherwise, or with no parent fragment, this hard cast throws.
        listener = parentFragment as RequestTradeConfirmationBottomSheetListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RequestTradeConfirmationBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding was set in onCreateView just before this call, so it is non-null here.
        val binding = binding!!
        // Focus starts in the note field when the sheet opens.
        binding.inputField.requestFocus()
        // Confirm sends the note exactly as typed, possibly empty, and then dismisses; cancel only
        // dismisses.
        binding.buttonsView.setListener(
            RequestTradeConfirmationButtonsView.Listener(
                onCancelTapped = { dismiss() },
                onConfirmTapped = {
                    listener?.onNoteSubmitted(binding.inputField.text.toString())
                    dismiss()
                }
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        listener = null
    }
}
