/*
 * Shows a sign-up form and keeps it in step with a CreateAccountViewModel shared with
 * CreateAccountActivity. Data moves in a loop. Focus changes, pickers and the submit button read
 * the widgets and push a full snapshot into the view model through submitAccountUpdate. Three
 * lifecycle-bound collectors then redraw the widgets from the form, auth status and country list.
 * onAttach must inject before the view model is first touched. onViewCreated wires the listeners
 * and observers, then asks for the countries.
 */
package ui.createaccount

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.extensions.setVisibleWhen
import androidx.appcompat.content.res.AppCompatResources
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.config.LocalizedLabels
import app.models.CreateAccountOption
import picker.IndustryPickerDialog
import app.res.DrawableRes
import app.res.LayoutRes
import tech.branozo.atto.R.string as ResourceIds
import app.res.StringRes
import signup.CreateAccountData
import signup.PhoneInputState
import signup.SignUpCountry
import tech.branozo.atto.databinding.FragmentCreateAccountBinding
import tech.branozo.atto.ui.auth.createaccount.presentation.CreateAccountActivity
import tech.branozo.atto.utils.viewLifecycleLazy
import app.createaccount.AuthStatus
import app.createaccount.CreateAccountViewModel
import app.ui.viewstyle.ViewStyles

/**
 * The layout id is passed to the Fragment constructor, so the view is already inflated when the
 * binding is created from it.
 */
class CreateAccountFragment :
    Fragment(LayoutRes.fragmentCreateAccount) {

    // ================= VIEW BINDING =================

    val binding by viewLifecycleLazy {
        // requireView() throws until the view exists, so the binding may only be read from
        // onViewCreated onward.
        FragmentCreateAccountBinding.bind(requireView())
    }

    // ================= DEPENDENCIES =================

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Shared with the hosting activity
    private val viewModel: CreateAccountViewModel by viewModels(
        ownerProducer = { activity as CreateAccountActivity }
    ) {
        // The factory is only read when viewModel is first accessed, which is after onAttach has
        // injected it. Using the activity as owner gives the fragment and CreateAccountActivity
        // one instance, and the cast throws if another activity hosts this fragment.
        viewModelFactory
    }

    // ================= STATE =================

    private var industry: CreateAccountOption? = null

    // ================= LIFECYCLE =================

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before anything in the
        // superclass can reach the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupListeners also starts the collectors, so they are running before loadCountries can
        // publish a list.
        setupListeners()
        viewModel.loadCountries()
    }

    // ================= UI SETUP =================

    private fun setupListeners() = with(binding) {

        // These three views all do the same thing: they hand the press to the activity's back
        // handling.
        primaryButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        iconImage.setOnClickListener {
            requireActivity().onBackPressed()
        }

        bodyText.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // --------- SUBMIT ----------
        secondaryButton.setOnClickListener {
            // Clearing focus fires the focused field's listener with hasFocus false, marking it
            // touched and restoring its normal background, before the values are read.
            view?.clearFocus()
            submitForm()
        }

        // --------- FULL NAME ----------
        fullNameEditText.setOnFocusChangeListener { _, hasFocus ->
            FormValidator.markFullNameTouched(this@CreateAccountFragment, true)

            // Only the background drawable changes on focus; the touched flag is set on both
            // gaining and losing focus.
            if (hasFocus)
                fullNameEditText.background = AppCompatResources.getDrawable(requireContext(), DrawableRes.inputBackgroundFocused)
            else
                fullNameEditText.background = AppCompatResources.getDrawable(requireContext(), DrawableRes.inputBackground)
        }

        // --------- PHONE NUMBER ----------
        inputFour.setOnFocusChangeListener{ _, hasFocus ->
            FormValidator.updatePhoneError(
                this@CreateAccountFragment,
                true,
                inputFour.text.toString().trim()
            )

            // For the phone field the highlight goes on the surrounding container rather than on
            // the EditText, so the prefix and number look like one input.
            if (hasFocus)
                phoneNumberContainer.background = AppCompatResources.getDrawable(requireContext(), DrawableRes.inputBackgroundFocused)
            else
                phoneNumberContainer.background = AppCompatResources.getDrawable(requireContext(), DrawableRes.inputBackground)
        }

        // --------- PASSWORD ----------
        passwordEditText.setOnFocusChangeListener { _, hasFocus ->
            FormValidator.touchPassword(this@CreateAccountFragment, true)

            if (hasFocus)
                passwordEditText.background = AppCompatResources.getDrawable(requireContext(), DrawableRes.inputBackgroundFocused)
            else
                passwordEditText.background = AppCompatResources.getDrawable(requireContext(), DrawableRes.inputBackground)
        }

        // --------- CONFIRM PASSWORD ----------
        confirmPasswordEditText.setOnFocusChangeListener { _, hasFocus ->
            FormValidator.touchPassword(this@CreateAccountFragment, true)

            if (hasFocus)
                confirmPasswordEditText.background = AppCompatResources.getDrawable(requireContext(), DrawableRes.inputBackgroundFocused)
            else
                confirmPasswordEditText.background = AppCompatResources.getDrawable(requireContext(), DrawableRes.inputBackground)
        }

        // --------- REFERRAL ----------
        inputOne.setOnFocusChangeListener { _, hasFocus ->
            FormValidator.touchReferral(this@CreateAccountFragment, true)

            if (hasFocus)
                inputOne.background = AppCompatResources.getDrawable(requireContext(), DrawableRes.inputBackgroundFocused)
            else
                inputOne.background = AppCompatResources.getDrawable(requireContext(), DrawableRes.inputBackground)
        }

        // --------- COUNTRY PICKER ----------
        extraText.setOnClickListener {
            // The dialog receives the country list as it is at the moment of the click, so an
            // empty list is shown if loadCountries has not yet delivered.
            CountryPickerDialog(
                requireContext(),
                viewModel.items.value
            ) { selected ->

                submitAccountUpdate(prefix = selected)
                // Changing the prefix can change whether the typed number is valid, so the phone
                // error is recomputed right after the prefix is stored.
                FormValidator.updatePhoneError(
                    this@CreateAccountFragment,
                    true,
                    inputFour.text.toString().trim()
                )
                // Move focus to phone EditText
                inputFour.requestFocus()
            }.show()
        }

        // --------- INDUSTRY PICKER ----------
        subtitleText.setOnClickListener {
            // The picker layout is inflated without a parent and becomes the dialog's content
            // through setContentView below.
            val dialogView = layoutInflater.inflate(LayoutRes.dialogIndustryPicker, null)

            IndustryPickerDialog(
                context = requireContext(),
                industryType = IndustryPickerDialog.IndustryType.INDUSTRY,
                currentSelection = viewModel.form.value.industry
            ) { option ->

                industry = option
                // Only the label and the local industry property change here. The view model sees
                // the choice when submitAccountUpdate next runs with its default country argument.
                subtitleText.text = option.name
                // The selection lives only in the industry property until the next
                // submitAccountUpdate copies it into the form.
                FormValidator.markIndustrySelected(this@CreateAccountFragment, true)

            }.apply {
                setContentView(dialogView)
            }.show()
        }

        // --------- TERMS ----------
        checkBox.setOnCheckedChangeListener { _, _ ->
            ErrorDisplay.show(
                this@CreateAccountFragment,
                requireContext(),
                StringRes.termsText,
                DrawableRes.termsDrawable
            )
        }

        // The terms message is shown once during setup as well as on every checkbox change.
        ErrorDisplay.show(
            this@CreateAccountFragment,
            requireContext(),
            StringRes.termsText,
            DrawableRes.termsDrawable
        )



        // The observers are launched from inside setupListeners, so they start each time a view is
        // created.
        observeViewModel()

        // Each field is styled with isPasswordField set to false.
        ViewStyles.styleEditText(
            fullNameEditText, isPasswordField = false, context = requireContext()
        )
        ViewStyles.styleEditText(
            passwordEditText, isPasswordField = false, context = requireContext()
        )
        ViewStyles.styleEditText(
            confirmPasswordEditText, isPasswordField = false, context = requireContext()
        )
    }

    // ================= OBSERVERS =================

    private fun observeViewModel() {

        // Form → UI
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view stops and starts it again
            // when it restarts, so no widget is touched while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.form.collect { state ->
                    binding.apply {
                        // Every emission overwrites the text fields with the form's values, so
                        // typed text that was never pushed through updateForm is replaced.
                        bodyText.setText(state.email)
                        fullNameEditText.setText(state.fullName)
                        passwordEditText.setText(state.password)
                        confirmPasswordEditText.setText(state.passwordConfirm)
                        // The comparison with true leaves the box unchecked for any value other
                        // than true.
                        checkBox.isChecked = state.termsAndCondition == true
                        // bindPhoneField sets the number and hint; bindPhone then decides
                        // visibility and the prefix label.
                        bindPhoneField(state)
                        bindPhone(state)
                    }
                }
            }
        }

        // Auth status
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each status change only toggles the loading state of the button.
                viewModel.authStatus.collect { status -> applyStatus(status) }
            }
        }

        // Country list
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each new country list is matched against the form's country code to fill in the
                // prefix.
                viewModel.items.collect { items -> selectMatchingCountry(items) }
            }
        }
    }

    // ================= HELPERS =================

    private fun selectMatchingCountry(
        items: List<SignUpCountry>
    ) {
        // An empty list, or no entry whose isoCode equals the form's countryCode, leaves the form
        // untouched. Only the first match is used.
        if (items.isNotEmpty()) {
            items.firstOrNull {
                it.isoCode == viewModel.form.value.countryCode
            }?.let { submitAccountUpdate(prefix = it) }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // While loading, the spinner shows and the button label is blanked. It is restored from
        // the localized createAccount string afterwards.
        binding.loadingIndicator.setVisibleWhen { isLoading }

        binding.secondaryButton.text = if (isLoading) "" else LocalizedLabels.translateId(ResourceIds.createAccount)
    }

    private fun applyStatus(status: AuthStatus) {
        // Success and Failure both just stop the loading state. Idle changes nothing.
        when (status) {
            AuthStatus.Loading -> {
                setLoading(true)
            }
            is AuthStatus.Success -> {
                setLoading(false)
            }
            is AuthStatus.Failure -> {
                setLoading(false)
            }
            AuthStatus.Idle -> Unit
        }
    }


    // ================= FORM SUBMIT =================

    private fun submitForm() {

        // This is the only caller that passes a computed formValid. The prefix is taken from the
        // current form by default.
        submitAccountUpdate(
            fullName = binding.fullNameEditText.text.toString(),
            password = binding.passwordEditText.text.toString(),
            passwordConfirm = binding.confirmPasswordEditText.text.toString(),
            termsAndCondition = binding.checkBox.isChecked,
            referral = binding.inputOne.text.toString(),
            country = industry,
            phoneNumber = binding.inputFour.text.toString(),
            formValid = isFormValid()
        )
    }

    private fun bindPhone(form: CreateAccountData) {
        binding.phoneNumberContainer.setVisibleWhen {
            // The container is hidden only for HIDDEN; any other state shows it.
            form.phoneInputState != PhoneInputState.HIDDEN
        }
        // The prefix label is the flag, two spaces, then the dialling code, for example a flag
        // followed by "  +44". A null prefix gives an empty label.
        binding.extraText.text = form.prefix?.let { "${it.flagEmoji}  ${it.prefix}" } ?: ""
    }

    private fun bindPhoneField(form: CreateAccountData) {

        // The number is reset from the form on every emission.
        binding.inputFour.setText(form.phoneNumber)

        var hint = LocalizedLabels.translateId(ResourceIds.phoneNumberHint)

        // For OPTIONAL the hint becomes the translated phone hint followed by the translated
        // optional word in parentheses, for example "Phone number (optional)".
        if (form.phoneInputState == PhoneInputState.OPTIONAL) {
            hint += " (${LocalizedLabels.translateId(ResourceIds.optional)})"
        }

        binding.inputFour.hint = hint

    }


    private fun isFormValid(): Boolean {
        // Each validator runs into its own variable before the results are combined. This way
        // every field gets checked and can show its error even when an earlier one fails.
        val nameOk = FormValidator.validateFullName(this@CreateAccountFragment)
        val emailOk = FormValidator.validateEmail(this@CreateAccountFragment, viewModel.form.value)
        val passwordOk = FormValidator.validatePassword(this@CreateAccountFragment)
        val confirmOk = FormValidator.validateConfirmPassword(this@CreateAccountFragment)
        val phoneOk = FormValidator.validatePhone(this@CreateAccountFragment)
        val termsOk = FormValidator.validateTerms(this@CreateAccountFragment)

        return nameOk && emailOk && passwordOk && confirmOk && phoneOk && termsOk
    }


    /**
     * Every default reads the widget's current value, so callers pass only what changed. formValid
     * defaults to false, so only submitForm can report a valid form.
     */
    private fun submitAccountUpdate(
        fullName: String = binding.fullNameEditText.text.toString(),
        password: String = binding.passwordEditText.text.toString(),
        passwordConfirm: String = binding.confirmPasswordEditText.text.toString(),
        termsAndCondition: Boolean = binding.checkBox.isChecked,
        referral: String = binding.inputOne.text.toString(),
        country: CreateAccountOption? = this@CreateAccountFragment.industry ,
        phoneNumber: String = binding.inputFour.text.toString(),
        prefix: SignUpCountry? = viewModel.form.value.prefix,
        formValid: Boolean = false
    ) {
        // The view model receives the complete snapshot every time, not only the changed field.
        viewModel.updateForm(
            fullName = fullName,
            password = password,
            passwordConfirm = passwordConfirm,
            termsAndCondition = termsAndCondition,
            referral = referral,
            country = country,
            phone = phoneNumber,
            prefix = prefix,
            formValid = formValid
        )
    }

}
