/*
 * Manages an editable list of email rows for inviting employees, then sends them through
 * InviteEmployeesViewModel and shows the per-row errors it reports. Each row is inflated into the
 * binding's content container, and its listeners keep at most one blank row: typing a valid
 * address appends a fresh row, and clearing or deleting removes extra blank ones. submitInvites
 * drops blank rows, sends the rest indexed by their position, and handleInviteEvent maps errors
 * back to rows by that same index. The share link text is built only after the view model's result
 * LiveData emits a ShareEvent carrying the company name.
 */
package app.company.invite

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
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.resource.UiMessage
import utils.KeyboardUtils
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.extensions.hideView
import app.extensions.showView
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringRes
import app.ui.base.BaseFragment
import app.ui.binding.ScrollProgressBinding
import java.util.regex.Pattern
import javax.inject.Inject
import tech.branozo.atto.network.inviteEmployees.InviteEmployeesErrorResponse
import tech.branozo.atto.network.inviteEmployees.InviteEmployeesRequest
import tech.branozo.atto.network.inviteEmployees.InviteItem
import tech.branozo.atto.ui.accountSetup.view.AccountSetupActivity

class InviteFragment : BaseFragment() {
    companion object {
        fun newInstance() = InviteFragment()
    }

    /**
     * Must be injected before viewModel is first read, because the lazy delegate builds the
     * provider with it.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Holds the views only between onCreateView and onDestroyView; it is nulled there so the
     * fragment does not keep a destroyed view tree.
     */
    private var binding: ScrollProgressBinding? = null
    private val viewModel: InviteEmployeesViewModel by lazy { createViewModel() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollProgressBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // Every row but the last shows its divider.
    private fun updateRemoveButtons() {
        // Recomputed after every add or remove, so the hidden divider always moves to whatever row
        // is now last.
        val total = getBinding().content.childCount
        for (j in 0 until total) {
            val row = getBinding().content.getChildAt(j)
            val remove = row.findViewById<View>(ResourceIds.divider)
            remove.visibility = View.VISIBLE
            if (j == total - 1) remove.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as AccountSetupActivity?)?.enableNext()
    }

    private fun addInviteRow(isEmpty: Boolean) {
        // Guard that keeps at most one blank row: while any row is empty or whitespace-only, no
        // new row is added, so repeated keystrokes in a valid address append only one row.
        if (hasEmptyRow()) return
        val container = getBinding().content
        val row: View = layoutInflater.inflate(LayoutRes.itemInviteEmail, container, false)

        val field = row.findViewById<EditText>(ResourceIds.emailInput)
        val clearBtn = row.findViewById<ImageView>(ResourceIds.clearIcon)
        val errorIcon = row.findViewById<ImageView>(ResourceIds.errorIcon)

        if (isEmpty) {
            field.hint = LocalizedLabels.translate("type_an_email_address_to_invite")
        } else {
            field.clearFocus()
            field.hint = LocalizedLabels.translate("add_another_email_address")
        }

        // On Send, a filled field keeps its row and only loses focus, while a blank one has its
        // row removed; resetIfEmpty then adds a fresh row if that removal left the list empty.
        field.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                KeyboardUtils.hideKeyboard(requireContext(), field.windowToken)
                if (field.text.toString().trim().isNotEmpty()) {
                    field.clearFocus()
                } else {
                    getBinding().content.removeView(row)
                }
                resetIfEmpty()
            }
            false
        }

        field.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL && field.text.toString() == "") {
                removeExtraEmptyRows()
            }
            false
        }

        clearBtn.setOnClickListener {
            // Blank rows are removed while this field still holds text, so this row survives;
            // clearing first would make it blank and remove it too.
            if (field.text.isNotEmpty()) {
                removeEmptyRows()
                field.setText("")
            } else {
                field.setText("")
            }
            clearBtn.hideView()
            errorIcon.hideView()
        }

        field.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    try {
                        clearBtn.showView()
                        if (s.length > 5 && isValidEmail(s.toString())) {
                            addInviteRow(false)
                            field.requestFocus()
                        }
                        if (s.isEmpty()) {
                            clearBtn.hideView()
                        }
                    } catch (_: Exception) { }
                }
                // Any edit resets this row's error color and icon and hides the shared error text
                // set by showInviteErrors.
                field.setTextColor(ContextCompat.getColor(requireContext(), StringRes.defaultText))
                errorIcon.hideView()
                getBinding().txtErrorMessage.hideView()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        field.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && field.text.isNotEmpty()) {
                clearBtn.showView()
            } else {
                clearBtn.hideView()
            }
        }

        row.setOnClickListener { focusAndShowKeyboard(field) }

        container.addView(row)
        if (isEmpty) focusAndShowKeyboard(field)
        updateRemoveButtons()
    }

    private fun hasEmptyRow(): Boolean {
        for (i in 0 until getBinding().content.childCount) {
            val field = getBinding().content.getChildAt(i).findViewById<EditText>(ResourceIds.emailInput)
            if (field.text.toString().trim().isEmpty()) return true
        }
        return false
    }

    private fun removeEmptyRows() {
        val toRemove = mutableListOf<Int>()
        for (i in 0 until getBinding().content.childCount) {
            val field = getBinding().content.getChildAt(i).findViewById<EditText>(ResourceIds.emailInput)
            if (field.text.toString().trim().isEmpty()) {
                toRemove.add(i)
            }
        }
        // Indexes are removed highest first so earlier removals do not shift later ones; blanks at
        // 0 and 2 are removed as 2, then 0.
        toRemove.sortedDescending().forEach { getBinding().content.removeViewAt(it) }
        updateRemoveButtons()
    }

    // Keeps the first empty row and removes any further empty ones.
    private fun removeExtraEmptyRows() {
        val toRemove = mutableListOf<Int>()
        var kept = 0
        for (i in 0 until getBinding().content.childCount) {
            val field = getBinding().content.getChildAt(i).findViewById<EditText>(ResourceIds.emailInput)
            if (field.text.toString().trim().isEmpty()) {
                kept++
                if (kept > 1) toRemove.add(i)
            }
        }
        toRemove.sortedDescending().forEach { getBinding().content.removeViewAt(it) }
        updateRemoveButtons()
    }

    private fun resetIfEmpty() {
        if (getBinding().content.childCount == 0) {
            // Ensures the list never stays without a row, and clears any error text left for
            // removed rows.
            addInviteRow(true)
            getBinding().txtErrorMessage.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().subtitle.text = LocalizedLabels.translate("invite_your_team")
        getBinding().message.text = LocalizedLabels.translate("invite_your_team_description")
        getBinding().footer.text = LocalizedLabels.translate("share_link")

        // Tapping the share area does nothing unless a share URL is configured.
        getBinding().container.setOnClickListener { onShareClicked(it) }

        addInviteRow(true)
        // The share event is cleared once handled, so a recreated view does not open the chooser again.
        viewModel.result.observe(viewLifecycleOwner, Observer { event -> event?.let { handleShareEvent(it); viewModel.result.value = null } })
        viewModel.inviteMessages.observe(viewLifecycleOwner, Observer { handleInviteEvent(it) })
    }

    private fun onShareClicked(view: View?) {
        // Only asks the view model for the company name; the chooser opens later in
        // handleShareEvent when result emits.
        if (FeatureFlags.getShareInviteUrl() != null) {
            viewModel.loadCompanyName()
        }
    }

    private fun handleShareEvent(event: ShareEvent) {
        getBinding().progressBar.hideView()
        when (event) {
            is ShareEvent.OnShareLink -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing url")
                val raw = LocalizedLabels.translate("share_invite_description_message")
                // The message's "%company%" placeholder takes the company name, and the URL is
                // appended directly after it: "Join %company% at " with "Foo" becomes "Join Foo at
                // " plus the URL.
                val body = raw.replace("%company%", event.companyName) +
                    FeatureFlags.getShareInviteUrl()
                intent.putExtra(Intent.EXTRA_TEXT, body)
                startActivity(Intent.createChooser(intent, resources.getString(ResourceIds2.shareChooserTitle)))
            }
        }
    }

    private fun handleInviteEvent(message: UiMessage) {
        getBinding().progressBar.hideView()
        when (message) {
            is UiMessage.Success -> {
                (activity as AccountSetupActivity?)?.completeAllSteps()
            }
            is UiMessage.Error -> {
                val data = message.data
                // Only an Array payload is used; any other data, or entries that are not
                // InviteEmployeesErrorResponse, are ignored, and the progress bar stays hidden.
                if (data is Array<*>) {
                    val list = data.filterIsInstance<InviteEmployeesErrorResponse>()
                    showInviteErrors(list)
                }
            }
            else -> {}
        }
    }

    private fun focusAndShowKeyboard(field: EditText?) {
        field?.requestFocus()
        // Puts the cursor at the end of any existing text.
        field?.setSelection(field.text.toString().length)
        // Throws if field is null, although the two calls above tolerate null.
        KeyboardUtils.showKeyboard(field!!, requireContext())
    }

    private fun isValidEmail(input: String): Boolean {
        // Case-insensitive match: a local part of word characters, dots or hyphens, "@", then one
        // or more labels each ending in a dot, then up to 20 letters.
        val pattern = "^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{0,20}$"
        return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(input).matches()
    }

    private fun showInviteErrors(errors: List<InviteEmployeesErrorResponse>) {
        val sb = StringBuilder()
        errors.forEach { error ->
            val row = getBinding().content.getChildAt(error.index)
            val field = row.findViewById<EditText>(ResourceIds.emailInput)
            val errorIcon = row.findViewById<ImageView>(ResourceIds.errorIcon)
            field.setTextColor(ContextCompat.getColor(requireContext(), StringRes.errorText))
            errorIcon.visibility = View.VISIBLE
            // One message per line, in the order the errors arrive.
            sb.append(error.message).append("\n")
        }
        getBinding().txtErrorMessage.showView()
        getBinding().txtErrorMessage.text = sb
    }

    private fun createViewModel(): InviteEmployeesViewModel {
        return ViewModelProvider(this, viewModelFactory).get(InviteEmployeesViewModel::class.java)
    }

    fun submitInvites() {
        getBinding().progressBar.showView()
        getBinding().txtErrorMessage.hideView()
        KeyboardUtils.hideKeyboard(requireContext(), requireView().windowToken)

        val items = mutableListOf<InviteItem>()
        // Must run before collecting, so blank entries are not sent and the indexes sent are
        // contiguous positions in the container.
        removeEmptyRows()

        for (i in 0 until getBinding().content.childCount) {
            val field = getBinding().content.getChildAt(i).findViewById<EditText>(ResourceIds.emailInput)
            items.add(InviteItem(i, field.text.toString()))
        }

        // When every row was blank, no request is made and setup completes at once; the container
        // can then stay without rows.
        if (items.isEmpty()) {
            getBinding().txtErrorMessage.visibility = View.GONE
            (activity as AccountSetupActivity?)?.completeAllSteps()
        } else {
            viewModel.inviteEmployees(InviteEmployeesRequest(items))
        }
    }

    /**
     * Throws outside the onCreateView to onDestroyView window, so it must not be called from
     * callbacks that run after the view is gone.
     */
    private fun getBinding(): ScrollProgressBinding = binding!!
}
