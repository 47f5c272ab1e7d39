/*
 * Shows a form where the user enters an email to request a password reset, and swaps in a success
 * screen once the presenter confirms it. Clicking reset checks the trimmed field locally and then
 * hands it to the presenter. The presenter answers through the ResetPasswordView callbacks:
 * showLoading and hideLoading toggle the progress bar, onResetFailure shows the message and the
 * field's error style, and onResetSuccess navigates on. Typing into the field drops any error
 * state again. All view access goes through the binding, so these callbacks only work while it is
 * set.
 */
package forgotpassword

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.ui.base.PresenterFragment
import app.ui.binding.DialogFormBinding
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen
import passwordreset.ResetPasswordPresenter
import app.res.ResourceIds
import app.res.ResourceIds2
import tech.branozo.atto.ui.auth.login.LoginActivity
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.ui.viewstyle.ViewStyles
import views.ResetPasswordView

class ForgotPasswordFragment : PresenterFragment<ResetPasswordPresenter>(), ResetPasswordView {

    private var _binding: DialogFormBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy has set the backing field to null.
     */
    private val binding get() = _binding!!

    /**
     * Kept from onAttach for launching the login screen, and the click handler asserts it with !!.
     */
    private var appContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.appContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFormBinding.inflate(inflater, container, false)

        binding.messageText.setText(LocalizedLabels.instance.translateId(ResourceIds2.forgotPasswordTitle))
        binding.hintText.setText(LocalizedLabels.instance.translateId(ResourceIds2.forgotPasswordMessage))
        // The negative button is the reset action and the positive button goes back to login,
        // matching the click listeners wired below.
        binding.negativeButton.setText(LocalizedLabels.instance.translateId(ResourceIds2.resetPassword))
        binding.emailEditText.setHint(LocalizedLabels.instance.translateId(ResourceIds2.emailHint))
        binding.positiveButton.setText(LocalizedLabels.instance.translateId(ResourceIds2.backToLogin))


        binding.negativeButton.setOnClickListener { v: View -> onResetClicked(v) }
        binding.positiveButton.setOnClickListener { v: View -> onLoginClicked(v) }

        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Editing clears the error state of the field and hides the error text
                ViewStyles.styleEditText(
                    binding.emailEditText,
                    false,
                    requireContext()
                )
                binding.errorText.setVisibleWhen {
                    false
                }
            }

        })

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResetSuccess(message: String) {
        // The field is styled without error before navigating, which undoes any earlier failure
        // style.
        ViewStyles.styleEditText(binding.emailEditText, false, requireContext())

        navigateToSuccess()
    }

    override fun onResetFailure(message: String) {
        // Used both for the presenter's failures and for the local empty-email check, so the
        // message can come from either.
        binding.errorText.setVisibleWhen { true }
        binding.errorText.text = message
        ViewStyles.styleEditText(binding.emailEditText, true, requireContext())
    }

    override fun hideLoading() {
        binding.progressBar.setVisibleWhen { false }
    }

    override fun showLoading() {
        binding.progressBar.setVisibleWhen { true }
    }


    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token so the keyboard of this fragment's window is the one
        // that closes.
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun navigateToSuccess() {
        hideKeyboard()
        val fragment = ResetPasswordSuccessFragment.newInstance()
        // The success fragment goes into ResourceIds.container of this fragment's child fragment
        // manager, under the tag "ResetPasswordSuccessFragment".
        replaceFragment(childFragmentManager, ResourceIds.container, fragment, "ResetPasswordSuccessFragment", true)
    }

    private fun onResetClicked(view: View) {
        return if (hasEmail()) {
            presenter.resetPassword(
                binding.emailEditText.text.toString().trim()
            )
        } else {
            onResetFailure(LocalizedLabels.instance.translateId(ResourceIds2.enterEmailError))
        }
    }

    private fun onLoginClicked(view: View) {
        // Starts LoginActivity with the context stored in onAttach. This screen is not finished
        // here.
        TimeClockHelper.instance.launchActivity(appContext!!, LoginActivity::class.java)
    }

    private fun hasEmail(): Boolean {
        // Trims before testing, so whitespace alone counts as no email.
        return binding.emailEditText.text.trim().isNotEmpty()
    }
}
