/*
 * Shows a note field and review buttons set up for one action taken from its arguments, with a
 * matching title. Each answer button reads the note, passes it to the parent Listener through
 * answer, and closes the sheet. The binding lives between onCreateView and onDestroyView, and args
 * are read lazily from the Bundle that newInstance sets.
 */
package timeoff.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.LocalizedLabels
import app.ui.binding.ReviewRequestBinding2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import review.TimeOffReview
import tech.branozo.atto.R
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.bottomsheet.reviewrequest.view.ReviewTimeOffRequestButtonsView

/**
 * The manager's note on a time-off request, then approve, reject or cancel it. The parent
 * fragment (the request details) is the [Listener] that sends the answer.
 */
class ReviewTimeOffRequestBottomSheetFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onNoteAdded(note: String)
        fun onNoteUpdated(note: String)
        fun onNoteConfirmed(note: String)
    }

    private var _binding: ReviewRequestBinding2? = null
    private val binding get() = _binding!!
    /**
     * requireArguments throws when the sheet was created without arguments, so it must be built
     * through newInstance.
     */
    private val args by lazy { requireArguments().getSerializable(ARGS_KEY) as ReviewTimeOffRequestArgs }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ReviewRequestBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The when covers every Action, so a new Action needs a title here too.
        binding.titleText.text = LocalizedLabels.translateId(
            when (args.action) {
                ReviewTimeOffRequestArgs.Action.APPROVE -> R.string.timeOffReviewApproveTitle
                ReviewTimeOffRequestArgs.Action.REJECT -> R.string.timeOffReviewRejectTitle
                ReviewTimeOffRequestArgs.Action.CANCEL -> R.string.timeOffReviewCancelTitle
            }
        )
        binding.editText.hint = LocalizedLabels.translateId(R.string.timeOffReviewNoteHint)
        binding.buttonsView.bind(
            ReviewTimeOffRequestButtonsView.ViewEntity(
                TimeOffReview.ReviewType.valueOf(args.action.name),
                onApproveButtonClick = { answer { onNoteAdded(it) } },
                onRejectButtonClick = { answer { onNoteUpdated(it) } },
                onCancelButtonClick = { answer { onNoteConfirmed(it) } },
                notNowButtonClick = { dismiss() }
            )
        )
    }

    private fun answer(send: Listener.(String) -> Unit) {
        (parentFragment as? Listener)?.send(binding.editText.text?.toString().orEmpty())
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARGS_KEY = "ReviewTimeOffRequestArgs"

        fun newInstance(args: ReviewTimeOffRequestArgs) = ReviewTimeOffRequestBottomSheetFragment().apply {
            arguments = Bundle().apply { putSerializable(ARGS_KEY, args) }
        }
    }
}
