/*
 * Shows a bottom sheet that lists company jobs through JobCodeAdapter, with a search field that
 * filters the list, a primary button that reports the chosen job, and buttons for ending a job or
 * managing jobs. The binding is inflated at construction. render then fills texts, visibility and
 * listeners from a ViewEntity, and onCreate and onStart set the content view, expand the sheet and
 * pin the window to the bottom. A row tap stores the job in selectedJob through the adapter
 * callback, and the primary button hands that value to onAddJobClicked. The search watcher reads
 * the adapter that render creates at its end.
 */
package app.jobs

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.RoleNames
import app.extensions.setVisibleOrInvisibleWhen
import app.extensions.setVisibleWhen
import app.res.DrawableRes
import app.res.ResourceIdsSecondary
import app.resources.MaterialIds
import app.ui.binding.ProfileBinding2
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import utils.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import tech.branozo.atto.network.dbModels.CompanyJobResponse

// The sheet's views under the names it reads them by, in ProfileBinding2.
private val ProfileBinding2.searchEditText get() = searchEdit
private val ProfileBinding2.rcvJobs get() = itemsList
private val ProfileBinding2.btnEndJob get() = secondaryButton
private val ProfileBinding2.buttonsSpace get() = spacer
private val ProfileBinding2.imgSearch get() = photoImage
private val ProfileBinding2.imgClearSearch get() = badgeImage
private val ProfileBinding2.txtCancelSearch get() = statText1

/**
 * These wrappers tolerate null: a null view is skipped, and any other view is passed to the
 * extension of the same name.
 */
private fun setVisibleWhen(view: View?, predicate: () -> Boolean) {
    view?.setVisibleWhen(predicate)
}

private fun setVisibleOrInvisibleWhen(view: View?, predicate: () -> Boolean) {
    view?.setVisibleOrInvisibleWhen(predicate)
}

/**
 * Bottom sheet that lists the company's job codes and lets the user select a job to clock in.
 */
class JobSelectionSheet(private val context: Context) : BottomSheetDialog(context, ResourceIdsSecondary.sheetTheme) {
    private val binding: ProfileBinding2
    /**
     * Stays null until a row is tapped. The row that is pre-ticked from activeJobId does not set
     * it.
     */
    private var selectedJob: CompanyJobResponse? = null
    private lateinit var adapter: JobCodeAdapter

    data class ViewEntity(
        val companyJobs: List<CompanyJobResponse>,
        val activeJobId: Int?,
        val fromTimeClock: Boolean,
        val positiveButtonText: String? = null,
        val onManageJobsClicked: () -> Unit,
        val onEndJobClicked: () -> Unit,
        val onAddJobClicked: (CompanyJobResponse?) -> Unit
    )

    init {
        /**
         * Inflating at construction lets render use the views before onCreate sets them as the
         * content view.
         */
        this.binding = ProfileBinding2.inflate(layoutInflater)
    }

    fun render(viewEntity: ViewEntity) {
        binding.includedHeader.titleText.setText(
            LocalizedLabels.translate("no_job_codes_available")
        )

        binding.includedHeader.descriptionText.setText(
            LocalizedLabels.translate("no_job_codes_available_description")
        )

        binding.includedHeader.addJobCodesButton.setText(
            LocalizedLabels.translate("add_job_codes")
        )

        binding.statText4.setText(
            LocalizedLabels.translate("select_a_job_to_clock_in")
        )

        binding.statText3.setText(
            LocalizedLabels.translate("this_is_a_requirement_set_by_admin")
        )

        binding.summaryText.setText(
            LocalizedLabels.translate("manage_jobs")
        )

        binding.statText2.setText(
            LocalizedLabels.translate("job_codes")
        )

        binding.searchEditText.hint = LocalizedLabels.translate("search_job_codes")

        // A null or empty positiveButtonText falls back to the start_job label. The two blocks
        // below can overwrite this text. For example, with fromTimeClock false neither block
        // applies, so the given text stays.
        val sequence: String? = viewEntity.positiveButtonText
        binding.primaryButton.text = if ((sequence != null && sequence.length != 0)) viewEntity.positiveButtonText else LocalizedLabels
            .translate("start_job")

        binding.btnEndJob.setText(
            LocalizedLabels.translate("end_job")
        )

        binding.searchEditText
            .addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int,
                        count: Int, after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int,
                        before: Int, count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Each edit filters again from the adapter's full list. When the cancel or
                        // clear button empties the field, this runs with an empty query.
                        adapter.filterJobs(s.toString())
                    }
                }
            )

        // This branch is taken only for an active job opened from the time clock while jobs are
        // not required on clock-in. It gives the end-job button and the spacer their predicates
        // and relabels the primary button as change_job. Otherwise the primary button is stretched
        // to full width with zero-dp side margins.
        if (viewEntity.activeJobId != null &&
            viewEntity.fromTimeClock && !FeatureFlags.isRequireJobsOnClockIn
        ) {
            setVisibleWhen(binding.btnEndJob) { isEndJobActive() }

            setVisibleWhen(binding.buttonsSpace) { isJobListVisible() }
            binding.primaryButton.setText(
                LocalizedLabels.translate("change_job")
            )
        } else {
            setVisibleWhen(binding.btnEndJob) { isSearchHidden() }

            setVisibleWhen(binding.buttonsSpace) { isButtonsSpaceHidden() }

            // Stretch the primary button over the full width
            binding.primaryButton?.let { it ->
                val p: ViewGroup.MarginLayoutParams =
                    it.getLayoutParams() as ViewGroup.MarginLayoutParams
                p.width = ViewGroup.LayoutParams.MATCH_PARENT
                p.leftMargin = KeyboardUtils.dpToPx(0.0f, context)
                p.rightMargin = KeyboardUtils.dpToPx(0.0f, context)
                it.setLayoutParams(p)
            }
        }

        // When jobs are required on clock-in and the sheet comes from the time clock, the panel is
        // shown and the label depends only on activeJobId, replacing both earlier texts. For
        // example, a non-null activeJobId gives change_job and a null one gives start_job.
        if (FeatureFlags.isRequireJobsOnClockIn && viewEntity.fromTimeClock) {
            binding.panelLayout.setVisibility(View.VISIBLE)
            binding.primaryButton.setText(
                if (viewEntity.activeJobId == null) LocalizedLabels
                    .translate("start_job") else LocalizedLabels
                    .translate("change_job")
            )
        }

        if (viewEntity.companyJobs.isEmpty()) {
            // With no jobs, panelLayout is hidden here even if the flag block above just made it
            // visible.
            binding.panelLayout.setVisibility(View.GONE)
            binding.bottomLayout.setVisibility(View.GONE)
            binding.primaryButton.setVisibility(View.GONE)

            binding.includedHeader.root.setVisibility(View.VISIBLE)

            setVisibleWhen(binding.rcvJobs) { isJobListHidden() }

            setVisibleOrInvisibleWhen(binding.imgSearch) { isSearchIconHiddenWhenEmpty() }
        } else {
            // This branch leaves panelLayout alone, so it keeps whatever state the flag block or
            // earlier code gave it.
            binding.bottomLayout.setVisibility(View.VISIBLE)
            binding.primaryButton.setVisibility(View.VISIBLE)
            binding.includedHeader.root.setVisibility(View.GONE)

            setVisibleWhen(binding.rcvJobs) { isJobListShown() }

            setVisibleWhen(binding.imgSearch) { isSearchIconShown() }
        }

        binding.searchEditText
            .setOnFocusChangeListener(
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (hasFocus) {
                        binding.searchEditText
                            .setBackground(
                                ContextCompat.getDrawable(
                                    context,
                                    DrawableRes.searchFieldFocused
                                )
                            )
                    } else {
                        binding.searchEditText
                            .setBackground(
                                ContextCompat.getDrawable(
                                    context,
                                    DrawableRes.searchFieldDefault
                                )
                            )
                    }
                }
            )

        binding.imgSearch
            .setOnClickListener(View.OnClickListener { view: View? ->
                setVisibleWhen(binding.searchEditText) { isSearchVisible() }

                setVisibleWhen(binding.txtCancelSearch) { isCancelSearchVisible() }

                setVisibleWhen(binding.imgClearSearch) { isClearSearchVisible() }

                setVisibleWhen(binding.imgSearch) { isSearchIconHidden() }
                // Focus is requested after the visibility calls, and the keyboard is then shown
                // for the focused field.
                binding.searchEditText.requestFocus()

                KeyboardUtils.showKeyboard(binding.searchEditText, context)
            })

        // Cancel sets the default background directly. It then clears the text, which makes the
        // watcher filter again with an empty query, before dropping focus and hiding the keyboard.
        binding.txtCancelSearch.setOnClickListener(View.OnClickListener { view: View? ->
            setVisibleWhen(binding.searchEditText) { isSearchFocusHidden() }

            setVisibleWhen(binding.txtCancelSearch) { isCancelSearchHidden() }

            setVisibleWhen(binding.imgClearSearch) { isClearSearchHidden() }

            setVisibleWhen(binding.imgSearch) { isSearchIconVisible() }
            binding.searchEditText
                .setBackground(
                    ContextCompat.getDrawable(
                        context,
                        DrawableRes.searchFieldDefault
                    )
                )

            val text: Editable? = binding.searchEditText.getText()
            if (text != null) text.clear()
            binding.searchEditText.clearFocus()

            KeyboardUtils.hideKeyboard(
                context,
                binding.searchEditText.getWindowToken()
            )
        })

        // Unlike cancel, this leaves the visibility of the search controls unchanged. It only
        // empties the query, which filters the list again through the watcher, and then hides the
        // keyboard.
        binding.imgClearSearch.setOnClickListener(View.OnClickListener { view: View? ->
            val text: Editable? = binding.searchEditText.getText()
            if (text != null) text.clear()
            binding.searchEditText.clearFocus()

            KeyboardUtils.hideKeyboard(
                context,
                binding.searchEditText.getWindowToken()
            )
        })

        // In each of these handlers the callback runs before dismiss.
        binding.btnEndJob.setOnClickListener(View.OnClickListener { view: View? ->
            viewEntity.onEndJobClicked.invoke()
            dismiss()
        })

        // selectedJob can still be null here if no row was tapped. Analytics logs CHANGE_JOB for
        // an active job from the time clock, START_JOB from the time clock without an active job,
        // and nothing otherwise.
        binding.primaryButton.setOnClickListener(View.OnClickListener { view: View? ->
            viewEntity.onAddJobClicked.invoke(selectedJob)

            if (viewEntity.activeJobId != null && viewEntity.fromTimeClock) {
                AnalyticsLogger.logEvent(TrackingEvent.CHANGE_JOB)
            } else if (viewEntity.fromTimeClock) {
                AnalyticsLogger.logEvent(TrackingEvent.START_JOB)
            }
            dismiss()
        })

        binding.includedHeader.addJobCodesButton
            .setOnClickListener(View.OnClickListener { view: View? ->
                viewEntity.onManageJobsClicked.invoke()
                dismiss()
            })

        // Only a user whose role equals the admin level can open job management from the bottom
        // layout. For anyone else, the bottom layout and the add button are hidden and the header
        // description is replaced, even when jobs exist.
        if (FeatureFlags.loggedUserRole == RoleNames.ADMIN.level) {
            binding.bottomLayout
                .setOnClickListener(View.OnClickListener { view: View? ->
                    viewEntity.onManageJobsClicked.invoke()
                    dismiss()
                })
        } else {
            binding.bottomLayout.setVisibility(View.GONE)
            binding.includedHeader.addJobCodesButton
                .setVisibility(View.GONE)
            binding.includedHeader.descriptionText
                .setText(
                    LocalizedLabels
                        .translate("ask_an_account_admin_to_add_job_codes")
                )
        }

        // The adapter is created last, with activeJobId as its initial selection. Its callback is
        // the only code that writes selectedJob.
        adapter = JobCodeAdapter(
            context, viewEntity.companyJobs,
            viewEntity.activeJobId,
            { response: CompanyJobResponse -> selectedJob = response }
        )

        binding.rcvJobs.setAdapter(adapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())

        val bottomSheet: FrameLayout? =
            this.findViewById<FrameLayout>(MaterialIds.bottomSheet)
        // Throws IllegalStateException if the dialog has no bottom sheet container with this id.
        checkNotNull(bottomSheet)
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(
            bottomSheet
        )
        // The sheet opens fully expanded, and skipCollapsed makes a downward drag go straight to
        // hidden instead of stopping at the collapsed height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setSkipCollapsed(true)
    }

    override fun onStart() {
        super.onStart()
        val wlp: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // Starting from the window's current attributes keeps every field except the three set
        // below.
        wlp.copyFrom(if (this.getWindow() != null) this.getWindow()!!.getAttributes() else null)
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.gravity = Gravity.BOTTOM

        if (this.getWindow() != null) this.getWindow()!!.setAttributes(wlp)
    }

    /**
     * These are the predicates passed to setVisibleWhen and setVisibleOrInvisibleWhen in render.
     * Each returns the same constant on every call, so the views they govern get a fixed outcome
     * that does not depend on any state.
     */
    companion object {
        private fun isEndJobActive(): Boolean {
            return true
        }

        private fun isSearchVisible(): Boolean {
            return true
        }

        private fun isCancelSearchVisible(): Boolean {
            return true
        }

        private fun isClearSearchVisible(): Boolean {
            return true
        }

        private fun isSearchIconHidden(): Boolean {
            return false
        }

        private fun isSearchFocusHidden(): Boolean {
            return false
        }

        private fun isCancelSearchHidden(): Boolean {
            return false
        }

        private fun isClearSearchHidden(): Boolean {
            return false
        }

        private fun isSearchIconVisible(): Boolean {
            return true
        }

        private fun isSearchHidden(): Boolean {
            return false
        }

        private fun isButtonsSpaceHidden(): Boolean {
            return false
        }

        private fun isJobListVisible(): Boolean {
            return true
        }

        private fun isJobListHidden(): Boolean {
            return false
        }

        private fun isSearchIconHiddenWhenEmpty(): Boolean {
            return false
        }

        private fun isJobListShown(): Boolean {
            return true
        }

        private fun isSearchIconShown(): Boolean {
            return true
        }
    }
}
