/*
 * Collects account details during sign-up: an employee-number text field, an industry picked from
 * a dialog, and an employee-number option chosen in a selection view. Dagger injects the view
 * model factory, and the view model is shared with the hosting CreateAccountActivity. Once the
 * view exists, listeners are wired and the view model state is collected to refill the fields.
 * Submitting runs three ValidationHelper checks, passes the entered and picked values to the view
 * model, and moves to the experience step.
 */
package tech.branozo.atto.ui.auth.createaccount.presentation.accountdetails

import app.models.CreateAccountOption

import dagger.android.support.AndroidSupportInjection

import signup.SignUpSelectableOptions


import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import tech.branozo.atto.R

import javax.inject.Inject

import picker.IndustryPickerDialog

import kotlinx.coroutines.launch

import tech.branozo.atto.databinding.FragmentAccountDetailsBinding
import tech.branozo.atto.ui.auth.createaccount.presentation.CreateAccountActivity
import tech.branozo.atto.ui.auth.createaccount.presentation.accountdetails.views.EmployeeNumberSelectionView
import tech.branozo.atto.utils.viewLifecycleLazy as viewLifecycleBinding

class AccountDetailsFragment : Fragment(R.layout.fragment_account_details) {

    /**
     * Built lazily from requireView(), so it must only be read while the fragment has a view,
     * which is why every use sits in listeners or view-lifecycle code.
     */
    val binding by viewLifecycleBinding { FragmentAccountDetailsBinding.bind(requireView()) }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Scoped to the hosting activity so the create-account steps share one view model
    private val viewModel: AccountDetailsViewModel by viewModels(
        ownerProducer = { activity as CreateAccountActivity },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Both picks live only in these fields and reach the view model at submit; they stay null
     * until the user chooses, and null is passed on as is.
     */
    private var selectedIndustry: CreateAccountOption? = null
    private var selectedEmployeeNumber: SignUpSelectableOptions? = null
    private val employeeNumberOptions = EmployeeNumberOptions.all()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before the lazy
        // viewModel delegate can ask for it.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
    }

    private fun setupListeners() {
        binding.employeeNumberInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ValidationHelper.setEmployeeNumberFocused(this, true)
            }
        }

        binding.submitButton.setOnClickListener { submit() }

        binding.backButton.setOnClickListener { requireActivity().onBackPressed() }

        binding.industryText.setOnClickListener {
            // Inflated without a parent because the dialog takes it as its whole content below.
            val view = layoutInflater.inflate(R.layout.dialog_industry_selection, null)

            IndustryPickerDialog(
                requireContext(),
                IndustryPickerDialog.IndustryType.INDUSTRY,
                viewModel.state.value.industry
            ) { industry ->
                selectedIndustry = industry
                binding.industryText.text = industry.name
                // The view model is not told of this pick here, so a later state emission can
                // replace this text with state.industry.
                ValidationHelper.setIndustryFocused(this, true)
            }.apply {
                setContentView(view)
                show()
            }
        }

        // Called from setupListeners, so collection starts once per view creation.
        observeState()
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, and each
            // emission rewrites both fields.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    binding.employeeNumberInput.setText(state.employeeNumber)
                    binding.industryText.text = state.industry?.name
                    // A fresh entity with the same options is set on every emission; its callback
                    // only records the choice.
                    binding.employeeNumberSelection.setViewEntity(
                        EmployeeNumberSelectionView.ViewEntity(
                            employeeNumberOptions
                        ) {
                            selectedEmployeeNumber = it
                        }
                    )
                }
            }
        }
    }

    private fun submit() {
        val isNameValid = ValidationHelper.isNameValid(this)
        val isEmailValid = ValidationHelper.isEmailValid(this)
        val isPhoneValid = ValidationHelper.isPhoneValid(this)

        // Each result is computed first, so all three checks run even when an earlier one fails.
        if (isNameValid && isEmailValid && isPhoneValid) {
            val employeeNumber = binding.employeeNumberInput.text.toString()
            viewModel.submit(
                employeeNumber = employeeNumber,
                industry = selectedIndustry,
                employeeNumberTicket = selectedEmployeeNumber
            )

            // Navigation follows the submit call directly, without waiting for any result from the
            // view model.
            navigateToNext()
        }
    }

    private fun navigateToNext() {
        val direction =
            AccountDetailsFragmentDirections.actionAccountDetailsFragmentToYourExperienceFragment()

        findNavController().navigate(direction)
    }
}
