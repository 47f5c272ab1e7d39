/*
 * A change-password form that checks the old password with the presenter, checks the new password
 * and its retyped copy on the device, and then sends all three trimmed values to the presenter.
 * The old password is checked when its field loses focus or when submit is tapped. The presenter
 * answers through showProgress, hideProgress, setMessage and showResult. showResult records the
 * last old password that passed, so a later submit can skip the check, and when its submit flag is
 * set it goes straight on to submission once the new password passes. All three fields share one
 * errorText view, so the check that ran last decides its text.
 */
package app.changepassword2

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.changepassword.ChangePasswordContract
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.res.DrawableRes
import app.ui.base.PresenterFragment
import app.ui.binding.TradeFormBinding
import tech.branozo.atto.ui.settings.changePassword.models.ChangePasswordModel
import plan.PlanExpiredDialog
import utils.KeyboardUtils
import java.util.Locale

class ChangePasswordFragment : PresenterFragment<ChangePasswordContract>(), ChangePasswordView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: TradeFormBinding? = null
    /**
     * Set to true by a successful showResult and to false by a failed one; onSubmitClick skips the
     * old-password check while it is true.
     */
    private var passwordVerified: Boolean = false
    /**
     * Trimmed old password as it was at the last successful showResult; if the field differs from
     * it, the presenter is asked to check again.
     */
    private var verifiedPassword: String = ""
    /**
     * Filled only by setMessage; once non-empty it replaces the message of every failed showResult
     * until setMessage changes it.
     */
    private var serverMessage: String = ""
    /**
     * Stored on attach; every context!! below depends on the fragment being attached.
     */
    private var context: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, including from a presenter
     * callback that arrives late.
     */
    private fun getBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TradeFormBinding.inflate(inflater, container, false)
        val labels = LocalizedLabels

        // Toolbar
        getBinding().toolbar.title.text = labels.translate("settings_change_password").lowercase()
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        // Adds 50dp of padding on both sides of the title.
        getBinding().toolbar.title.setPadding(KeyboardUtils.dpToPx(50f, context!!), 0, KeyboardUtils.dpToPx(50f, context!!), 0)
        getBinding().toolbar.backButton.setOnClickListener { this.onBackClick(it) }

        // Trial banner
        if (!FeatureFlags.isTrialBannerEnabled()) {
            // Made visible only when the flag returns false; otherwise the layout's own visibility
            // stays.
            getBinding().toolbar.trialBanner.visibility = View.VISIBLE;
        }
        getBinding().toolbar.trialExpiredText.text = labels.translate("trial_expired")
        getBinding().toolbar.upgradeButton.text = labels.translate("upgrade_btn")
        getBinding().toolbar.upgradeButton.setOnClickListener { this.onUpgradeClick(it) }
        getBinding().toolbar.trialButton.setOnClickListener { this.onTrialClick(it) }

        // Content
        getBinding().headerText.text = labels.translate("old_password")
        getBinding().statusText.text = labels.translate("new_password")
        // emailInput holds the old password, nameInput the new one and phoneInput the retyped
        // copy.
        getBinding().emailInput.hint = labels.translate("enter_old_password")
        getBinding().nameInput.hint = labels.translate("add_new_password")
        getBinding().phoneInput.hint = labels.translate("retype_new_password")

        // Listeners
        getBinding().emailInput.setOnFocusChangeListener { v, hasFocus -> this.onOldPasswordFocusChanged(v, hasFocus) }
        getBinding().nameInput.setOnFocusChangeListener { v, hasFocus -> this.onNewPasswordFocusChanged(v, hasFocus) }
        getBinding().phoneInput.setOnFocusChangeListener { v, hasFocus -> this.onRetypeFocusChanged(v, hasFocus) }
        // Listens for the keyboard action on the retype field as well as for focus loss, so the
        // match is checked without leaving the field.
        getBinding().phoneInput.setOnEditorActionListener { v, actionId, event -> this.onRetypeEditorAction(v, actionId, event) }
        getBinding().btnAdd.text = labels.translate("change_password")
        getBinding().btnAdd.setOnClickListener { this.onSubmitClick(it) }

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onBackClick(v: View) {
        requireActivity().onBackPressed()
    }

    private fun onUpgradeClick(v: View) {
        showPlanExpiredDialog()
    }

    private fun onTrialClick(v: View) {
        showPlanExpiredDialog()
    }

    /**
     * On focus loss, input shorter than 8 trimmed characters fails on the device without a
     * presenter call; e.g. "abc" (3) shows the short-password error. A value that was never
     * checked, or differs from the last one that passed, goes to the presenter. A value equal to
     * the last one that passed is reported as correct again.
     */
    private fun onOldPasswordFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus){
            if (getBinding().emailInput.text.trim().isEmpty() || getBinding().emailInput.text.trim().length < 8){
                showResult(false, LocalizedLabels.translate("short_old_password_error"))
            }else if (verifiedPassword.isEmpty()) {
                // The answer comes back through showResult, which updates passwordVerified and
                // verifiedPassword.
                presenter.verifyOldPassword(getBinding().emailInput.text.trim().toString())
            } else if (verifiedPassword != getBinding().emailInput.text.trim().toString()) {
                presenter.verifyOldPassword(getBinding().emailInput.text.trim().toString())
            } else showResult(true, LocalizedLabels.translate("correct_password"))
        }
        else
            getBinding().editIcon.visibility = View.GONE
    }

    /**
     * Only the length is checked on focus loss; the letter rule is applied only in
     * validateNewPassword.
     */
    private fun onNewPasswordFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus){
            if (getBinding().nameInput.text.trim().isEmpty() || getBinding().nameInput.text.trim().length < 8){
                getBinding().deleteIcon.setImageDrawable(ContextCompat.getDrawable(context!!, DrawableRes.ERROR_ICON))
                getBinding().errorText.text = LocalizedLabels.translate("short_password_error")

                getBinding().deleteIcon.visibility = View.VISIBLE
                getBinding().errorText.visibility = View.VISIBLE
            }else{
                getBinding().deleteIcon.visibility = View.VISIBLE
                getBinding().errorText.visibility = View.GONE
                getBinding().deleteIcon.setImageDrawable(ContextCompat.getDrawable(context!!, DrawableRes.CHECK_ICON))
            }
        }
        else
            getBinding().deleteIcon.visibility = View.GONE

    }

    private fun onRetypeFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus)
            validateConfirmation()
        else
            getBinding().avatarImage.visibility = View.GONE
    }

    /**
     * Returns false so the event is not consumed and the keyboard still does its usual handling of
     * the action.
     */
    private fun onRetypeEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE)
            validateConfirmation()
        return false
    }

    /**
     * With the old password already verified, submission depends only on the local checks.
     * Otherwise the old password is checked first, in the same order as onOldPasswordFocusChanged.
     */
    private fun onSubmitClick(v: View) {

        if (getBinding().emailInput.text.trim().isNotEmpty()) {
            if (passwordVerified) {
                if (validateNewPassword())
                    submitPassword()
            } else {
                if (getBinding().emailInput.text.trim().isEmpty() || getBinding().emailInput.text.trim().length < 8){
                    showResult(false, LocalizedLabels.translate("short_old_password_error"))
                }else if (verifiedPassword.isEmpty()) {
                    // Passes true as a second argument, which the focus-loss path does not do.
                    presenter.verifyOldPassword(getBinding().emailInput.text.trim().toString(), true)
                } else if (verifiedPassword != getBinding().emailInput.text.trim().toString()) {
                    presenter.verifyOldPassword(getBinding().emailInput.text.trim().toString(), true)
                } else showResult(true, LocalizedLabels.translate("correct_password"), true)

            }
        } else showResult(false, LocalizedLabels.translate("enter_your_existing_password"))

        // Logged on every tap, whatever the outcome of the checks above.
        TimeClockHelper.logAnalyticsEvent("change_password", "change_password")

    }

    /**
     * Sends the trimmed old, new and retyped values in that order.
     */
    private fun submitPassword() {
        val changePasswordModel = ChangePasswordModel(
            getBinding().emailInput.text.trim().toString(),
            getBinding().nameInput.text.trim().toString(),
            getBinding().phoneInput.text.trim().toString()
        )

        presenter.changePassword(changePasswordModel)
    }

    override fun showProgress() {
        getBinding().progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        getBinding().progressBar.visibility = View.GONE
    }

    override fun showResult(success: Boolean, message: String, submit: Boolean) {
        if (success) {
            passwordVerified = true
            getBinding().editIcon.visibility = View.VISIBLE
            getBinding().editIcon.setImageDrawable(ContextCompat.getDrawable(context!!, DrawableRes.CHECK_ICON))
            getBinding().errorText.visibility = View.GONE
            // Reads the field at callback time, not the value that was sent for checking.
            verifiedPassword = getBinding().emailInput.text.trim().toString()
            // If submit is false, or the new password fails its checks, the progress indicator is
            // hidden instead.
            if (submit && validateNewPassword())
                submitPassword()
            else
                hideProgress()
        }
        else {
            passwordVerified = false
            getBinding().editIcon.visibility = View.VISIBLE
            getBinding().editIcon.setImageDrawable(ContextCompat.getDrawable(context!!, DrawableRes.ERROR_ICON))
            // A stored server message wins over the message passed in.
            if (serverMessage.isEmpty())
                getBinding().errorText.text = message
            else
                getBinding().errorText.text = serverMessage
            getBinding().errorText.visibility = View.VISIBLE
        }
    }

    override fun setMessage(message: String) {
        serverMessage = message
    }

    /**
     * Does nothing once the fragment has no activity.
     */
    override fun closeScreen() {
        activity?.onBackPressed()
    }

    /**
     * Checks in order: at least 8 trimmed characters, then at least one letter, then the retype
     * match. Returns true only when all three pass; e.g. "12345678" fails on the letter rule, and
     * "abcdefg1" passes only if the retyped copy is also "abcdefg1".
     */
    private fun validateNewPassword(): Boolean {
        if (getBinding().nameInput.text.trim().length < 8){
            getBinding().deleteIcon.visibility = View.VISIBLE
            getBinding().errorText.visibility = View.VISIBLE
            getBinding().errorText.text = LocalizedLabels.translate("new_password_to_short")
        }else if (!containsLetter(getBinding().nameInput.text.toString())) {
            getBinding().deleteIcon.visibility = View.VISIBLE
            getBinding().errorText.visibility = View.VISIBLE
            getBinding().errorText.text = LocalizedLabels.translate("request_password_must_contain_at_least_one_letter")
        } else {
            // The check icon is set before the retype copy is compared, so it shows even when the
            // retype check then fails.
            getBinding().deleteIcon.setImageDrawable(ContextCompat.getDrawable(context!!, DrawableRes.CHECK_ICON))
            if (getBinding().phoneInput.text.toString().trim().isEmpty())
                validateConfirmation()
            else if (getBinding().nameInput.text.trim().toString() != getBinding().phoneInput.text.trim().toString())
                validateConfirmation()
            else
                return true
        }
        return false
    }

    private fun containsLetter(str: String): Boolean {
        // Only a to z count after lowercasing: "1234567A" counts because it lowercases to
        // "1234567a", while a string whose only letter is "é" does not.
        return str.lowercase(LocalizedLabels.currentLocale()).any { it in 'a'..'z' }
    }

    /**
     * A match shows the check icon but leaves errorText as it is, so an earlier error message
     * stays visible.
     */
    private fun validateConfirmation() {
        if (getBinding().phoneInput.text.trim().isEmpty()) {
            getBinding().avatarImage.setImageDrawable(ContextCompat.getDrawable(context!!, DrawableRes.ERROR_ICON))
            getBinding().errorText.text = LocalizedLabels.translate("retype_your_new_password")
            getBinding().avatarImage.visibility = View.VISIBLE
            getBinding().errorText.visibility = View.VISIBLE
        } else if (getBinding().nameInput.text.trim().toString() != getBinding().phoneInput.text.trim().toString()) {
            getBinding().errorText.text = LocalizedLabels.translate("passwords_do_not_match")
            getBinding().avatarImage.setImageDrawable(ContextCompat.getDrawable(context!!, DrawableRes.ERROR_ICON))
            getBinding().avatarImage.visibility = View.VISIBLE
            getBinding().errorText.visibility = View.VISIBLE
        } else {
            getBinding().avatarImage.setImageDrawable(ContextCompat.getDrawable(context!!, DrawableRes.CHECK_ICON))
            getBinding().avatarImage.visibility = View.VISIBLE
        }
    }

    fun showPlanExpiredDialog() {
        // Shared by the upgrade and trial buttons; the tag names the dialog in the child fragment
        // manager.
        PlanExpiredDialog.newInstance().show(childFragmentManager, "PlanExpiredDialog")
    }
}
