/*
 * Every check sets its field's error mark from its own result, so a passing check also clears an
 * earlier mark. The focus handlers only clear marks and never validate.
 */
package tech.branozo.atto.ui.auth.createaccount.presentation.accountdetails

import inputs.setInputErrorState
import inputs.setLabelErrorState

/**
 * The checks of the account details step's three fields, under the names the screen calls them by:
 * the employee number typed in, the industry picked and a company-size range chosen. A failed check
 * marks its field.
 */
object ValidationHelper {
    fun setEmployeeNumberFocused(fragment: AccountDetailsFragment, focused: Boolean) {
        // Activation follows focus. Gaining focus also clears the field's error, while losing
        // focus leaves the mark unchanged.
        fragment.binding.employeeNumberInput.isActivated = focused
        if (focused) fragment.binding.employeeNumberInput.setInputErrorState(false, fragment.requireContext())
    }

    fun setIndustryFocused(fragment: AccountDetailsFragment, focused: Boolean) {
        if (focused) fragment.binding.industryText.setLabelErrorState(false, fragment.requireContext())
    }

    fun isNameValid(fragment: AccountDetailsFragment): Boolean {
        val input = fragment.binding.employeeNumberInput
        // The text is trimmed first, so "   " fails and " 12 " passes.
        val valid = input.text.toString().trim().isNotEmpty()
        input.setInputErrorState(!valid, fragment.requireContext())
        return valid
    }

    fun isEmailValid(fragment: AccountDetailsFragment): Boolean {
        // Null or whitespace-only text fails.
        val valid = !fragment.binding.industryText.text.isNullOrBlank()
        fragment.binding.industryText.setLabelErrorState(!valid, fragment.requireContext())
        return valid
    }

    fun isPhoneValid(fragment: AccountDetailsFragment): Boolean {
        // Passes only when one of the ranges is chosen.
        val valid = fragment.binding.employeeNumberSelection.hasSelection
        fragment.binding.employeeNumberSelection.setError(!valid)
        return valid
    }
}
