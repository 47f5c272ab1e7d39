/*
 * Shows a bottom sheet that lists a company's jobs, lets the user filter them by search text and
 * sends the user's choices back through callbacks in a ViewEntity. The binding is inflated when
 * the dialog is built, bind then wires the listeners, the empty state, the list adapter and the
 * search, and onCreate sets the sheet up as its content view. Search mode is a set of visibility
 * toggles on the field, cancel text, clear icon and search icon, while the text itself drives the
 * adapter's filter. The adapter field is shared by the list setup and the search watcher, so bind
 * sets up the list before the search.
 */
package app.payrate4

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import app.ui.binding.DetailScreenBinding3
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.config.LocalizedLabels
import app.timeoff.item.ReportsDividerFactory
import app.extensions.setVisibleOrInvisibleWhen
import app.extensions.setVisibleWhen
import app.jobs.JobCodeAdapter
import app.res.DrawableRes
import app.res.ResourceIds2
import app.res.ResourceIdsSecondary
import app.resources.MaterialIds
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import utils.KeyboardUtils

class JobCodeDialog(private val context: Context) :
    BottomSheetDialog(context, ResourceIdsSecondary.bottomSheetDialogTheme) {

    private val binding = DetailScreenBinding3.inflate(layoutInflater)

    /**
     * Must run before any search text changes, because the text watcher reads the lateinit adapter
     * that setupJobsList assigns. Each call adds another divider decoration and another text
     * watcher.
     */
    fun bind(viewEntity: ViewEntity) {
        with(binding) {
            submitButton.setOnClickListener(::onCloseClicked)
        }
        updateEmptyState(viewEntity = viewEntity)
        setupJobsList(viewEntity = viewEntity)
        setupSelectListener(viewEntity = viewEntity)
        setupSearch()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * An empty job list hides the body, the action area and the submit button and shows the
     * toolbar. Otherwise it shows the list and search icon and hides the toolbar.
     */
    private fun updateEmptyState(viewEntity: ViewEntity) {
        with(binding) {
            if (viewEntity.companyJobs.isEmpty()) {
                actionLayout.visibility = View.GONE
                bodyLayout.visibility = View.GONE
                submitButton.visibility = View.GONE
                toolbarBinding.root.visibility = View.VISIBLE
                rcvJobs setVisibleWhen ::shouldEnableEmptyList
                imgSearch setVisibleOrInvisibleWhen ::shouldEnableEmptySearch
            } else {
                bodyLayout.visibility = View.VISIBLE
                submitButton.visibility = View.VISIBLE
                toolbarBinding.root.visibility = View.GONE
                rcvJobs setVisibleWhen ::shouldEnableJobsList
                imgSearch setVisibleWhen ::shouldEnableSearchIcon
            }
        }
    }

    /**
     * These constant predicates are passed as function references to the visibility extensions, so
     * each target view's state is fixed per branch.
     */
    private fun shouldEnableEmptyList(): Boolean = false
    private fun shouldEnableEmptySearch(): Boolean = false
    private fun shouldEnableJobsList(): Boolean = true
    private fun shouldEnableSearchIcon(): Boolean = true

    /**
     * Tapping the body area runs the manage-jobs callback and closes the sheet, whereas picking a
     * job row only reports the job and leaves the sheet open.
     */
    private fun setupSelectListener(viewEntity: ViewEntity) {
        with(binding) {
            bodyLayout.setOnClickListener { view ->
                onSelectJob(viewEntity, view)
            }
        }
    }

    private fun onSelectJob(viewEntity: ViewEntity, view: View) {
        viewEntity.onManageJobsClicked()
        dismiss()
    }

    private fun setupJobsList(viewEntity: ViewEntity) {
        with(binding) {
            rcvJobs.addItemDecoration(
                ReportsDividerFactory.createDivider(context = context)
            )
            // The adapter gets the active job id, which may be null, so it can mark the current
            // job. Taps on rows are routed back to the ViewEntity's select callback.
            adapter = JobCodeAdapter(
                context = context,
                companyJobs = viewEntity.companyJobs,
                selectedJobId = viewEntity.activeJobId,
                callback = { companyJob ->
                    invokeSelectJob(viewEntity,companyJob)
                }
            )
            rcvJobs.adapter = adapter
        }
    }
    /**
     * Assigned only in setupJobsList. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: JobCodeAdapter

    private fun invokeSelectJob(viewEntity: ViewEntity, jobCodeItem: CompanyJobResponse) {
        viewEntity.onSelectJobClicked(jobCodeItem)
    }

    private fun setupSearch() {
        with(binding) {
            searchEditText.hint = LocalizedLabels.translateId(ResourceIds2.searchHint)

            // Runs after every edit, including the programmatic clears in the cancel and clear
            // handlers, so clearing the text also resets the adapter's filter to an empty query.
            searchEditText.addTextChangedListener(
                afterTextChanged = { editText ->
                    adapter.filterJobs(editText.toString())
                }
            )

            searchEditText.setOnFocusChangeListener { view, hasFocus ->
                onSearchFocusChanged(view = view, hasFocus = hasFocus)
            }
            imgSearch.setOnClickListener { v ->
                onSearchClicked(view = v)
            }
            txtCancelSearch.setOnClickListener { view ->
                onCancelSearchClicked(view = view)
            }
            imgClearSearch.setOnClickListener { view ->
                onClearSearchClicked(view = view)
            }
        }
    }

    /**
     * Enters search mode: it shows the field, cancel text and clear icon, hides the search icon,
     * then focuses the field and opens the keyboard.
     */
    private fun onSearchClicked(view: View) {
        with(binding) {
            searchEditText setVisibleWhen ::shouldShowSearchIcon
            txtCancelSearch setVisibleWhen ::shouldShowCancelSearch
            imgClearSearch setVisibleWhen ::shouldShowClearSearch
            imgSearch setVisibleWhen ::shouldHideSearchIcon
            searchEditText.requestFocus()
            KeyboardUtils.showKeyboard(searchEditText, context)
        }
    }

    private fun shouldShowCancelSearch(): Boolean = true
    private fun shouldShowClearSearch(): Boolean = true
    private fun shouldHideSearchIcon(): Boolean = false
    private fun shouldShowSearchIcon(): Boolean = true

    /**
     * Leaves search mode by reversing the visibility set in onSearchClicked and restoring the
     * unfocused background. Clearing the text refilters with an empty query.
     */
    private fun onCancelSearchClicked(view: View) {
        with(binding) {
            searchEditText setVisibleWhen ::shouldHideCancelSearch
            txtCancelSearch setVisibleWhen ::shouldHideCancelSearchText
            imgClearSearch setVisibleWhen ::shouldHideClearSearch
            imgSearch setVisibleWhen ::shouldShowSearchIconAgain
            searchEditText.background = ContextCompat.getDrawable(context, DrawableRes.searchFieldBackground)
            searchEditText.text?.clear()
            searchEditText.clearFocus()
            KeyboardUtils.hideKeyboard(context, searchEditText.windowToken)
        }
    }

    private fun shouldHideCancelSearch(): Boolean = false
    private fun shouldHideCancelSearchText(): Boolean = false
    private fun shouldHideClearSearch(): Boolean = false
    private fun shouldShowSearchIconAgain(): Boolean = true

    /**
     * Unlike cancel, this stays in search mode and only empties the text, removes focus and hides
     * the keyboard.
     */
    private fun onClearSearchClicked(view: View) {
        with(binding) {
            searchEditText.text?.clear()
            searchEditText.clearFocus()
            KeyboardUtils.hideKeyboard(context, searchEditText.windowToken)
        }
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        with(binding) {
            if (hasFocus) {
                searchEditText.background = ContextCompat.getDrawable(context, DrawableRes.searchFieldFocusedBackground)
            } else {
                searchEditText.background = ContextCompat.getDrawable(context, DrawableRes.searchFieldBackground)
            }
        }
    }

    /**
     * Copies the current window attributes and then overrides the width, height and gravity, so
     * the sheet spans the full width, sizes to its content and sits at the bottom.
     */
    private fun configureWindowLayout() {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The non-null assertion throws if the theme's layout has no view with this container id.
        val bottomSheet = findViewById<FrameLayout>(MaterialIds.bottomSheetContainer)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Opens fully expanded, and skipping the collapsed state means a downward drag hides the
        // sheet instead of stopping half-open.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setSkipCollapsed(true)
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart each time the dialog starts, so the window attributes are
        // reapplied on every show.
        configureWindowLayout()
    }

    /**
     * Carries the jobs to list, the currently active job id (null when none) and the two callbacks
     * the dialog invokes.
     */
    data class ViewEntity(
        val companyJobs: List<CompanyJobResponse>,
        val activeJobId: Int?,
        val onManageJobsClicked: () -> Unit,
        val onSelectJobClicked: (CompanyJobResponse) -> Unit
    )
}
