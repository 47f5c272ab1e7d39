/*
 * Shows a feedback form that sends the trimmed message to the presenter and greys out the send
 * button until the form is cleared or re-enabled. onCreateView inflates the binding, fills in
 * translated labels and wires every click listener. The overrides of FeedbackView switch the
 * form's state: the progress bar, the send button and the input text. Every accessor goes through
 * _binding, so these methods work only between onCreateView and onDestroy.
 */
package feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.ui.base.PresenterFragment
import app.ui.binding.FormBinding
import feedback2.FeedbackViewModel
import plan.PlanExpiredDialog

class FeedbackFragment : PresenterFragment<FeedbackViewModel>(), FeedbackView {

    private var context: Context? = null
    private var activity: FragmentActivity? = null
    private var messageEditText: EditText? = null
    private var binding: FormBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView assigns binding or after onDestroy
     * nulls it.
     */
    private val _binding get() = binding!!

    private fun onBackClick(v: View) = goBack()

    private fun onUpgradeClick(v: View) = showPlanExpiredDialog()

    private fun onDismissClick(v: View) = showPlanExpiredDialog()

    /**
     * Trimming keeps whitespace-only input from being sent, and "  hi " is sent as "hi". Disabling
     * the button blocks repeat sends until enableSendButton or clearFeedbackInput runs. Both
     * branches log the same event.
     */
    private fun onSendClick(v: View) {
        if (_binding.inputField.text.trim().isNotEmpty()) {
            presenter.sendFeedback(_binding.inputField.text.trim().toString())
            _binding.submitButton.isEnabled = false
            TimeClockHelper.logAnalyticsEvent("feedback_support", "feedback_support")
        } else {
            TimeClockHelper.logAnalyticsEvent("feedback_support", "feedback_support")
        }
    }

    /**
     * Clearing the text also re-enables sending.
     */
    override fun clearFeedbackInput() {
        _binding.inputField.text.clear()
        enableSendButton()
    }

    override fun enableSendButton() {
        _binding.submitButton.isEnabled = true
    }

    override fun hideProgress() {
        _binding.progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        _binding.progressBar.visibility = View.VISIBLE
    }

    fun showPlanExpiredDialog() {
        PlanExpiredDialog.newInstance().show(getChildFragmentManager(), "PlanExpiredDialog")
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    /**
     * Keeps the host activity for goBack, which does nothing while it is null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        this.activity = getActivity()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormBinding.inflate(inflater, container, false)

        _binding.messageLabel.text = LocalizedLabels.translate("feedback_support_description_message")
        _binding.inputField.hint = LocalizedLabels.translate("add_your_message_here")
        _binding.submitButton.text = LocalizedLabels.translate("send_message")

        _binding.headerInclude.titleText.text = LocalizedLabels.translate("feedback_support")
        _binding.headerInclude.backButton.setOnClickListener { v -> onBackClick(v) }

        // The banner is shown only without an active plan, and otherwise keeps its layout
        // visibility.
        if (!FeatureFlags.hasActivePlan()) {
            _binding.headerInclude.trialBanner.visibility = View.VISIBLE
        }

        _binding.headerInclude.trialExpiredText.text = LocalizedLabels.translate("trial_expired")
        _binding.headerInclude.upgradeButton.text = LocalizedLabels.translate("upgrade_btn")
        _binding.headerInclude.upgradeButton.setOnClickListener { v -> onUpgradeClick(v) }
        // Tapping the banner body opens the same plan-expired dialog as the upgrade button.
        _binding.headerInclude.trialBannerContent.setOnClickListener { v -> onDismissClick(v) }

        messageEditText = _binding.inputField
        messageEditText?.requestFocus()

        _binding.submitButton.setOnClickListener { v -> onSendClick(v) }

        return _binding.root
    }

    /**
     * The binding is released in onDestroy, not onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

}
