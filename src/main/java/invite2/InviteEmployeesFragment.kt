/*
 * Builds an invite screen where the user types one email address per row, and sends the filled
 * rows to the presenter as indexed invite items. Each row is a child of binding.contentLayout. A
 * new blank row appears when the current row's text looks like a valid address. Helper methods
 * scan that container to find blank rows, remove them from the last index to the first, and reset
 * row dividers. The presenter calls back through ShareInviteView to mark failing rows by position,
 * toggle the send button, share or relabel the invite link, and go back. onAttach must run before
 * any handler fires, because handlers force-unwrap the stored context.
 */
package invite2

import utils.KeyboardUtils
import analytics.AnalyticsLogger
import analytics.EventProperty
import analytics.TrackingEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.dialog.ConfirmDialog
import app.extensions.hideView
import app.extensions.showView
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringRes
import app.ui.base.PresenterFragment
import app.ui.binding.ScreenLayoutBinding
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import invite.ShareInvitePresenter
import tech.branozo.atto.application.App
import tech.branozo.atto.network.inviteEmployees.InviteEmployeesErrorResponse
import tech.branozo.atto.network.inviteEmployees.InviteItem
import plan.PlanExpiredDialog
import java.util.Locale
import java.util.regex.Pattern
import invite2.ShareInviteView

internal class InviteEmployeesFragment : PresenterFragment<ShareInvitePresenter>(),
    ShareInviteView {

    /**
     * Set in onAttach. Listeners dereference it with !!, so a listener that runs before attach
     * throws.
     */
    private var context: Context? = null
    private var activity: FragmentActivity? = null
    private var _binding: ScreenLayoutBinding? = null
    /**
     * Valid only from onCreateView until onDestroy clears _binding. Reading it outside that span
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onCreateView, so setSendEnabled must not be called before the view is created.
     */
    private lateinit var btnAddEmployees: TextView

    // Sorts row indexes from last to first so removals don't shift the remaining ones
    private class RemoveIndexComparator : Comparator<Int> {
        override fun compare(o1: Int, o2: Int): Int = compareValues(o2, o1)
    }

    /**
     * Gives the same descending order as RemoveIndexComparator. removeDuplicateEmptyRows uses it
     * so that earlier removals don't shift the indexes still waiting to be removed.
     */
    private class RemoveExtraIndexComparator : Comparator<Int> {
        override fun compare(o1: Int, o2: Int): Int = compareValues(o2, o1)
    }

    /**
     * Does nothing if any existing row is blank, so this path keeps at most one blank row. With
     * focus true the row gets the first-entry hint and the keyboard. With false it gets the "add
     * another" hint and stays unfocused.
     */
    private fun addEmailRow(focus: Boolean) {
        if (!hasEmptyEmailField()) {
            val contentView = layoutInflater.inflate(LayoutRes.inviteEmailRow, binding.contentLayout, false)
            val emailText = contentView.findViewById<EditText>(ResourceIds.emailEditText)
            val clearIcon = contentView.findViewById<ImageView>(ResourceIds.clearIcon)
            val errorIcon = contentView.findViewById<ImageView>(ResourceIds.errorIcon)

            if (focus) {
                emailText.hint = LocalizedLabels.translate("type_an_email_address_to_invite")
            } else {
                emailText.clearFocus()
                emailText.hint = LocalizedLabels.translate("add_another_email_address")
            }

            // On send or done, a non-blank row just loses focus and a blank row is removed.
            // resetIfEmpty then puts back a fresh row if that removal emptied the container.
            // Returning false lets the IME's default action run as well.
            emailText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideKeyboard(context!!, emailText.windowToken)
                    if (emailText.text.toString().trim().isNotEmpty()) {
                        emailText.clearFocus()
                    } else {
                        binding.contentLayout.removeView(contentView)
                    }
                    resetIfEmpty()
                }
                return@setOnEditorActionListener false
            }

            // Pressing delete in an already-empty field collapses extra blank rows and keeps the
            // first blank one.
            emailText.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL && emailText.text.toString() == "")
                    removeDuplicateEmptyRows()
                return@setOnKeyListener false
            }

            // If the row has text, the other blank rows are removed before this row is cleared.
            // Because this row still has text during that removal, it survives and becomes the
            // single blank row.
            clearIcon.setOnClickListener {
                if (emailText.text.isNotEmpty()) {
                    removeEmptyEmailRows()
                    emailText.setText("")
                } else {
                    emailText.setText("")
                }
                hideView(clearIcon)
                hideView(errorIcon)
            }


            emailText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (!s.isNullOrEmpty()) {
                        try {
                            showView(clearIcon)
                            if (s.length > 5) {
                                setSendEnabled(true)
                                if (isValidEmail(s.toString())) {
                                    addEmailRow(
                                        focus = false
                                    )
                                    emailText.requestFocus()
                                }
                            }
                            if (s.isEmpty()) hideView(clearIcon)

                        } catch (e: Exception) {
                        }
                    }
                    // Restores the normal text colour and hides the row and screen error markers,
                    // so errors from an earlier send clear as soon as the user edits.
                    emailText.setTextColor(
                        ContextCompat.getColor(
                            context!!, StringRes.emailTextColor
                        )
                    )
                    hideView(errorIcon)
                    hideView(binding.txtErrorMessage)
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })

            // The clear icon shows only while this field is focused and has text.
            emailText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus && emailText.text.isNotEmpty()) {
                    showView(clearIcon)
                } else hideView(clearIcon)
            }

            contentView.setOnClickListener {
                focusAndShowKeyboard(emailText)
            }

            // The row is appended last, then dividers are refreshed so the previous last row gets
            // its divider back.
            binding.contentLayout.addView(contentView)

            if (focus) focusAndShowKeyboard(emailText)

            updateRowDividers()
        }
    }

    /**
     * Returns true at the first row whose trimmed text is empty, so a whitespace-only row counts
     * as blank. An empty container gives false.
     */
    private fun hasEmptyEmailField(): Boolean {
        val rowCount = binding.contentLayout.childCount
        var hasEmpty = false
        for (i in 0 until rowCount) {
            val view = binding.contentLayout.getChildAt(i)
            val emailText = view.findViewById<EditText>(ResourceIds.emailEditText)
            if (emailText.text.toString().trim().isEmpty()) {
                hasEmpty = true
                break
            }
        }
        return hasEmpty
    }

    /**
     * Indexes are collected in ascending order but removed in descending order. Example: with 3
     * rows where 0 and 2 are blank, index 2 is removed and then index 0. In ascending order,
     * removing 0 would leave 2 rows, and index 2 would no longer exist.
     */
    private fun removeEmptyEmailRows() {
        val removeViewIndex = mutableListOf<Int>()
        val rowCount = binding.contentLayout.childCount
        for (i in 0 until rowCount) {
            val emailText =
                binding.contentLayout.getChildAt(i).findViewById<EditText>(
                    ResourceIds.emailEditText
                )
            if (emailText.text.toString().trim().isEmpty()) {
                removeViewIndex.add(i)
            }
        }

        removeViewIndex.sortedWith(RemoveIndexComparator())
            .forEach { binding.contentLayout.removeViewAt(it) }

        updateRowDividers()
    }

    /**
     * The first blank row is kept and every later blank index is removed. Example: blanks at 1, 3
     * and 4 remove 4, then 3, and leave 1.
     */
    private fun removeDuplicateEmptyRows() {
        var count = 0
        val removeViewIndex = mutableListOf<Int>()
        val rowCount = binding.contentLayout.childCount
        for (i in 0 until rowCount) {
            val emailText =
                binding.contentLayout.getChildAt(i).findViewById<EditText>(
                    ResourceIds.emailEditText
                )
            if (emailText.text.toString().trim().isEmpty()) {
                count++
                if (count > 1) {
                    removeViewIndex.add(i)
                }
            }
        }

        removeViewIndex.sortedWith(RemoveExtraIndexComparator())
            .forEach { binding.contentLayout.removeViewAt(it) }

        updateRowDividers()
    }

    /**
     * Every row's divider is shown except the last one, so a single row shows no divider.
     */
    private fun updateRowDividers() {
        val rowCount = binding.contentLayout.childCount
        for (i in 0 until rowCount) {
            val view = binding.contentLayout.getChildAt(i)
            val divider = view.findViewById<View>(ResourceIds.rowDivider)
            divider.visibility = View.VISIBLE
            if (i == rowCount - 1) {
                divider.visibility = View.GONE
            }
        }
    }

    private fun isValidEmail(target: String): Boolean {
        val pattern =
            Pattern.compile("^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{0,20}\$", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(target)
        return matcher.matches()
    }

    /**
     * Each error's index is used as a child position in contentLayout. That position matches the
     * index given on send only if the rows have not changed since. The row turns red, its error
     * icon shows, and all messages are joined one per line, replacing the default error text.
     */
    override fun showInviteErrors(errors: Array<InviteEmployeesErrorResponse>) {
        val msgBuilder = StringBuilder()
        errors.forEach { errorResponse ->
            val view = binding.contentLayout.getChildAt(errorResponse.index)
            val emailText = view.findViewById<EditText>(ResourceIds.emailEditText)
            val errorIcon = view.findViewById<ImageView>(ResourceIds.errorIcon)

            emailText.setTextColor(
                ContextCompat.getColor(
                    context!!, StringRes.errorColor
                )
            )
            errorIcon.visibility = View.VISIBLE
            msgBuilder.append(errorResponse.message + "\n")
        }
        binding.txtErrorMessage.visibility = View.VISIBLE
        binding.txtErrorMessage.text = msgBuilder
    }

    /**
     * The translated template has "%company%" replaced by the company name, and the share URL is
     * appended directly with no separator. The result is then offered through the system chooser.
     */
    override fun shareInviteLink(companyName: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val shareBody = LocalizedLabels.translate(
            "share_invite_description_message"
        ).replace(
            "%company%",
            companyName
        ) + FeatureFlags.getShareInviteUrl()
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing url")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(sharingIntent, resources.getString(ResourceIds2.shareChooserTitle)))
    }

    override fun setSendEnabled(isEnabled: Boolean) {
        // Acts only when the state actually changes, and keeps the text colour in step with the
        // enabled flag.
        if (btnAddEmployees.isEnabled != isEnabled) {
            btnAddEmployees.isEnabled = isEnabled
            if (isEnabled) {
                btnAddEmployees.setTextColor(
                    ContextCompat.getColor(context!!, StringRes.enabledTextColor)
                )
            } else {
                btnAddEmployees.setTextColor(
                    ContextCompat.getColor(context!!, StringRes.disabledTextColor)
                )
            }
        }
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.GONE
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stores the context and host activity for the listeners and for navigateBack.
        this.context = context
        this.activity = getActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScreenLayoutBinding.inflate(inflater, container, false)

        // Default labels. updateShareLink, called on every resume, may replace footerText and
        // detailText.
        binding.txtErrorMessage.text =
            LocalizedLabels.translate("please_add_a_valid_email")
        binding.footerText.text = LocalizedLabels.translate("share_link")
        binding.detailText.text = LocalizedLabels.translate("share_invite_link")
        binding.txtDeactivateLink.text = LocalizedLabels.translate("deactivate_link")

        // Logs the tap. With no share URL yet, the presenter is asked to activate a link;
        // otherwise it is asked to share the existing one.
        binding.emptyLayout.setOnClickListener {
            AnalyticsLogger.logEvent(TrackingEvent.SHARE_INVITE_LINK)
            if (FeatureFlags.getShareInviteUrl() == null) {
                hideLoading()
                presenter.activateShareInvite()
            } else {
                presenter.requestInviteLinkShare()
            }
        }

        // Without a network connection the tap does nothing. Otherwise, the confirm action of the
        // dialog runs onDeactivateConfirmed.
        binding.txtDeactivateLink.setOnClickListener {
            if (App.isNetworkAvailable()) {
                ConfirmDialog(context!!,
                    LocalizedLabels.translate(
                        "deactivate_invite_link"
                    ),
                    LocalizedLabels.translate(
                        "deactivate_invite_link_description"
                    ),
                    LocalizedLabels.translate("cancel").lowercase(
                        Locale.getDefault()
                    ),
                    LocalizedLabels.translate("deactivate"),
                    StringRes.errorColor,
                    {
                        onDeactivateConfirmed()
                    }).show()
            }
        }

        // The send button starts disabled and grey. The text watcher enables it once a row has
        // more than 5 characters.
        btnAddEmployees = binding.toolbarBinding.addEmployeesButton
        btnAddEmployees.visibility = View.VISIBLE
        btnAddEmployees.text = LocalizedLabels.translate("send")
        btnAddEmployees.setTextColor(
            ContextCompat.getColor(context!!, StringRes.disabledTextColor)
        )
        btnAddEmployees.isEnabled = false

        binding.toolbarBinding.inviteTitleText.text =
            LocalizedLabels.translate("invite_new_members")

        binding.toolbarBinding.navigateBackButton.setOnClickListener { navigateBack() }

        // The expired banner is only ever shown here, never hidden, and its upgrade controls both
        // open PlanExpiredDialog.
        if (!FeatureFlags.isSubscriptionActive()) {
            binding.toolbarBinding.expiredBanner.visibility = View.VISIBLE
        }
        binding.toolbarBinding.trialExpiredText.text = LocalizedLabels.translate("trial_expired")
        binding.toolbarBinding.upgradeButton.text = LocalizedLabels.translate("upgrade_btn")
        binding.toolbarBinding.upgradeButton.setOnClickListener { showPlanExpiredDialog() }
        binding.toolbarBinding.upgradeLinkText.setOnClickListener { showPlanExpiredDialog() }

        // Creates the first row, focused, with the keyboard open.
        addEmailRow(focus = true)

        btnAddEmployees.setOnClickListener {
            setSendEnabled(false)
            KeyboardUtils.hideKeyboard(context!!, requireView().windowToken)
            val invitedEmployeesList = mutableListOf<InviteItem>()
            removeEmptyEmailRows()
            val rowCount = binding.contentLayout.childCount
            for (i in 0 until rowCount) {
                val view = binding.contentLayout.getChildAt(i)
                val emailText = view.findViewById<EditText>(
                    ResourceIds.emailEditText
                )
                invitedEmployeesList.add(
                    InviteItem(
                        i, emailText.text.toString()
                    )
                )
            }

            AnalyticsLogger.logEventWithParams(
                TrackingEvent.INVITE_SENT,
                mapOf(EventProperty.VALUE to invitedEmployeesList.size)
            )

            if (invitedEmployeesList.isEmpty()) {
                binding.txtErrorMessage.visibility = View.GONE
            } else {
                presenter.inviteEmployees(invitedEmployeesList)
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so the views are not held after the fragment is destroyed.
        _binding = null
    }

    /**
     * Runs only from the confirm dialog's callback.
     */
    private fun onDeactivateConfirmed() {
        hideLoading()
        presenter.deactivateShareInvite()
    }

    /**
     * Keeps at least one row. When the container is empty, it adds a focused row, disables send
     * and hides the error text.
     */
    private fun resetIfEmpty() {
        if (binding.contentLayout.childCount == 0) {
            addEmailRow(focus = true)
            setSendEnabled(false)
            binding.txtErrorMessage.visibility = View.GONE
        }
    }

    /**
     * Puts the caret at the end of the existing text before showing the keyboard.
     */
    private fun focusAndShowKeyboard(editText: EditText?) {
        editText?.requestFocus()
        editText?.setSelection(editText.text.toString().length)
        KeyboardUtils.showKeyboard(editText!!, context!!)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the share section each time the screen returns, using the current share URL.
        updateShareLink(FeatureFlags.getShareInviteUrl())
    }

    /**
     * With the share flag off, the whole share section is hidden. With no link, the create labels
     * are shown, the deactivate link is hidden, and any role other than 1 loses the section
     * entirely. With a link, the share labels are shown, and the deactivate link stays visible
     * only for role 1.
     */
    override fun updateShareLink(shareLink: String?) {
        if (FeatureFlags.isShareInviteEnabled) {
            setShareViewsVisibility(View.VISIBLE)
            if (shareLink == null) {
                binding.footerText.text = LocalizedLabels.translate("create_invite_link")
                binding.detailText.text =
                    LocalizedLabels.translate("create_invite_link_description")
                hideView(binding.txtDeactivateLink)

                if (FeatureFlags.loggedUserRole != 1) {
                    setShareViewsVisibility(View.GONE)
                }
            } else {
                binding.footerText.text = LocalizedLabels.translate("share_link")
                binding.detailText.text = LocalizedLabels.translate("share_invite_link")
                if (FeatureFlags.loggedUserRole != 1) {
                    hideView(binding.txtDeactivateLink)
                }
            }
        } else setShareViewsVisibility(View.GONE)
    }

    /**
     * Shows or hides the share tap area, the detail text and the deactivate link together.
     */
    private fun setShareViewsVisibility(visibilityType: Int) {
        binding.emptyLayout.visibility = visibilityType
        binding.detailText.visibility = visibilityType
        binding.txtDeactivateLink.visibility = visibilityType
    }

    /**
     * Opened on childFragmentManager with the tag "PlanExpiredDialog".
     */
    fun showPlanExpiredDialog() =
        PlanExpiredDialog
            .newInstance()
            .show(childFragmentManager, "PlanExpiredDialog")

    companion object {
        fun newInstance() = createInstance()

        // Attaches an empty arguments bundle; newInstance simply delegates here.
        fun createInstance(): InviteEmployeesFragment {
            val fragment = InviteEmployeesFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
