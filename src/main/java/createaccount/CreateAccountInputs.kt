/*
 * Validation and look helpers, written as extensions on CreateAccountFragment. Each validator
 * reads one field, marks its error state through setInputErrorState and returns the verdict, so
 * callers can combine them; the illuminate helpers only toggle the activated state.
 */
package createaccount

import android.content.Context
import androidx.core.content.ContextCompat
import inputs.setInputErrorState
import tech.branozo.atto.databinding.FragmentCreateAccountBinding
import tech.branozo.atto.ui.auth.createaccount.presentation.createaccount.CreateAccountFragment

/** The input rules and looks of the shorter flow's account screen (same rules as the fuller form). */
private val CreateAccountFragment.inputs: FragmentCreateAccountBinding
    get() = FragmentCreateAccountBinding.bind(requireView())

fun CreateAccountFragment.illuminateFullNameInput(lit: Boolean) {
    // Views come from a fresh bind of requireView() on every access, so these helpers throw if the
    // fragment has no view yet.
    inputs.fullNameEditText.isActivated = lit
}

fun CreateAccountFragment.illuminatePasswordInputs(lit: Boolean) {
    inputs.passwordEditText.isActivated = lit
    inputs.confirmPasswordEditText.isActivated = lit
}

fun CreateAccountFragment.isFullNameValid(): Boolean {
    val input = inputs.fullNameEditText
    val valid = input.text.toString().trim().isNotEmpty()
    input.setInputErrorState(!valid, requireContext())
    return valid
}

fun CreateAccountFragment.isPasswordValid(): Boolean {
    val input = inputs.passwordEditText
    // Length is counted after trimming: "  abc1234 " trims to 7 characters and fails, while 8
    // characters left after trimming pass.
    val valid = input.text.toString().trim().length >= 8
    input.setInputErrorState(!valid, requireContext())
    return valid
}

fun CreateAccountFragment.isConfirmPasswordValid(): Boolean {
    val input = inputs.confirmPasswordEditText
    // Compared untrimmed, so "secret12" against "secret12 " fails here even though the password
    // check trims.
    val valid = input.text.toString().isNotEmpty() && input.text.toString() == inputs.passwordEditText.text.toString()
    input.setInputErrorState(!valid, requireContext())
    return valid
}

fun CreateAccountFragment.setToolbar(context: Context, colorRes: Int, iconRes: Int) {
    requireActivity().window.statusBarColor = ContextCompat.getColor(context, colorRes)
    inputs.iconImage.setImageResource(iconRes)
}
