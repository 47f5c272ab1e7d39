/*
 * Shows a bottom-sheet-styled dialog with a single action button that dismisses it, and records
 * the plan code the sheet was opened with. newInstance puts the code in the arguments bundle. Once
 * the view exists, the code is read lazily and handed to PaywallViewModel, which saves it through
 * the repository.
 */
package app.paywall2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.common.resource.AppViewModelFactory
import app.res.LayoutRes
import app.res.ResourceIdsSecondary
import app.ui.binding.ActionButtonBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PaywallBottomSheet : DialogFragment(LayoutRes.paywallBottomSheet) {

    companion object {

        /**
         * Stores the plan code under the same key getPlanCodeArgument reads. A sheet built another
         * way has no arguments, so requireArguments throws on the first read of planCode.
         */
        fun newInstance(planCode: String): PaywallBottomSheet {
            return PaywallBottomSheet().apply {
                arguments = Bundle().apply { putSerializable("PaywallBottomSheetDialogArgs", planCode) }
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    private lateinit var binding: ActionButtonBinding

    /**
     * The view model is scoped to this fragment and lives as long as the sheet does. Its factory
     * is the injected field, so onAttach must run before the first access.
     */
    private val paywallViewModel: PaywallViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { provideViewModelFactory() }
    )

    private val planCode by lazy { getPlanCodeArgument() }

    private fun getPlanCodeArgument(): String? {
        return requireArguments().getString("PaywallBottomSheetDialogArgs")
    }

    private fun provideViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    private fun setupClickListeners() {
        binding.actionButton.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Injection runs before super.onAttach, so viewModelFactory is filled before any later
     * lifecycle step can reach the view model.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ResourceIdsSecondary.bottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ActionButtonBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // A missing plan code is still sent, as an empty string, rather than skipped.
        paywallViewModel.selectPlan(planCode ?: "")
    }

}
