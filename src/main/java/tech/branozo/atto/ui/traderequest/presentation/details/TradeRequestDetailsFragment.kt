/*
 * Shows one shift trade request in a full-screen bottom sheet, using the request id from its
 * arguments. The view model loads the request only while its state is still Resource.Null, and
 * each state it emits is drawn by show(). A Loading state shows the section header, a Success
 * state shows the content, and an Error state fills in the message text. Accept and Decline both
 * call answer(requestId, …), with true for accept and false for decline.
 */
package tech.branozo.atto.ui.traderequest.presentation.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.common.resource.Resource
import app.common.resource.AppViewModelFactory
import app.extensions.setVisibleWhen
import app.res.ResourceIdsSecondary
import app.ui.binding.TradeRequestDetailsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import tech.branozo.atto.ui.traderequest.data.model.raw.TradeRequestDetailsRaw

/**
 * A shift trade request as its reviewer sees it (a trade request notification's tap opens it): the
 * shift given away, the shifts offered for it, with Accept and Decline while the request waits.
 */
class TradeRequestDetailsFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Scoped to this fragment, so the view model and its loaded state survive the view being
     * recreated.
     */
    private val viewModel: TradeRequestDetailsViewModel by viewModels { viewModelFactory }
    private var binding: TradeRequestDetailsBinding? = null
    /**
     * Throws when the fragment was built without the argument newInstance sets.
     */
    private val requestId: String get() = requireArguments().getString(REQUEST_ID)!!

    override fun getTheme(): Int = ResourceIdsSecondary.FullScreenModalBottomSheet

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Keeps the binding for show(); onDestroyView clears it again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TradeRequestDetailsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.cancelButton.setOnClickListener { dismiss() }
        // Collected in the view's lifecycle scope, so collection ends with the view.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.state.collect { show(it) } }
        // Loads only while the state is still Resource.Null, so a recreated view redraws the
        // existing result instead of fetching it again.
        if (viewModel.state.value == Resource.Null) viewModel.load(requestId)
    }

    private fun show(state: Resource<TradeRequestDetailsRaw>) {
        val binding = binding ?: return
        binding.sectionHeader.root.setVisibleWhen { state is Resource.Loading }
        binding.contentLayout.setVisibleWhen { state is Resource.Success }
        // Anything other than an Error sets the text to null, which clears an earlier error
        // message.
        binding.messageText.text = (state as? Resource.Error)?.exception?.message
        // Only a Success carries data; the other states stop after the visibility updates.
        if (state !is Resource.Success) return
        binding.headerView.bind(state.data.mainHeader)
        binding.sectionsView.bind(state.data.sections.orEmpty())
        // canAccept and canDecline are nullable, and null counts as false; the first lambda
        // accepts and the second declines.
        binding.acceptDeclineButtons.bind(
            state.data.canAccept == true, state.data.canDecline == true,
            { viewModel.answer(requestId, true) }, { viewModel.answer(requestId, false) }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * The argument key that newInstance writes and requestId reads.
         */
        private const val REQUEST_ID = "shift_trade_request_id"

        fun newInstance(requestId: String) = TradeRequestDetailsFragment().apply { arguments = bundleOf(REQUEST_ID to requestId) }
    }
}
