/*
 * Shows a bottom sheet that lists favorite locations as job sites, lets the user filter them by
 * typing, and reports the chosen one to the caller when the sheet closes. Call bind before the
 * sheet is shown, because it builds the adapter that the search watcher filters and sets up every
 * listener. Tapping a row only stores it in selectedLocation, and the dismiss listener then passes
 * that value (null if nothing was tapped) to onSelectSiteClicked. With no sites, a header with an
 * add button takes the place of the list and the search icon.
 */
package app.jobsite.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import utils.KeyboardUtils
import app.config.LocalizedLabels
import app.extensions.setVisibleOrInvisibleWhen
import app.extensions.setVisibleWhen
import app.res.DrawableRes
import tech.branozo.atto.R.style as StyleIds
import tech.branozo.atto.R.string as TextIds
import app.resources.MaterialIds
import app.ui.binding.SearchListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import jobsite.JobSiteAdapter
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation

class JobSiteDialog(private val context: Context) :
    BottomSheetDialog(context, StyleIds.AppBottomSheetDialogTheme) {

    /**
     * Assigned in setupAdapter and read by the text watcher, so typing before bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: JobSiteAdapter

    /**
     * Holds the last row tapped. It is null until a row is selected and is never reset, so a
     * second bind keeps the earlier pick.
     */
    private var selectedLocation: FavoriteLocation? = null

    /**
     * Inflated when the dialog is constructed, so bind can fill views early. It becomes the
     * content view only in onCreate.
     */
    private val binding = SearchListBinding.inflate(layoutInflater)

    fun bind(viewEntity: ViewEntity) {
        binding.actionButton.setOnClickListener(::onCloseClicked)
        bindSites(viewEntity)
        // setupAdapter must run before setupSearch so that the adapter exists before any text
        // change reaches the watcher.
        setupAdapter(viewEntity)
        setupSearch()
        // Runs on every way of closing (the action button, back, swipe, or the add button), so the
        // caller always gets exactly one selection callback per dismissal.
        setOnDismissListener { onDismissed(viewEntity, it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onDismissed(viewEntity: ViewEntity, di: DialogInterface) {
        viewEntity.onSelectSiteClicked.invoke(selectedLocation)
    }

    /**
     * Switches between an empty state with a header and an add button, and a list state with the
     * search icon. Each visibility predicate below returns a constant for one of these states.
     */
    private fun bindSites(viewEntity: ViewEntity) {
        when {
            viewEntity.jobSites.isEmpty() -> {
                binding.actionButton.visibility = View.GONE
                binding.rcvJobs.setVisibleWhen(::jobsListEnabledWhenEmpty)
                binding.imgSearch.setVisibleOrInvisibleWhen(::searchIconEnabledWhenEmpty)
                binding.headerBinding.root.setVisibleWhen(::headerEnabledWhenEmpty)
                binding.headerBinding.title.text =
                    LocalizedLabels.instance.translateId(TextIds.job_sites_empty_title)
                binding.headerBinding.subtitle.text =
                    LocalizedLabels.instance.translateId(TextIds.job_sites_empty_subtitle)
                binding.headerBinding.addButton.text =
                    LocalizedLabels.instance.translateId(TextIds.add_job_site)
                binding.headerBinding.addButton.setOnClickListener {
                    onAddSiteClicked(
                        viewEntity,
                        it
                    )
                }
            }
            else -> {
                binding.actionButton.visibility = View.VISIBLE
                binding.rcvJobs.setVisibleWhen(::jobsListEnabled)
                binding.imgSearch.setVisibleWhen(::searchIconEnabled)
                binding.headerBinding.root.setVisibleWhen(::layoutEnabled)
            }
        }
    }

    private fun jobsListEnabledWhenEmpty(): Boolean {
        return false
    }

    private fun searchIconEnabledWhenEmpty(): Boolean {
        return false
    }

    private fun headerEnabledWhenEmpty(): Boolean {
        return true
    }

    /**
     * dismiss runs first, so onSelectSiteClicked receives the stored selection before
     * onAddJobSiteClicked runs.
     */
    private fun onAddSiteClicked(viewEntity: ViewEntity, view: View) {
        dismiss()
        viewEntity.onAddJobSiteClicked.invoke()
    }

    private fun jobsListEnabled(): Boolean {
        return true
    }

    private fun searchIconEnabled(): Boolean {
        return true
    }

    private fun layoutEnabled(): Boolean {
        return false
    }

    /**
     * activeSiteId may be null. onLocationSelected is handed over as the row-tap callback, which
     * is how taps reach selectedLocation.
     */
    private fun setupAdapter(viewEntity: ViewEntity) {
        adapter = JobSiteAdapter(
            context,
            viewEntity.jobSites,
            viewEntity.activeSiteId,
            ::onLocationSelected
        )
        binding.rcvJobs.adapter = adapter
    }

    private fun onLocationSelected(location: FavoriteLocation) {
        selectedLocation = location
    }

    private fun setupSearch() {
        binding.searchEditText.hint = LocalizedLabels.instance.translateId(TextIds.search_hint)
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Filters again after every edit with the full current text. This includes the
                // clear() calls in the cancel and clear handlers, which restore the unfiltered
                // list.
                adapter.filter(editable.toString())
            }

            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
        binding.searchEditText.setOnFocusChangeListener(::onSearchFocusChanged)
        binding.imgSearch.setOnClickListener(::onSearchOpened)
        binding.txtCancelSearch.setOnClickListener(::onSearchCancelled)
        binding.imgClearSearch.setOnClickListener(::onClearSearchClicked)
    }

    /**
     * Swaps the field background between the focused and default drawables as focus moves.
     */
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.searchEditText.background =
                ContextCompat.getDrawable(context, DrawableRes.search_field_focused)
        } else {
            binding.searchEditText.background =
                ContextCompat.getDrawable(context, DrawableRes.search_field_default)
        }
    }

    /**
     * Opens search mode: it shows the field, the cancel and clear controls, hides the icon, then
     * focuses the field and raises the keyboard.
     */
    private fun onSearchOpened(view: View) {
        binding.searchEditText.setVisibleWhen(::searchFieldFocusable)
        binding.txtCancelSearch.setVisibleWhen(::cancelButtonVisible)
        binding.imgClearSearch.setVisibleWhen(::clearButtonVisible)
        binding.imgSearch.setVisibleWhen(::searchIconHidden)
        binding.searchEditText.requestFocus()
        KeyboardUtils.showKeyboard(binding.searchEditText, context)
    }

    private fun searchFieldFocusable(): Boolean {
        return true
    }

    private fun cancelButtonVisible(): Boolean {
        return true
    }

    private fun clearButtonVisible(): Boolean {
        return true
    }

    private fun searchIconHidden(): Boolean {
        return false
    }

    /**
     * Reverses onSearchOpened and also resets the background, because clearFocus alone would leave
     * the focused drawable to the focus listener.
     */
    private fun onSearchCancelled(view: View) {
        binding.searchEditText.setVisibleWhen(::searchFieldHidden)
        binding.txtCancelSearch.setVisibleWhen(::cancelButtonHidden)
        binding.imgClearSearch.setVisibleWhen(::clearButtonHidden)
        binding.imgSearch.setVisibleWhen(::searchIconShown)
        binding.searchEditText.background =
            ContextCompat.getDrawable(context, DrawableRes.search_field_default)
        binding.searchEditText.text?.clear()
        binding.searchEditText.clearFocus()
        KeyboardUtils.hideKeyboard(context, binding.searchEditText.windowToken)
    }

    private fun searchFieldHidden(): Boolean {
        return false
    }

    private fun cancelButtonHidden(): Boolean {
        return false
    }

    private fun clearButtonHidden(): Boolean {
        return false
    }

    private fun searchIconShown(): Boolean {
        return true
    }

    /**
     * Unlike cancel, this leaves the search field and its controls visible and only empties the
     * text and drops the keyboard.
     */
    private fun onClearSearchClicked(view: View) {
        binding.searchEditText.text?.clear()
        binding.searchEditText.clearFocus()
        KeyboardUtils.hideKeyboard(context, binding.searchEditText.windowToken)
    }

    /**
     * Makes the window full width and anchors it to the bottom, keeping all other attributes
     * copied from the current window.
     */
    private fun updateWindowLayout() {
        val params = WindowManager.LayoutParams()
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window?.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The !! throws if the Material sheet container with this id is not in the dialog layout.
        val sheet = findViewById<FrameLayout>(MaterialIds.bottom_sheet)!!
        BottomSheetBehavior.from(sheet).apply {
            // The sheet opens fully expanded. Because collapsed is skipped, dragging down goes
            // straight to hidden, which dismisses the dialog and so reports the selection.
            setState(BottomSheetBehavior.STATE_EXPANDED)
            setSkipCollapsed(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the width and gravity are applied each time the sheet is shown.
        updateWindowLayout()
    }

    /**
     * Input for bind: the sites to list, the id passed to the adapter (may be null), and the
     * callbacks for the final selection and for the add button.
     */
    data class ViewEntity(
        val jobSites: List<FavoriteLocation>,
        val activeSiteId: Int?,
        val onSelectSiteClicked: (FavoriteLocation?) -> Unit,
        val onAddJobSiteClicked: () -> Unit
    )
}
