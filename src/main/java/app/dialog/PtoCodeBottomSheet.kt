/*
 * Presents company PTO codes in an expanded bottom sheet with a searchable list, an empty-state
 * footer and a confirm button. Taps in PtoCodeAdapter store the chosen code in selectedPto, and
 * the confirm handler reports it through ptoCodeCallback as PTOCodeDialogCallBack(code, false).
 * The clear and add handlers report PTOCodeDialogCallBack(null, true) instead, and every handler
 * dismisses the sheet. Search mode changes the sheet's layout height and the list's maximum
 * height, and cancelling restores the height captured after the first layout. Visibility is set
 * first by whether any codes exist and then adjusted by the logged-in user's role.
 */
package app.dialog

import app.ui.binding.ComposeBinding
import app.timesheets.adapter.PtoCodeAdapter
import utils.KeyboardUtils
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.RoleNames
import app.extensions.hideView
import app.extensions.showView
import app.res.DrawableRes
import app.res.ResourceIds
import app.res.ResourceIdsSecondary
import app.resources.MaterialIds
import app.timeclock.PTOCodeDialogCallBack
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import tech.branozo.atto.customClasses.MaxHeightRecyclerView
import tech.branozo.atto.network.dbModels.RallaVelResponse

/**
 * Bottom sheet for selecting a PTO (paid time off) code
 */
class PtoCodeBottomSheet(
    private val mContext: Context,
    private val companyPTOs: List<RallaVelResponse>,
    private val selectedId: Int?,
    private val ptoCodeCallback: (PTOCodeDialogCallBack) -> Unit
) : BottomSheetDialog(mContext, ResourceIdsSecondary.bottomSheetDialogTheme) {

    // Core UI components
    private val binding: ComposeBinding = ComposeBinding.inflate(layoutInflater)
    private var recyclerView: MaxHeightRecyclerView? = null
    /**
     * Assigned only inside the recyclerView block at the end of onCreate, yet the text watcher
     * reads it, so it has to be assigned before any text change.
     */
    private lateinit var adapter: PtoCodeAdapter

    private var ptoLayout: RelativeLayout? = null
    private var headerLayout: LinearLayout? = null
    private var emptyStateLayout: LinearLayout? = null

    private var addCodeButton: Button? = null

    private var contentLayout: ConstraintLayout? = null

    // Confirm selection
    private var setCodeButton: Button? = null
    /**
     * Starts null even when selectedId is given and is set only by the adapter callback, so
     * confirming before any tap reports nothing.
     */
    private var selectedPto: RallaVelResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Apply localized labels
        binding.hintText.text = LocalizedLabels.translate("manage_time_off_codes")

        findViewById<TextView>(ResourceIds.timeOffCodesTitle)?.text = LocalizedLabels.translate("time_off_codes")

        // Initialize view references
        recyclerView = binding.suggestionList
        ptoLayout = binding.toolbar
        contentLayout = findViewById(ResourceIds.contentLayout)
        setCodeButton = binding.submitButton
        emptyStateLayout = binding.footerBinding.root
        addCodeButton = binding.footerBinding.addButton
        headerLayout = findViewById(ResourceIds.headerLayout)

        // Apply set code button label
        setCodeButton?.text = LocalizedLabels.translate("set_time_off_code")

        // Setup empty state content
        binding.footerBinding.title.text = LocalizedLabels.translate("no_pto_available_time_off")
        binding.footerBinding.description.text = LocalizedLabels.translate("no_pto_codes_available_description_time_off")
        // Uppercased with the current locale so that the case mapping follows the user's language.
        binding.footerBinding.addButton.text = LocalizedLabels.translate("add_pto_codes_time_off").uppercase(LocalizedLabels.currentLocale())
        binding.footerBinding.icon.setImageDrawable(
            ContextCompat.getDrawable(context, DrawableRes.emptyPtoIcon)
        )

        // Setup search input
        val searchEditText = binding.searchEditText
        searchEditText.hint = LocalizedLabels.translate("search_hint")
        // Screen height in pixels is the base for both the search-mode sheet height and every list
        // max-height calculation below.
        val displayHeight = context.resources.displayMetrics.heightPixels

        // Configure bottom sheet behavior
        val bottomSheet: FrameLayout = findViewById(MaterialIds.bottomSheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Opening expanded with collapsing skipped means a downward drag hides the sheet instead
        // of stopping at a peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setSkipCollapsed(true)

        // The same LayoutParams object is mutated by the search open and cancel handlers later.
        val layoutParams = bottomSheet.layoutParams
        var fullHeight = 0
        // Read in a posted runnable so the height is taken after the first layout pass; the cancel
        // handler restores this value.
        bottomSheet.post {
            fullHeight = layoutParams.height
        }

        // Real-time search filtering
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The full current text is passed on each edit, so clearing the field from either
                // button refilters with an empty query.
                adapter.filter(s.toString())
            }
        })

        // Highlight the search field while it has focus
        searchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                searchEditText.background = ContextCompat.getDrawable(mContext, DrawableRes.searchFieldFocused)
            } else {
                searchEditText.background = ContextCompat.getDrawable(mContext, DrawableRes.searchFieldDefault)
            }
        }

        // Open search mode - expand to full screen
        binding.imgSearch.setOnClickListener {
            searchEditText.showView()
            binding.txtCancelSearch.showView()
            binding.imgClearSearch.showView()
            binding.imgSearch.hideView()
            searchEditText.requestFocus()
            KeyboardUtils.showKeyboard(searchEditText, mContext)
            // Search mode makes the sheet as tall as the display and caps the list below it; if
            // dpToPx(300f) returned 900 on a 2400-pixel display, the list could grow to 1500
            // pixels.
            layoutParams.height = displayHeight
            recyclerView?.setMaxHeight(displayHeight - KeyboardUtils.dpToPx(300f, mContext))
        }

        // Close search mode - return to compact view
        binding.txtCancelSearch.setOnClickListener {
            searchEditText.hideView()
            binding.txtCancelSearch.hideView()
            binding.imgClearSearch.hideView()
            binding.imgSearch.showView()
            searchEditText.background = ContextCompat.getDrawable(mContext, DrawableRes.searchFieldDefault)
            searchEditText.text?.clear()
            searchEditText.clearFocus()
            KeyboardUtils.hideKeyboard(mContext, searchEditText.windowToken)
            layoutParams.height = fullHeight
            // The 265 offset matches the offset the initial setup uses when the add button is not
            // visible.
            recyclerView?.setMaxHeight(displayHeight - KeyboardUtils.dpToPx(265f, mContext))
        }

        // Clear search text
        binding.imgClearSearch.setOnClickListener {
            // Unlike cancel, this keeps search mode open and leaves the sheet height unchanged.
            searchEditText.text?.clear()
            searchEditText.clearFocus()
            KeyboardUtils.hideKeyboard(mContext, searchEditText.windowToken)
        }

        // Apply label to add button in footer
        addCodeButton?.text = LocalizedLabels.translate("add_pto_codes_time_off").uppercase(LocalizedLabels.currentLocale())

        // Without PTO codes only the empty state is shown
        if (companyPTOs.isEmpty()) {
            // With no codes only the footer remains visible, so there is nothing to select or
            // confirm.
            headerLayout?.visibility = View.GONE
            ptoLayout?.visibility = View.GONE
            setCodeButton?.visibility = View.GONE
            recyclerView?.hideView()
            emptyStateLayout?.visibility = View.VISIBLE
        } else {
            // Show PTO codes list
            headerLayout?.visibility = View.VISIBLE
            ptoLayout?.visibility = View.VISIBLE
            setCodeButton?.visibility = View.VISIBLE
            recyclerView?.showView()
            emptyStateLayout?.visibility = View.GONE
        }

        // Mode 1 may clear the selection and add codes; otherwise an admin has to add them
        if (FeatureFlags.loggedUserRole == RoleNames.ADMIN.level) {
            // Only admins get a click on the toolbar; it reports a null code with true and
            // dismisses.
            ptoLayout?.setOnClickListener { onClearClicked(it) }
        } else {
            // Users must ask admin to add PTO codes
            ptoLayout?.visibility = View.GONE
            // This runs after the visibility block above, so for non-admins it overrides ptoLayout
            // being shown even when codes exist.
            addCodeButton?.visibility = View.GONE
            binding.footerBinding.description.text = LocalizedLabels.translate("ask_an_account_admin_to_add_pto_codes_time_off")
        }

        // Add PTO codes button in the empty state
        addCodeButton?.setOnClickListener { onAddCodesClicked(it) }

        // Confirm PTO code selection
        setCodeButton?.setOnClickListener { onConfirmClicked(it) }

        // Initialize PTO list
        recyclerView?.let { r ->
            r.setHasFixedSize(true)
            // selectedId is passed so the adapter can highlight the preselected code; taps store
            // the code in selectedPto.
            adapter = PtoCodeAdapter(mContext, companyPTOs, selectedId) { ptoCode ->
                onPtoSelected(ptoCode)
            }
            r.setAdapter(adapter)

            // Calculate max height to fit available space
            val heightOffset = if (binding.footerBinding.addButton.visibility == View.VISIBLE) {
                330f
            } else {
                265f
            }
            // The offset checks the add button's own visibility, not the footer's, so an admin
            // with codes also gets 330; for a non-admin the offset is 265, the same value the
            // cancel handler uses.
            r.setMaxHeight(displayHeight - KeyboardUtils.dpToPx(heightOffset, mContext))
        }
    }

    // ===== CLEAR SELECTION HANDLER =====
    /**
     * Clear selection and close the sheet
     */
    private fun onClearClicked(view: View) {
        // No code is sent, only the true flag.
        ptoCodeCallback.invoke(PTOCodeDialogCallBack(null, true))
        this.dismiss()
    }

    // ===== ADD PTO CODES HANDLER =====
    /**
     * Report the add codes request and close the sheet
     */
    private fun onAddCodesClicked(view: View) {
        // Sends exactly the same payload as onClearClicked.
        ptoCodeCallback.invoke(PTOCodeDialogCallBack(null, true))
        this.dismiss()
    }

    // ===== CONFIRM SELECTION HANDLER =====
    /**
     * Confirm PTO selection and close sheet
     */
    private fun onConfirmClicked(view: View) {
        // Without a selected code the sheet dismisses without invoking the callback.
        selectedPto?.let { pto ->
            ptoCodeCallback.invoke(PTOCodeDialogCallBack(pto, false))
        }
        this.dismiss()
    }

    /**
     * Track selected PTO code
     */
    private fun onPtoSelected(ptoCode: RallaVelResponse) {
        selectedPto = ptoCode
    }
}
