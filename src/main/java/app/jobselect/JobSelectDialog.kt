/*
 * Shows a full-width bottom sheet for picking a company job and an open shift count, then hands
 * the choice back through the callbacks in a ViewEntity. bindViewEntity sets the labels, the
 * empty-state layout, the listeners and the JobCodeAdapter, whose row callback writes into
 * selectedJob. The primary button reads selectedJob and shiftCount, which the adapter and the plus
 * and minus controls change, and dismisses on success. The search icon, cancel and clear controls
 * toggle the search field, and typed text goes to the adapter's filter.
 */
package app.jobselect

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.extensions.setVisibleOrInvisibleWhen
import app.extensions.setVisibleWhen
import app.jobs.JobCodeAdapter
import app.res.DrawableRes
import app.res.ResourceIds2
import app.res.ResourceIdsSecondary
import app.resources.MaterialIds
import app.ui.binding.DetailScreenBinding2
import utils.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import tech.branozo.atto.network.dbModels.CompanyJobResponse

class JobSelectDialog(private val context: Context) : BottomSheetDialog(context, ResourceIdsSecondary.bottomSheetDialogTheme) {

    private val binding = DetailScreenBinding2.inflate(layoutInflater)
    /**
     * Job the primary button submits: it starts as the job whose id equals activeJobId, or null
     * when none matches, and each adapter row selection replaces it.
     */
    private var selectedJob: CompanyJobResponse? = null

    /**
     * Open shift count shown in captionOne; the plus and minus handlers keep it between 1 and 99,
     * but an openShiftCount above 99 passed in is taken as it is.
     */
    private var shiftCount = 1

    /**
     * Assigned at the end of bindViewEntity and read by the search watcher, so bindViewEntity must
     * run before any search text changes.
     */
    private lateinit var adapter: JobCodeAdapter

    /**
     * Inputs for bindViewEntity: the job list, the preselected job id, the starting shift count
     * (null means 1), and callbacks for managing jobs and for confirming a job with its id, name
     * and shift count.
     */
    data class ViewEntity(
        val companyJobs: List<CompanyJobResponse>,
        val activeJobId: Int?,
        val openShiftCount: Int?,
        val onManageJobsClicked: () -> Unit,
        val onAddDetailsClicked: (jobId: Int, jobName: String, shiftCount: Int) -> Unit
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        /**
         * The `!!` throws if the layout has no view with this id. Expanding and skipping the
         * collapsed state opens the sheet fully, and a drag down hides it instead of stopping at a
         * peek height.
         */
        val bottomSheet = findViewById<FrameLayout>(MaterialIds.designBottomSheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, after the window exists, so the width and gravity are set again
        // every time the dialog is shown.
        applyFullWidth()
    }

    private fun applyFullWidth() {
        val params = WindowManager.LayoutParams()
        // Copying the current attributes first keeps the window's other settings while only width
        // and gravity change.
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
        window?.attributes = params
    }

    fun bindViewEntity(viewEntity: ViewEntity) {
        // For example, a null openShiftCount gives 1, and 5 gives 5.
        shiftCount = viewEntity.openShiftCount ?: 1

        selectedJob = viewEntity.companyJobs.find { it.id == viewEntity.activeJobId }

        LocalizedLabels.run {
            binding.footer.messageTitle.text = translateId(ResourceIds2.emptyJobsTitle)
            binding.footer.messageText.text = translateId(ResourceIds2.emptyJobsMessage)
            binding.footer.manageJobsButton.text = translateId(ResourceIds2.manageJobs)
            binding.captionThree.text = translateId(ResourceIds2.captionThreeText)
            binding.valueTwo.text = translateId(ResourceIds2.valueTwoText)
            binding.searchEditText.hint = translateId(ResourceIds2.searchHint)
        }

        // Each text change, including the clears done by the cancel and clear buttons, calls
        // filterJobs with the whole current text, so clearing passes an empty string.
        binding.searchEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                adapter.filterJobs(editable.toString())
            }
        })

        // An empty job list shows the footer message and manage button instead of the picker and
        // primary button; the lambdas return the fixed values of the helper predicates below.
        if (viewEntity.companyJobs.isEmpty()) {
            binding.middleContainer.visibility = View.GONE
            binding.primaryButton.visibility = View.GONE
            binding.footer.root.visibility = View.VISIBLE
            binding.rcvJobs.setVisibleWhen { isJobListDisabled() }
            binding.imgSearch.setVisibleOrInvisibleWhen { isSearchIconDisabled() }
        }
        else {
            binding.middleContainer.visibility = View.VISIBLE
            binding.primaryButton.visibility = View.VISIBLE
            binding.footer.root.visibility = View.GONE
            binding.rcvJobs.setVisibleWhen { isJobListEnabled() }
            binding.imgSearch.setVisibleWhen { isSearchIconEnabledOnLoad() }
        }

        binding.searchEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.searchEditText.background = ContextCompat.getDrawable(context, DrawableRes.searchFieldFocused)
            }
            else {
                binding.searchEditText.background = ContextCompat.getDrawable(context, DrawableRes.searchField)
            }
        }

        // Opens search: shows the field with its cancel and clear controls, hides the icon, then
        // focuses the field and raises the keyboard.
        binding.imgSearch.setOnClickListener { searchTextBox ->

            binding.searchEditText.setVisibleWhen { isSearchTextEnabled() }
            binding.txtCancelSearch.setVisibleWhen { isCancelSearchEnabled() }
            binding.imgClearSearch.setVisibleWhen { isClearSearchEnabled() }
            binding.imgSearch.setVisibleWhen { isSearchIconEnabled() }

            binding.searchEditText.requestFocus()
            KeyboardUtils.showKeyboard(binding.searchEditText, context);
        }

        binding.txtCancelSearch.setOnClickListener {
            // Cancel reverses the icon handler and resets the unfocused background; clearing the
            // text below also triggers a filter with an empty string.
            binding.searchEditText.setVisibleWhen { isSearchTextDisabled() }
            binding.txtCancelSearch.setVisibleWhen { isCancelSearchDisabled() }
            binding.imgClearSearch.setVisibleWhen { isClearSearchDisabled() }
            binding.imgSearch.setVisibleWhen { isSearchIconEnabledOnClear() }

            binding.searchEditText.background = ContextCompat.getDrawable(context, DrawableRes.searchField)

            binding.searchEditText.text?.clear()
            binding.searchEditText.clearFocus()
            KeyboardUtils.hideKeyboard(context, binding.searchEditText.windowToken);
        }

        // Clear keeps the search field open but empties it, which filters again with an empty
        // string, and then hides the keyboard.
        binding.imgClearSearch.setOnClickListener {
            binding.searchEditText.text?.clear()
            binding.searchEditText.clearFocus()
            KeyboardUtils.hideKeyboard(context, binding.searchEditText.windowToken);
        }

        binding.primaryButton.setOnClickListener {
            // Submits only when a job with an id is selected, then dismisses; otherwise it shows
            // noJobsSelectedError and keeps the sheet open.
            if (selectedJob?.id != null) {
                viewEntity.onAddDetailsClicked.invoke(selectedJob?.id!!, selectedJob?.name!!, shiftCount)
                dismiss()
            }
            else {
                binding.noJobsSelectedError.setVisibleWhen { isJobsErrorShown() }
            }
        }

        binding.footer.manageJobsButton.setOnClickListener {
            viewEntity.onManageJobsClicked.invoke()
            dismiss()
        }

        binding.captionOne.text = shiftCount.toString()
        binding.thirdImage.setOnClickListener {
            // Upper bound of 99: at 98 a tap gives 99, and at 99 a tap does nothing.
            if (shiftCount < 99) {
                shiftCount += 1
                binding.captionOne.text = shiftCount.toString()
            }
        }

        // Lower bound of 1: at 2 a tap gives 1, and at 1 a tap does nothing.
        binding.secondImage.setOnClickListener { if (shiftCount > 1) {
            shiftCount -= 1
            binding.captionOne.text = shiftCount.toString()
        }
        }

        // Runs after the empty-state branch, so when the flag is not 1 it hides middleContainer
        // and the manage button even for a non-empty list, and it replaces the footer message set
        // earlier.
        if (FeatureFlags.addDetailsFlag() == 1) {
            binding.middleContainer.setOnClickListener {
                viewEntity.onManageJobsClicked.invoke()
                dismiss()
            }
        }
        else {
            binding.middleContainer.visibility = View.GONE
            binding.footer.manageJobsButton.visibility = View.GONE
            binding.footer.messageText.text = LocalizedLabels.translateId(ResourceIds2.jobsDisabledMessage)
        }

        // The adapter gets the same activeJobId used for the initial selectedJob, and its row
        // callback overwrites selectedJob, which the primary button reads.
        adapter = JobCodeAdapter(context, viewEntity.companyJobs, viewEntity.activeJobId) { companyJobResponse ->
            selectedJob = companyJobResponse
        }
        binding.rcvJobs.setAdapter(adapter)
    }

    /**
     * Predicates that each return a constant; a handler chooses a control's shown or hidden state
     * by which predicate it passes to the visibility extensions.
     */
    private fun isJobsErrorShown() = true
    private fun isJobListEnabled() = true
    private fun isJobListDisabled() = false

    private fun isSearchIconEnabled() = false
    private fun isSearchIconEnabledOnLoad() = true
    private fun isSearchIconEnabledOnClear() = true
    private fun isSearchIconDisabled() = false
    private fun isSearchTextEnabled() = true
    private fun isSearchTextDisabled() = false
    private fun isCancelSearchEnabled() = true
    private fun isCancelSearchDisabled() = false
    private fun isClearSearchEnabled() = true
    private fun isClearSearchDisabled() = false

    companion object
}
