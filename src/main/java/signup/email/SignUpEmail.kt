/*
 * Checks the sign-up email field only for being non-blank and styles it with the error label when
 * it is empty.
 */
package signup.email

import app.extensions.setVisibleWhen
import app.ui.viewstyle.styleEditText
import tech.branozo.atto.ui.auth.signup.SignUpActivity

fun SignUpActivity.bindEmailField(valid: Boolean, error: String? = null) {
    // A null error keeps the label's previous text.
    error?.let {
        binding.labelView.text = it
    }

    binding.inputField.styleEditText(!valid, this)
    binding.labelView.setVisibleWhen { !valid }
}

internal fun SignUpActivity.validateEmail(message: String): Boolean {
    val valid = !binding.inputField.text.isNullOrBlank()
    bindEmailField(valid, message)
    return valid
}
