/*
 * Manages a company's job codes and the require-a-job-on-clock-in setting. `onCreateView` sets
 * localized labels and the trial banner, then `setupViews` loads the presenter's jobs into a
 * `JobCodeAdapter` and wires search, add, edit and the require-job switch. The presenter reports
 * results back through the `CompanyJobUseCase` callbacks `onJobAdded`, `onJobDeleted` and
 * `onItemChanged`. Those callbacks re-read `jobs` from the presenter, update the adapter and keep
 * `jobCount` in step. Dropping to zero jobs hides the list views and turns the require-job setting
 * off. Setting changes are saved through the presenter and then followed by a scheduled sync.
 */
package tech.branozo.atto.ui.settings.jobs.view

import utils.KeyboardUtils
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import app.companyjob.CompanyRepository
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.extensions.hideView
import app.extensions.showPaywallSheet
import app.extensions.showToast
import app.extensions.showView
import app.ui.base.PresenterFragment
import app.ui.binding.ContentFormBinding
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import events.SnackbarEvent
import work.WorkScheduler
import jobs.JobCodeAdapter
import jobs.JobAdapterCallback
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.request.UpdateNameRequest
import contract.CompanyJobUseCase
import plan.PlanExpiredDialog
import listeners.DeleteListener
import java.util.Locale
import app.ui.binding.SwitchRowBinding3
import app.ui.binding.ToolbarHeaderBinding

// The header and switch row views under the names this screen reads them by.
private val ToolbarHeaderBinding.trialBanner get() = upgradeContainer
private val ToolbarHeaderBinding.trialBannerClose get() = trialExpiredButton
private val ToolbarHeaderBinding.editButton get() = txtEdit
private val SwitchRowBinding3.requireJobLabel get() = labelText
private val SwitchRowBinding3.requireJobSwitch get() = toggleSwitch
/**
 * `isSuccess` reads the callback's `isUpdate` flag, which picks the branch taken in
 * `handleJobResult`.
 */
private val JobAdapterCallback.isSuccess get() = isUpdate
private val JobAdapterCallback.index get() = position
private fun JobCodeAdapter.updateItems(jobs: List<CompanyJobResponse>) = setJobs(jobs.toMutableList())
private fun JobCodeAdapter.updateItem(position: Int) = refreshItem(position)

/**
 * Displays company jobs.
 */
class JobsFragment : PresenterFragment<CompanyRepository>(), CompanyJobUseCase {


    // Non-null from `onCreateView` until `onDestroy`; `getBinding` throws outside that span.
    private var binding: ContentFormBinding? = null
    private var requestCode: Int? = null
    // Set in `onAttach`; the `!!` uses throughout assume the fragment is still attached.
    private var context: Context? = null
    // Counted separately from the adapter; the add and delete callbacks adjust it, and
    // `onJobDeleted` checks it for zero.
    private var jobCount: Int = 0
    private var editMode = false
    // Full cached list used for search filtering and duplicate-name checks, not the filtered
    // adapter contents. It is refreshed from the presenter on add, delete, switch toggle and
    // search-field click.
    private var jobs: List<CompanyJobResponse> = mutableListOf()
    private lateinit var companySettings: CompanySettingsTable
    private lateinit var adapter: JobCodeAdapter
    private var resultCallback: DeleteListener? = null
    // True until the first non-empty query adds bottom padding; clearing the query resets it, so
    // padding is applied once per search.
    private var paddingPending = true


    private fun getBinding(): ContentFormBinding {
        return binding!!
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ContentFormBinding.inflate(inflater, container, false)
        getBinding().titleLabel.text = LocalizedLabels.translate("require_job_on_clock_in_description_message_v2")
        getBinding().editText.hint = LocalizedLabels.translate("type_job_code")
        getBinding().firstLabel.text = LocalizedLabels.translate("job_codes")
        getBinding().searchEditText.hint = LocalizedLabels.translate("search_job_codes")
        getBinding().thirdLabel.text = LocalizedLabels.translate("add_job_code")
        getBinding().secondLabel.text = LocalizedLabels.translate("add")
        getBinding().headerBinding.titleText.text = LocalizedLabels.translate("job_codes")
        getBinding().headerBinding.backButton.setOnClickListener{ onBackClicked(it) }
        // The banner is only ever made visible here, never hidden, when no plan is active.
        if(!FeatureFlags.isPlanActive()) {
            getBinding().headerBinding.trialBanner.visibility = View.VISIBLE
        }
        getBinding().headerBinding.trialExpiredText.text = LocalizedLabels.translate("trial_expired")
        getBinding().headerBinding.upgradeButton.text = LocalizedLabels.translate("upgrade_btn")
        getBinding().headerBinding.upgradeButton.setOnClickListener { onUpgradeButtonClicked(it) }
        getBinding().headerBinding.trialBannerClose.setOnClickListener { onTrialBannerClicked(it) }
        getBinding().thirdLabel.setOnClickListener { showAddJobField(it) }
        // Must be assigned before `setupViews`, which reads this lateinit field.
        companySettings = presenter.companySettings
        getBinding().headerBinding.editButton.visibility = View.VISIBLE
        getBinding().sectionBinding.requireJobLabel.text = LocalizedLabels.translate("require_a_job_on_clock_in")
        setupViews()
        return getBinding().root
    }

    private fun showAddJobField(view: View) {
        view.hideView()
        getBinding().imageView.hideView()
        getBinding().editText.showView()
        getBinding().secondLabel.showView()
        getBinding().editText.requestFocus()
        KeyboardUtils.showKeyboard(binding!!.editText, requireContext())
    }

    private fun setupViews() {
        // The switch is checked only when the setting is on and the presenter reports a company
        // job. It is set before the listener is attached, so this initial value does not run
        // `onRequireJobToggled`.
        getBinding().sectionBinding.requireJobSwitch.isChecked = companySettings.isRequireJobsOnClockIn && presenter.hasCompanyJob()
        getBinding().sectionBinding.requireJobSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onRequireJobToggled(buttonView, isChecked)
        }
        getBinding().headerBinding.editButton.text = LocalizedLabels.translate("edit")
        getBinding().headerBinding.editButton.setOnClickListener {
            onEditToggled(it)
        }

        jobs = presenter.companyJobs
        jobCount = jobs.size

        // An empty list hides all list-related views, including the edit button made visible in
        // `onCreateView`.
        if(jobs.isEmpty()) {
            setJobViewsVisibility(View.GONE)
        }
        // Adapter results are routed to `handleJobResult`.
        adapter = JobCodeAdapter(context!!, jobs as MutableList<CompanyJobResponse>, { callback: JobAdapterCallback ->
            handleJobResult(callback)
        })
        getBinding().recyclerView.adapter = adapter
        getBinding().searchEditText.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(s.isNullOrEmpty()) {
                    // An empty query removes the keyboard padding and re-arms `paddingPending`.
                    getBinding().detailLayout.setPadding(0, 0, 0, 0)
                    paddingPending = true
                } else {
                    if(paddingPending) {
                        // Adds 350 dp of bottom padding, converted to pixels, on the first
                        // non-empty keystroke only.
                        getBinding().detailLayout.setPadding(0, 0, 0, KeyboardUtils.dpToPx(350f, context!!))
                        paddingPending = false
                    }
                }
                // Case-insensitive substring match using `Locale.ROOT`. For example, the query
                // "AB" matches "Cabin". An empty query matches every job and restores the full
                // list.
                val filteredList = jobs.filter { job -> job.name!!.lowercase(Locale.ROOT).contains(s.toString().lowercase(Locale.ROOT)) }
                adapter.updateItems(filteredList.toList())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        getBinding().editIcon.setOnClickListener{ onClearSearch(it) }
        // Re-reads the job list so that later filtering uses the presenter's latest data.
        getBinding().searchEditText.setOnClickListener{ reloadJobs(it) }
        getBinding().secondLabel.setOnClickListener {  onAddJobClicked(it) }
        getBinding().editText.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
    }

    fun showPlanExpiredDialog() {
        PlanExpiredDialog.newInstance().show(childFragmentManager, "PlanExpiredDialog")
    }

    // Only the Done action submits; returning false leaves the IME's default handling in place.
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            submitNewJob()
        }
        return false
    }

    // Invalid input leaves the add field open and unchanged. On success, the trimmed name is sent
    // to the presenter, and the field is reset, edit mode is left and the "add" row is restored.
    // The new row appears only when `onJobAdded` is called.
    private fun submitNewJob() {
        if(isValidNewJobName(binding!!.editText)) {
            val request = UpdateNameRequest(binding!!.editText.getText()!!.trim().toString())
            presenter.createCompanyJob(request)
            binding!!.editText.setText("")
            binding!!.editText.clearFocus()
            KeyboardUtils.hideKeyboard(context!!, binding!!.root.windowToken)
            editMode = false
            getBinding().headerBinding.editButton.text = LocalizedLabels.translate("edit")
            adapter.setEditMode(editMode)
            getBinding().thirdLabel.showView()
            getBinding().imageView.showView()
            getBinding().editText.hideView()
            getBinding().secondLabel.hideView()
        }
    }

    private fun onAddJobClicked(view: View) {
        submitNewJob()
        // Logged on every click, including when validation rejects the name.
        AnalyticsLogger.logEvent(TrackingEvent.ADD_JOB_CODE)
    }

    private fun onBackClicked(view: View) {
        KeyboardUtils.hideKeyboard(context!!, binding!!.getRoot().windowToken)
        activity?.onBackPressed()
    }

    private fun onUpgradeButtonClicked(view: View) {
        showPlanExpiredDialog()
    }

    private fun onTrialBannerClicked(view: View) {
       showPlanExpiredDialog()
    }

    private fun reloadJobs(view: View) {
        jobs = presenter.companyJobs
    }

    private fun onClearSearch(view: View) {
        binding!!.searchEditText.clearFocus()
        binding!!.searchEditText.text?.clear()
        KeyboardUtils.hideKeyboard(context!!, binding!!.root.windowToken)
    }

    // If `isSuccess` is true, the job is saved under its current name; otherwise the presenter is
    // given the job with its adapter position.
    private fun handleJobResult(callback: JobAdapterCallback) {
        if(callback.isSuccess) {
            presenter.updateCompanyJob(callback.job,
                UpdateNameRequest(callback.job.name!!))
        } else {
            presenter.updateCompanyJobAt(callback.job, callback.index)
        }
    }


    // Flips the header label between "done" and "edit" and passes the new mode to the adapter.
    private fun onEditToggled(view: View) {

        editMode = !editMode
        if(editMode) {
            getBinding().headerBinding.editButton.text = LocalizedLabels.translate("done")
        } else {
            getBinding().headerBinding.editButton.text = LocalizedLabels.translate("edit")
        }
        adapter.setEditMode(editMode)
        KeyboardUtils.hideKeyboard(context!!, binding!!.root.windowToken)
    }

    private fun onRequireJobToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        // Without a company job, the paywall sheet is shown and the switch is forced back off.
        if(!presenter.hasCompanyJob()) {
            showPaywallSheet(parentFragmentManager, presenter.companyId)
            buttonView!!.isChecked = false
            return
        }
        jobs = presenter.companyJobs
        // Enabling is refused while the list is empty: the switch reverts and a snackbar explains
        // why.
        if(isChecked && jobs.isEmpty()) {
            getBinding().sectionBinding.requireJobSwitch.isChecked = false
            App.getInstance().eventBus.post(SnackbarEvent(false,
                LocalizedLabels.translate("add_at_least_one_job_code_to_enable_require_job_in_clock_in")))
            return
        }
        // The local settings are updated and persisted before the global feature flag is changed.
        companySettings.isRequireJobsOnClockIn = isChecked
        persistCompanySettings()
        FeatureFlags.isRequireJobsOnClockIn = isChecked
        AnalyticsLogger.logEvent(TrackingEvent.REQUIRE_JOB_CODE)
    }

    // Blank input returns false with no message. A trimmed name that matches an existing cached
    // name case-insensitively (e.g. "Site A" against "site a") shows a toast and returns false.
    private fun isValidNewJobName(editText: EditText): Boolean {
        if(editText.text.trim().isNotEmpty()) {
            val newName = editText.text.trim().toString()
            if(null != jobs.find { it.name.equals(newName, true) }
            ) {
                if (context != null) context!!.showToast(
                    LocalizedLabels.translate("name_has_already_been_used_job_code"))
                return false
            }

            return true
        }
        return false
    }

    // Saves through the presenter, then schedules a settings sync; the sync is skipped when no
    // context is attached.
    private fun persistCompanySettings() {
        presenter.updateCompanySettings(companySettings)
        context?.let { WorkScheduler.scheduleSyncCompanySettings(it) }
    }

    // Removes the row and decrements the count. At zero it hides the list views, unchecks the
    // switch, clears both the setting and the feature flag, and persists the settings.
    override fun onJobDeleted(position: Int) {
        jobs = presenter.companyJobs
        adapter.removeItem(position)
        jobCount--

        if(jobCount == 0) {
            setJobViewsVisibility(View.GONE)
            getBinding().sectionBinding.requireJobSwitch.isChecked = false
            companySettings.isRequireJobsOnClockIn = false
            FeatureFlags.isRequireJobsOnClockIn = false
            persistCompanySettings()
        }
    }

    // Shows the list views again, since the list may have been hidden while empty.
    override fun onJobAdded(companyJob: CompanyJobResponse) {
        jobs = presenter.companyJobs
        adapter.addItem(companyJob)
        setJobViewsVisibility(View.VISIBLE)
        jobCount++
        if(null != resultCallback && null != requestCode) {
            // When both `resultCallback` and `requestCode` are set, adding a job reports
            // `requestCode` through `resultCallback` and then leaves the screen.
            resultCallback!!.onDelete(requestCode!!)
            activity?.onBackPressed()
        }
    }

    // Toggles every list-related view together, including the header edit button.
    private fun setJobViewsVisibility(visibilityFlag: Int) {
        getBinding().firstLabel.visibility = visibilityFlag
        getBinding().firstDivider.visibility = visibilityFlag
        getBinding().recyclerView.visibility = visibilityFlag
        getBinding().secondDivider.visibility = visibilityFlag
        getBinding().headerBinding.editButton.visibility = visibilityFlag
        getBinding().searchEditText.visibility = visibilityFlag
        getBinding().editIcon.visibility = visibilityFlag
    }

    override fun onItemChanged(position: Int) {
        adapter.updateItem(position)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }


    companion object Factory {
        /**
         * Attaches an empty argument bundle; `newInstance` returns the same result.
         */
        fun create(): JobsFragment {
            val fragment = JobsFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(): JobsFragment = create()
    }



}
