/*
 * Shows and edits a company's settings: its name, currency, ownership transfer, account
 * deactivation and plan upgrade prompts. onCreateView sets the translated labels and observes two
 * view-model streams. Account data drives bindCompanySettings, which wires listeners around the
 * loaded Company, and messages drive handleUiMessage, which hides the loading bar and then updates
 * the header, resets app data or restores the name. Name edits are sent on Done/Send or when the
 * field loses focus, but only if the trimmed text is non-empty and differs from company.name.
 * selectedCurrency is shared by the binding, the picker and its callback, and binding is usable
 * only between onCreateView and onDestroyView.
 */
package companysettings

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.common.resource.UiMessage
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.dialog.CurrencyPickerDialog
import app.dialog.PasswordDialog
import app.extensions.replaceFragment
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringRes
import app.ui.base.BaseFragment
import app.ui.binding.FormBinding2
import company.viewmodel.CompanySettingsViewModel
import javax.inject.Inject
import ownership.TransferOwnershipFragment
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.currency.Currency
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.Users
import plan.PlanExpiredDialog

class CompanySettingsFragment : BaseFragment() {

    /**
     * Must be injected before onCreateView, where the lazy viewModel is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: CompanySettingsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CompanySettingsViewModel::class.java]
    }
    /**
     * Stored in onAttach and read with !! by the deactivate dialog and by the app data reset.
     */
    private var context: Context? = null
    /**
     * The currency shown in the footer, set when settings bind and when the picker returns;
     * opening the picker requires it to be non-null.
     */
    private var selectedCurrency: Currency? = null
    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FormBinding2? = null
    private val binding get() = _binding!!

    /**
     * Hides the loading indicator and reacts to the result message.
     */
    private fun handleUiMessage(message: UiMessage) {
        // Runs first, so both success and error end the loading bar that a name update shows.
        hideLoading()
        // Onnistuneet operaatiot
        if (message is UiMessage.Success) {
            // Boolean data selects the reset path, and any other data, including null, treats
            // message.title as the new header name, which must then be non-null.
            when (val data = message.data) {
                is Boolean -> {
                    openPlanScreen()
                }
                else -> {
                    showCompanyName(message.title!!)
                }
            }
        } else if (message is UiMessage.Error) {
            // A rename the server turned down: the company takes back the saved name the header
            // still shows, so the same name can be sent again.
            (message.data as? Company)?.name = binding.headerInclude.headerTitle.text.toString()
        }
    }

    /**
     * Binds company settings to views.
     */
    private fun bindCompanySettings(currentUser: Users?, company: Company?, companySettings: CompanySettingsTable?, currencies: List<Currency>) {
        // Show upgrade banner for non-paid plans
        if (!FeatureFlags.isPaidPlan()) {
            // This method only ever shows the banner; on a paid plan it keeps whatever visibility
            // the layout gives it.
            binding.headerInclude.trialBanner.visibility = View.VISIBLE
        }

        binding.headerInclude.trialExpiredText.text = LocalizedLabels.translate("trial_expired")
        binding.headerInclude.upgradeButton.text = LocalizedLabels.translate("upgrade_btn")
        // The upgrade and trial-expired buttons both open the same plan-expired dialog.
        binding.headerInclude.upgradeButton.setOnClickListener(this::onUpgradeClick)
        binding.headerInclude.trialExpiredButton.setOnClickListener(this::onTrialExpiredClick)

        // Every step below needs a loaded company, so a null company leaves only the banner and
        // its button texts set.
        company?.let { company ->
            if (currentUser != null && FeatureFlags.canManageUsers()) {
                // The action layout appears only when there is a current user and the
                // user-management flag allows it.
                binding.actionLayout.visibility = View.VISIBLE
            }

            // The field and the header both start with the saved name, and the header then holds
            // the last accepted name, which the error path copies back.
            binding.inputField.setText(company.name)
            binding.headerInclude.headerTitle.text = company.name

            binding.headerInclude.backButton.setOnClickListener(this::onBackClick)
            // The editor and focus listeners capture this company object and write the new name
            // into it before sending.
            binding.inputField.setOnEditorActionListener { v, actionId, event ->
                onNameEditorAction(company, v, actionId, event)
            }
            binding.inputField.setOnFocusChangeListener { v, hasFocus ->
                onNameFocusChanged(company, v, hasFocus)
            }
            binding.contentLayout.setOnClickListener(this::focusNameField)
            binding.secondFooterInclude.root.setOnClickListener(this::openTransferOwnership)

            // A new picker dialog is built on each account-data emission, so the picker always
            // works with the newest currency list.
            val dialogView = layoutInflater.inflate(LayoutRes.dialog_currency_picker, null)
            val currencyDialog =
                CurrencyPickerDialog(requireContext(), { currency -> applySelectedCurrency(currency) })
            currencyDialog.setContentView(dialogView)

            // Set selected currency from database or default to currency with ID 1
            selectedCurrency = currencies.find {  it.id == (companySettings?.currencyId ?: 1) }

            binding.footerInclude.currencyText.text = "${selectedCurrency?.name} (${selectedCurrency?.symbol})"


            // Each tap opens the picker with the current selection and the full list from this
            // emission.
            binding.footerInclude.root.setOnClickListener { v ->
                confirmCurrencySelection(currencyDialog, currencies, v)
            }

            binding.footnoteText.setOnClickListener(this::showDeactivateDialog)
        }

    }

    /**
     * Applies the selected currency to the UI and passes it to the view model.
     */
    private fun applySelectedCurrency(currency: Currency) {
        // Stored so that the next time the picker opens it starts from this currency.
        selectedCurrency = currency
        binding.footerInclude.currencyText.text = "${currency.name} (${currency.symbol})"
        // Only the id is sent; the footer text is updated locally without waiting for a reply.
        viewModel.updateCurrency(currency.id)
    }

    /**
     * Shows the currency picker dialog with the selected currency.
     */
    private fun confirmCurrencySelection(dialog: CurrencyPickerDialog, currencies: List<Currency>, view: View) {
        // Requires selectedCurrency to be set, either from the settings lookup or from an earlier
        // pick.
        dialog.showWithCurrencies(selectedCurrency!!, currencies)
    }

    /**
     * Shows the deactivate account dialog.
     */
    private fun showDeactivateDialog(view: View) {
        // Built with the context kept from onAttach; the entered password goes to
        // onPasswordConfirmed.
        PasswordDialog(
            context!!,
            LocalizedLabels.translate("deactivate_account"),
            LocalizedLabels.translate("dialog_deactivate_account_description"),
            LocalizedLabels.translate("cancel"),
            LocalizedLabels.translate("deactivate"),
            StringRes.deactivate_action,
            { password -> onPasswordConfirmed(password) }
        ).show()
    }

    /**
     * Called when password is confirmed for deactivation.
     */
    private fun onPasswordConfirmed(password: String) {
        // Unlike the name update, no loading bar is shown for this request.
        viewModel.deactivateCompany(password)
    }

    private fun onUpgradeClick(view: View) {
        showPlanExpiredDialog()
    }

    private fun hideLoading() {
        // GONE removes the bar from the layout as well as hiding it.
        binding.loadingBar.visibility = View.GONE
    }

    private fun onTrialExpiredClick(view: View) {
        showPlanExpiredDialog()
    }

    private fun showLoading() {
        binding.loadingBar.visibility = View.VISIBLE
    }

    private fun onBackClick(view: View) {
        // Hides the keyboard tied to this view's window before leaving the screen.
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        activity?.onBackPressed()
    }

    private fun onNameEditorAction(company: Company, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only Send and Done save; for example, text "  Acme " against the saved name "Acme" trims
        // to the same value, so no request is made.
        when (actionId) {
            EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_DONE -> {
                if (binding.inputField.text.trim().isNotEmpty() && binding.inputField.text.trim().toString() != company.name) {
                    // Setting the name before the request means a later focus loss sees equal text
                    // and sends nothing again, and the error path can overwrite it with the
                    // header's name.
                    company.name = binding.inputField.text.trim().toString()
                    showLoading()
                    viewModel.updateCompanyName(company, binding.inputField.text.trim().toString())
                }
                // Returning false leaves the action unconsumed, so the input method's default
                // handling still runs.
                return false
            }
        }

        return false
    }

    private fun onNameFocusChanged(company: Company, v: View?, hasFocus: Boolean) {
        // Losing focus saves under the same rule as Done and Send: the text must be non-empty
        // after trimming and differ from the current name.
        if (!hasFocus) {
            if (binding.inputField.text.trim().isNotEmpty() && binding.inputField.text.trim().toString() != company.name) {
                company.name = binding.inputField.text.trim().toString()
                showLoading()
                viewModel.updateCompanyName(company, binding.inputField.text.trim().toString())
            }
        }
    }

    private fun focusNameField(view: View) {
        // Tapping the content area moves focus into the name field, so leaving it later triggers
        // the save on blur.
        binding.inputField.requestFocus()
    }

    private fun openTransferOwnership(view: View) {
        // Goes into the child fragment manager's container and onto the back stack, so Back
        // returns to these settings.
        childFragmentManager.replaceFragment(
            fragmentContainerId = ResourceIds.container,
            fragment = TransferOwnershipFragment.newInstance(),
            fragmentTag = "TransferOwnershipFragment",
            addToBackStack = true
        )
    }

    private fun showCompanyName(name: String) {
        binding.headerInclude.headerTitle.text = name
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.context = context
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment attaches the returned root itself.
        _binding = FormBinding2.inflate(inflater, container, false)
        binding.titleText.text = LocalizedLabels.translate("company_name")
        binding.subtitleText.text = LocalizedLabels.translate("account_ownership")
        binding.valueText.text = LocalizedLabels.translate("if_transfer_ownership_completed_description_message")
        binding.footnoteText.text = LocalizedLabels.translate("deactivate_account")
        binding.detailText.text = LocalizedLabels.translate("deactivate_account_description")
        binding.secondFooterInclude.transferButton.text = LocalizedLabels.translate("transfer_ownership")
        binding.summaryText.text = LocalizedLabels.translate("currency")
        binding.labelText.text = LocalizedLabels.translate("currency_in_use")
        // Stays blank until account data arrives and bindCompanySettings fills in the currency.
        binding.footerInclude.currencyText.text = ""

        // Observed with viewLifecycleOwner, so updates stop with the view before _binding is
        // cleared; each emission binds the views and listeners again.
        viewModel.loadAccountData().observe(viewLifecycleOwner) { data ->
            bindCompanySettings(
                currentUser = data.currentUser,
                company = data.company,
                companySettings = data.companySettings,
                currencies = data.currencies
            )
        }
        viewModel.getMessages().observe(viewLifecycleOwner) { message ->
            handleUiMessage(message)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held after the view goes away.
        _binding = null
    }

    /**
     * Shows the plan expired dialog.
     */
    private fun showPlanExpiredDialog() {
        PlanExpiredDialog.newInstance()
            .show(childFragmentManager, "PlanExpiredDialog")
    }

    private fun openPlanScreen() {
        // Reached when a success message carries Boolean data; it uses the context kept from
        // onAttach.
        TimeClockHelper.resetAppData(context!!)
    }

    companion object {

        /**
         * Attaches an empty arguments bundle; the fragment reads no arguments.
         */
        fun newInstance(): CompanySettingsFragment {
            val fragment = CompanySettingsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
