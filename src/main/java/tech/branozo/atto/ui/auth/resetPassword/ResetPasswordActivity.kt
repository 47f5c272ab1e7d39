/*
 * Shows the reset-password form, tints the status bar, then places a new ForgotPasswordFragment
 * into the layout's fragment container.
 */
package tech.branozo.atto.ui.auth.resetPassword

import base.BaseActivity
import forgotpassword.ForgotPasswordFragment
import tech.branozo.atto.R
import utils.KeyboardUtils

class ResetPasswordActivity : BaseActivity() {

    override fun onCreate() {
        setContentView(R.layout.form_reset_password)
        KeyboardUtils.applyStatusBarColor(window, this, R.color.status_bar_background)

        replaceFragment(R.id.fragment_container, ForgotPasswordFragment())
    }
}
