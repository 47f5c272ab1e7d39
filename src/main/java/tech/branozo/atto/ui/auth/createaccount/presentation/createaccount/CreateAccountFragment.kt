/*
 * A Fragment for the first account-creation step, which takes a full name, a password, its
 * confirmation and acceptance of the terms. Its view model is scoped to the hosting
 * CreateAccountActivity, so the other screens in the flow share the same state. Once the view
 * exists, it wires the listeners, sets the toolbar, starts collecting uiState and clears the input
 * errors. Submitting runs every check, writes the field values to the view model and only then
 * moves to the account details screen.
 */
package tech.branozo.atto.ui.auth.createaccount.presentation.createaccount

import signup.CreateAccountData
import app.createaccount.CreateAccountViewModel
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import createaccount.CreateAccountFragmentDirections
import createaccount.illuminateFullNameInput
import createaccount.illuminatePasswordInputs
import createaccount.isConfirmPasswordValid
import createaccount.isFullNameValid
import createaccount.isPasswordValid
import createaccount.setToolbar
import dagger.android.support.AndroidSupportInjection
import inputs.setInputErrorState
import javax.inject.Inject
import kotlinx.coroutines.launch
import tech.branozo.atto.R
import tech.branozo.atto.databinding.FragmentCreateAccountBinding
import tech.branozo.atto.ui.auth.createaccount.presentation.CreateAccountActivity
import tech.branozo.atto.utils.viewLifecycleLazy as viewLifecycleBinding

class CreateAccountFragment : Fragment(R.layout.fragment_create_account) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The owner is the activity cast to CreateAccountActivity, so the first read of viewModel
     * throws ClassCastException if the fragment is hosted anywhere else.
     */
    private val viewModel: CreateAccountViewModel by viewModels(
        ownerProducer = { activity as CreateAccountActivity },
        factoryProducer = { viewModelFactory },
    )

    private val binding by viewLifecycleBinding {
        // The binding comes from the view that the constructor's layout already inflated, and
        // requireView throws if it is read while no view exists.
        FragmentCreateAccountBinding.bind(requireView())
    }

    override fun onAttach(context: Context) {
        // Injection happens first so that viewModelFactory is set before factoryProducer can read
        // it when the view model is first used.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    //    region Setup
    private fun setupListeners() {
        with(binding) {
            // All three back-style buttons lead to the same onBackPressed call.
            backButton.setOnClickListener(this@CreateAccountFragment::onBackButtonClicked)
            navigationBackButton.setOnClickListener(this@CreateAccountFragment::onNavigationBackClicked)
            closeButton.setOnClickListener(this@CreateAccountFragment::onCloseClicked)
            submitButton.setOnClickListener(this@CreateAccountFragment::onSubmitClicked)
            fullNameEditText.setOnFocusChangeListener(this@CreateAccountFragment::onFullNameFocusChanged)
            passwordEditText.setOnFocusChangeListener(this@CreateAccountFragment::onPasswordFocusChanged)
            confirmPasswordEditText.setOnFocusChangeListener(this@CreateAccountFragment::onConfirmPasswordFocusChanged)
            // A change to the checkbox only refreshes the toolbar and does not write to the view
            // model, because its value is read at submit time.
            termsCheckBox.setOnCheckedChangeListener(this@CreateAccountFragment::onTermsCheckedChanged)
        }
        setUpToolbar()
        observeUiState()
        makeInputsUnErrored()
    }

    private fun setUpToolbar() {
        setToolbar(requireContext(), R.color.toolbar_color, R.drawable.toolbar_icon)
    }
//    endregion Setup

    //    region Click Events
    private fun onBackButtonClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onNavigationBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onCloseClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        submitForm()
    }

    private fun onFullNameFocusChanged(view: View, hasFocus: Boolean) {
        // Only gaining focus highlights the input, and losing focus leaves it as it is.
        if (hasFocus)
            illuminateFullNameInput(true)
    }

    private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus)
            // The password and confirmation fields share one highlight call, so focusing either
            // one highlights both.
            illuminatePasswordInputs(true)
    }

    private fun onConfirmPasswordFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus)
            illuminatePasswordInputs(true)
    }

    private fun onTermsCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        setToolbar()
    }
//    endregion Click Events

    private fun setToolbar() {
        setToolbar(requireContext(), R.color.toolbar_color, R.drawable.toolbar_icon)
    }

    //    region Actions
    private fun navigateToAccountDetails() {
        val action = CreateAccountFragmentDirections.actionCreateAccountFragmentToAccountDetailsFragment()
        findNavController().navigate(action)
    }

    private fun observeUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and starts again on return, so applyState runs again
            // with the current state each time the view comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    applyState(it)
                }
            }
        }
    }

    private fun submitForm() {
        // When any check fails, nothing is written and the screen does not navigate.
        if (!validateInputs())
            return

        // The fields are sent as raw text with no trimming, together with the current state of the
        // checkbox.
        viewModel.updateAccountDetails(
            fullName = binding.fullNameEditText.text.toString(),
            password = binding.passwordEditText.text.toString(),
            confirmPassword = binding.confirmPasswordEditText.text.toString(),
            termsAccepted = binding.termsCheckBox.isChecked,
        )

        navigateToAccountDetails()
    }

    private fun validateInputs(): Boolean {
        // Every check runs so each field can show its own error state.
        val fullNameValid = isFullNameValid()
        val passwordValid = isPasswordValid()
        val confirmPasswordValid = isConfirmPasswordValid()
        return fullNameValid &&
                passwordValid &&
                confirmPasswordValid
    }
//    endregion Actions

    //    region UI
    private fun applyState(state: CreateAccountData) {
        // The email is shown as the text of the close button.
        binding.closeButton.text = state.email
        // Every emission replaces whatever is in the inputs with the values from the state.
        binding.fullNameEditText.setText(state.fullName)
        binding.passwordEditText.setText(state.password)
        binding.confirmPasswordEditText.setText(state.confirmPassword)
        // Comparing with true turns a null termsAccepted into an unchecked box, so null gives
        // false.
        binding.termsCheckBox.isChecked = state.termsAccepted == true
    }

    /**
     * This runs during setup, so all three inputs start without error styling.
     */
    private fun makeInputsUnErrored() {
        binding.fullNameEditText.setInputErrorState(false, requireContext())
        binding.passwordEditText.setInputErrorState(false, requireContext())
        binding.confirmPasswordEditText.setInputErrorState(false, requireContext())
    }
//    endregion UI
}
