/*
 * Runs the screen where a signed-in user changes their email address, resends a verification mail
 * or cancels a pending change, through a presenter that answers via the EmailChangeView callbacks.
 * onCreateView fills the labels, loads the user from the presenter, and bindUserEmail picks one of
 * two layouts: an editable first input, or, while a change request is pending, a read-only address
 * with a second input. A submit from the keyboard or the primary button is checked and then opens
 * PasswordDialog. The password goes to presenter.confirmPassword, and the presenter's handleSubmit
 * reply sends the trimmed address from the active input. The listeners all compare input against
 * the shared user field, which showUser replaces.
 */
package app.ui.changeemail

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import android.content.Context
import android.content.Context.INPUT_METHOD_SERVICE
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.config.FeatureFlags
import app.config.LocalizedLabels.translate
import app.dialog.PasswordDialog
import app.extensions.hideView
import app.extensions.htmlToSpanned
import app.extensions.normalizeWords
import app.extensions.onAfterTextChanged
import app.extensions.showView
import app.ui.base.PresenterFragment
import app.ui.binding.FormDialogBinding
import changeemail.EmailChangePresenterContract
import changeemailui.EmailChangeView
import plan.PlanExpiredDialog
import utils.KeyboardUtils
import tech.branozo.atto.network.dbModels.Users
import java.util.regex.Pattern

class ChangeEmailFragment : PresenterFragment<EmailChangePresenterContract>(), EmailChangeView {
  /**
   * Set in onAttach, and later uses force-unwrap it, so any call that needs it before attach
   * throws.
   */
  private var context: Context? = null
  private var activity: FragmentActivity? = null
  /**
   * Assigned from presenter.currentUser() with a forced non-null, and read by every input
   * listener, so those listeners depend on onCreateView having run first.
   */
  private lateinit var user: Users
  private lateinit var binding: FormDialogBinding

  override fun onAttach(context: Context) {
    super.onAttach(context)
    this.context = context
    activity = getActivity()

  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FormDialogBinding.inflate(inflater)

    // The translated label is lowercased before normalizeWords runs on it, and showPasswordDialog
    // builds the same string for its title.
    binding.toolbar.toolbarTitle.text = normalizeWords(translate("change_email_address").lowercase())
    // The padding is set as 50dp converted to pixels and is applied to both sides, so it scales
    // with screen density.
    val horizontalPadding = KeyboardUtils.dpToPx(50f, context!!)
    binding.toolbar.toolbarTitle.setPadding(horizontalPadding, 0, horizontalPadding, 0)
    binding.toolbar.backButton.setOnClickListener {
      onBackClicked(it)
    }
    binding.verifyEmailText.text = translate("verify_your_email_address")
    binding.checkInboxText.text = translate("check_your_inbox")
    binding.subtitleText.text = translate("email_address_in_use")
    binding.labelText.text = translate("new_email_address")
    binding.secondaryButton.text = translate("resend_verification_email")
    binding.cancelButton.text = translate("resend_verification_email")
    binding.hintText.text = translate("cancel_change_request")
    binding.primaryButton.text = translate("change_email_address")
    binding.requestMessageText.text = translate("request_for_change_email_message")

    // The no-subscription layout is shown only when there is no subscription, but the trial labels
    // and click handlers below are set up in every case.
    if (!FeatureFlags.hasSubscription()) {
      showView(binding.toolbar.noSubscriptionLayout)

    }
    binding.toolbar.trialExpiredText.text = translate("trial_expired")
    binding.toolbar.upgradeButton.text = translate("upgrade_btn")
    binding.toolbar.upgradeButton.setOnClickListener {
      onUpgradeClicked(it)
    }
    binding.toolbar.trialBanner.setOnClickListener {
      onTrialBannerClicked(it)
    }
    user = presenter.currentUser()!!
    // With an unverified email, the verification layout and cancelButton are shown. cancelButton
    // carries the resend-verification label, and its click calls onResendEmailClicked.
    if (!user.isVerifiedEmail) {
      showView(binding.emailVerificationLayout)
      showView(binding.cancelButton)
    }  else {
      hideView(binding.cancelButton)
    }
    binding.cancelButton.setOnClickListener {
      onResendEmailClicked(it)
    }
    binding.firstInput.setText(user.email)
    bindUserEmail(user)
    setupListeners()

    return binding.root
  }

  private fun setupListeners() {
    binding.firstInput.setOnEditorActionListener { textView, actionId, keyEvent ->
      onEmailEditorAction(textView, actionId, keyEvent)
    }
    // While the text equals the stored email, the explanation and the primary button are hidden.
    // Typing the original address back therefore hides the button again.
    binding.firstInput.onAfterTextChanged {
      if (it == user.email) setEmailChangeViewsVisibility(
        View.GONE
      )
      else setEmailChangeViewsVisibility(View.VISIBLE)
    }
    binding.primaryButton.setOnClickListener {
      onChangeEmailClicked(it)
    }
    binding.badgeImage.setOnClickListener {
      onEditEmailClicked(it)
    }

    binding.secondInput.setOnEditorActionListener { textView, actionId, keyEvent ->
      onNewEmailEditorAction(textView, actionId, keyEvent)
    }
    binding.thirdIcon.setOnClickListener {
      onEditNewEmailClicked(it)
    }

    binding.secondaryButton.setOnClickListener {
      onResendVerificationClicked(it)
    }
    binding.hintText.setOnClickListener {
      onCancelChangeClicked(it)
    }
  }


  override fun showUser(user: Users) {
    this.user = user
    bindUserEmail(user)
    binding.primaryButton.isEnabled = true
  }

  override fun hideProgress() {
    binding.progressBar.visibility = View.GONE
  }

  /**
   * Both branches return false, so the IME keeps its default handling. The dialog opens only when
   * the trimmed text is non-blank, passes isValidEmail and differs from user.email; otherwise
   * nothing happens.
   */
  private fun onEmailEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_SEND || (actionId == EditorInfo.IME_ACTION_DONE)) {
      if (binding.firstInput.text.trim().isNotBlank()) {
        if (isValidEmail(binding.firstInput.text.trim().toString())) {
          val newEmailTest = binding.firstInput.text.trim().toString()
          if (newEmailTest != user.email) {
            showPasswordDialog()
          }
        }
      }
      return false
    }
    return false
  }

  private fun onNewEmailEditorAction(
    textView: TextView,
    actionId: Int,
    keyEvent: KeyEvent?
  ): Boolean {
    if (actionId == EditorInfo.IME_ACTION_SEND || (actionId == EditorInfo.IME_ACTION_DONE)) {
      if (binding.secondInput.text.trim().isNotBlank()) {
        if (isValidEmail(binding.secondInput.text.trim().toString())) {
          val newEmailTest = binding.secondInput.text.trim().toString()
          if (newEmailTest != user.emailChange) {
            showPasswordDialog()
          }
        }
      }
      // If the second input was cleared, the pending address is restored so that the field is not
      // left empty.
      if (binding.secondInput.text.toString().trim().isBlank()) binding.secondInput.setText(user.emailChange)
      return false
    }

    return false
  }

  /**
   * Moves the cursor to the end of the text before showing the keyboard, so that typing appends.
   */
  private fun onEditEmailClicked(view: View) {
    binding.firstInput.requestFocus()
    binding.firstInput.setSelection(binding.firstInput.text.length)
    KeyboardUtils.showKeyboard(
      binding.firstInput,
      context!!
    )
  }

  private fun onEditNewEmailClicked(view: View) {
    binding.secondInput.requestFocus()
    binding.secondInput.setSelection(binding.secondInput.text.length)
    KeyboardUtils.showKeyboard(
      binding.secondInput,
      context!!
    )
  }

  private fun onChangeEmailClicked(view: View) {
    if (binding.firstInput.text.trim().isNotBlank()) {
      if (isValidEmail(binding.firstInput.text.trim().toString())) {
        val newEmailTest = binding.firstInput.text.trim().toString()
        if (newEmailTest != user.email) {
          showPasswordDialog()
        }
      }
    }
    // Logged on every click, including when validation rejects the input or the address is
    // unchanged.
    AnalyticsLogger.logEvent(TrackingEvent.CHANGE_EMAIL_ADDRESS)
  }

  private fun showPasswordDialog() {
    val title = normalizeWords(translate("change_email_address").lowercase())
    val message = translate("confirm_password_to_change_email")
    PasswordDialog(context!!, title, message, confirmCallback = { password: String ->
      onPasswordEntered(password)
    }).show()
  }

  private fun onPasswordEntered(password: String) {
    // Nothing is sent here. The presenter's verdict comes back through handleSubmit.
    presenter.confirmPassword(password)
  }

  /**
   * When the check passes, the address is taken from the second input if a change is pending, and
   * from the first input otherwise. When it fails, only the primary button is re-enabled.
   */
  override fun handleSubmit(isValid: Boolean) {

    if (isValid) {
      if (user.isEmailChangeRequest) {
        presenter.requestEmailChange(
          binding.secondInput.text.trim()
            .toString()
        )
      } else {
        presenter.requestEmailChange(
          binding.firstInput.text.trim()
            .toString()
        )
      }
    } else {
      binding.primaryButton.isEnabled = true
    }
  }

  private fun setEmailChangeViewsVisibility(visibility: Int) {
    binding.valueText.visibility = visibility
    binding.primaryButton.visibility = visibility
  }

  private fun bindUserEmail(user: Users) {

    binding.titleText.text = user.email
    if (user.isEmailChangeRequest) {
      binding.firstInput.setText(user.email)
      binding.secondInput.setText(user.emailChange)
      binding.firstInput.visibility = View.GONE
      binding.titleText.visibility = View.VISIBLE
      binding.badgeImage.visibility = View.GONE
      binding.thirdPanel.visibility = View.VISIBLE
      binding.valueText.visibility = View.GONE
      binding.primaryButton.visibility = View.GONE
    } else {
      binding.firstInput.setText(user.email)
      binding.firstInput.visibility = View.VISIBLE
      binding.badgeImage.visibility = View.VISIBLE
      binding.titleText.visibility = View.GONE
      binding.thirdPanel.visibility = View.GONE
      val value = translate("by_changing_your_email")
      val finalValue = value.replace("%email%", user.email.toString())
      val dessimalString = htmlToSpanned(finalValue)
      binding.valueText.setText(
        dessimalString,
        TextView.BufferType.SPANNABLE
      )
    }
  }

  override fun showProgress() {
    binding.progressBar.visibility = View.VISIBLE
  }

  override fun enableSaveButton() {
    binding.primaryButton.isEnabled = true
  }

  override fun enableResendButtons() {
    binding.secondaryButton.isEnabled = true
    binding.cancelButton.isEnabled = true
  }

  private fun isValidEmail(target: String?): Boolean {
    val EMAIL_ADDRESS = (
      "^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,20}$")
    val pattern = Pattern.compile(EMAIL_ADDRESS, Pattern.CASE_INSENSITIVE)
    return pattern.matcher(target).matches()
  }

  private fun onBackClicked(view: View) {
    // The keyboard is closed using the root view's window token before the activity handles back.
    val imm = requireActivity().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    getActivity()?.onBackPressed()
  }

  private fun onUpgradeClicked(view: View) {
    showPlanExpiredDialog()
  }

  private fun onTrialBannerClicked(view: View) {
    showPlanExpiredDialog()
  }
  /**
   * Used by the presenter and performs the same steps as onBackClicked.
   */
  override fun hideKeyboardAndGoBack() {
    val imm = requireActivity().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    getActivity()?.onBackPressed()
  }

  private fun onResendEmailClicked(view: View) {
    // Stays disabled until the presenter calls enableResendButtons. A null email is sent as an
    // empty string.
    binding.cancelButton.isEnabled = false
    presenter.resendVerificationEmail(user.email ?: "")
  }

  override fun enableCancelButton() {
    binding.hintText.isEnabled = true
  }

  private fun onResendVerificationClicked(view: View) {
    // Re-enabled only through enableResendButtons, which also re-enables cancelButton.
    binding.secondaryButton.isEnabled = false
    presenter.resendVerification()
  }

  private fun onCancelChangeClicked(view: View) {
    // Re-enabled only when the presenter calls enableCancelButton.
    binding.hintText.isEnabled = false
    presenter.cancelChangeRequest()
  }

  fun showPlanExpiredDialog() {
    // Shown in the child fragment manager under a fixed tag.
    PlanExpiredDialog.newInstance()
      .show(childFragmentManager, "PlanExpiredDialog")
  }

  companion object {
    /**
     * The fragment is created with an empty arguments Bundle, so it receives no input through its
     * arguments.
     */
    fun newInstance(): ChangeEmailFragment {
      val args = Bundle()
      val fragment = ChangeEmailFragment()
      fragment.arguments = args
      return fragment
    }
  }
}
