/*
 * Shows one cover request in a bottom sheet with its own theme, taking the request id from the
 * arguments that newInstance sets. The view model's state flow drives the sheet. onViewCreated
 * collects it for the view's lifetime and asks for the first load only while the state is still
 * Resource.Null, so a recreated view reuses what the surviving view model already holds. show maps
 * each state onto the loading, content and retry views. Accept or Decline calls back into the view
 * model, which loads the request again once an answer succeeds.
 */
package tech.branozo.atto.ui.coverrequest.presentation.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.common.resource.Resource
import app.common.resource.AppViewModelFactory
import app.extensions.setVisibleWhen
import app.res.ResourceIdsSecondary
import app.ui.binding.CoverRequestDetailsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import tech.branozo.atto.ui.coverrequest.data.model.raw.CoverRequestDetailsRaw

/**
 * A cover request as its reviewer sees it (a cover request notification's tap opens it): the shift,
 * who asked and who may cover it, with Accept and Decline while the request waits for an answer.
 */
class CoverRequestDetailsFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    private val viewModel: CoverRequestDetailsViewModel by viewModels { viewModelFactory }
    private var binding: CoverRequestDetailsBinding? = null
    /**
     * Read again on every access. The key must be present, which it always is for sheets built
     * through newInstance.
     */
    private val requestId: String get() = requireArguments().getString(REQUEST_ID)!!

    override fun getTheme(): Int = ResourceIdsSecondary.FullScreenModalBottomSheet

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelFactory is set before anything
        // reads viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CoverRequestDetailsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.retryButton.setOnClickListener { viewModel.load(requestId) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.state.collect { show(it) } }
        if (viewModel.state.value == Resource.Null) viewModel.load(requestId)
    }

    private fun show(state: Resource<CoverRequestDetailsRaw>) {
        // A state that arrives after onDestroyView finds binding null and is dropped.
        val binding = binding ?: return
        binding.summary.root.setVisibleWhen { state is Resource.Loading }
        binding.content.setVisibleWhen { state is Resource.Success }
        binding.retryButton.setVisibleWhen { state is Resource.Error }
        if (state is Resource.Error) Toast.makeText(requireContext(), state.exception.message, Toast.LENGTH_LONG).show()
        // Only a Success carries data, so the other states stop here after switching visibility.
        if (state !is Resource.Success) return
        binding.header.bind(state.data.mainHeader)
        binding.sections.bind(state.data.sections.orEmpty())
        // A null canAccept or canDecline counts as false, which hides that button.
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
        private const val REQUEST_ID = "shift_cover_request_id"

        fun newInstance(requestId: String) = CoverRequestDetailsFragment().apply { arguments = bundleOf(REQUEST_ID to requestId) }
    }
}
