/*
 * Manages a company's job codes: it lists them, searches them, creates, renames and deletes them,
 * and keeps the "require a job on clock-in" setting consistent with whether any job exists.
 * `initViews` observes three view-model streams. The first delivers the settings and the initial
 * list and calls `setupJobViews`, which builds the adapter and wires all input listeners. Adapter
 * callbacks and the add field call the view model, and its answers come back as `JobCodeEvent`s
 * that update the adapter. The held list `jobCodes` is replaced whenever the jobs stream emits,
 * and `pendingCount` tracks how many jobs exist so the section can collapse when the last one is
 * deleted.
 */
package tech.branozo.atto.ui.accountSetup.personalization.jobcode

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jobs.JobCodeAdapter
import jobs.JobAdapterCallback
import base.BaseActivity
import app.config.FeatureFlags
import app.config.LocalizedLabels
import databinding.ActivityJobCodeBinding
import plan.PlanExpiredDialog
import events.SnackbarEvent
import app.extensions.hideView as gone
import app.extensions.showInfoSnackbar
import app.extensions.showView as visible
import utils.KeyboardUtils
import work.WorkScheduler
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.request.UpdateNameRequest
import tech.branozo.atto.ui.accountSetup.personalization.jobcode.CompanyJobViewModel.JobCodeEvent

class JobCodeActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created on first access, which is the observer setup in `initViews`; `viewModelFactory` must
     * be injected by then, or reading the lateinit property throws.
     */
    private val viewModel by lazy { createViewModel() }

    private lateinit var adapter: JobCodeAdapter

    /**
     * The list that search filtering and the duplicate-name check read; it is replaced by each
     * emission of the jobs stream rather than edited in place here.
     */
    private var jobCodes: List<CompanyJobResponse> = mutableListOf()
    private var binding: ActivityJobCodeBinding? = null
    /**
     * Throws a NullPointerException if used before `initViews` inflates the binding or after
     * `onDestroy` clears it.
     */
    private val localBinding get() = binding!!

    /**
     * True while the search box is empty, so the extra bottom padding is applied once when the
     * first character is typed, not on every keystroke.
     */
    private var paddingReset: Boolean = true
    /**
     * Job count kept in step with create and delete events; reaching zero collapses the job
     * section and switches off require-job.
     */
    private var pendingCount: Int = 0
    private var editMode: Boolean = false
    private lateinit var companySettings: CompanySettingsTable

    override fun initViews() {
        binding = ActivityJobCodeBinding.inflate(layoutInflater)
        setContentView(localBinding.root)

        localBinding.emptyText.text = LocalizedLabels.get("require_job_on_clock_in_description_message_v2")
        localBinding.edtAddNewJob.hint = LocalizedLabels.get("type_job_code")
        localBinding.titleText.text = LocalizedLabels.get("job_codes")
        localBinding.noteInput.hint = LocalizedLabels.get("search_job_codes")
        localBinding.headerInfo.txtTitle.text = LocalizedLabels.get("job_codes")

        localBinding.headerInfo.btnBack.setOnClickListener { onDoneClicked(it) }

        if (!FeatureFlags.isSubscribed()) {
            localBinding.headerInfo.layoutTrialExpired.visibility = VISIBLE
        }
        localBinding.headerInfo.txtTrialExpired.text = LocalizedLabels.get("trial_expired")
        localBinding.headerInfo.btnUpgrade.text = LocalizedLabels.get("upgrade_btn")
        localBinding.headerInfo.btnUpgrade.setOnClickListener { onUpgradeClicked(it) }
        localBinding.headerInfo.btnTrialInfo.setOnClickListener { onTrialBannerClicked(it) }
        localBinding.txtAddJobCode.setOnClickListener { showAddJobField(it) }
        localBinding.headerInfo.txtEdit.visibility = VISIBLE
        localBinding.footer.txtRequireJob.text = LocalizedLabels.get("require_a_job_on_clock_in")

        // All three streams are observed with this activity as lifecycle owner, so callbacks stop
        // once it is destroyed.
        viewModel.loadSettingsAndJobs().observe(this) { res -> onJobDataLoaded(res) }
        viewModel.getJobs().observe(this) { list -> onJobListLoaded(list) }
        viewModel.getEvents().observe(this) { event -> onJobStateChanged(event) }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the view hierarchy; a delayed snackbar that runs after
        // this point is skipped.
        binding = null
    }

    /**
     * Must run before any listener that touches `companySettings`, since that property is lateinit
     * and is first assigned here.
     */
    private fun onJobDataLoaded(res: Pair<CompanySettingsTable, List<CompanyJobResponse>>) {
        companySettings = res.first
        jobCodes = res.second

        setupJobViews()
    }

    private fun onJobListLoaded(list: List<CompanyJobResponse>) {
        jobCodes = list
    }

    private fun onJobStateChanged(event: JobCodeEvent) {
        // Hides the progress bar shown by `handleJobCodeResult` or `saveJobCode`, whichever event
        // arrives.
        localBinding.progressBar.gone()
        when (event) {
            is JobCodeEvent.OnAddJob -> onJobCreated(event.companyJobResponse)
            is JobCodeEvent.OnDeleteJob -> onJobDeleted(event.position)
            is JobCodeEvent.OnJobUpdated -> {}
            is JobCodeEvent.EnableDelete -> refreshItemAt(event.position)
            is JobCodeEvent.OnSettingsSaved -> WorkScheduler.scheduleSyncCompanySettings(this)
        }
    }

    private fun setupJobViews() {
        // The switch is set before its listener is attached, so showing the stored value does not
        // trigger a save.
        localBinding.footer.switchRequireJob.isChecked = companySettings.isRequireJobsOnClockIn
        localBinding.footer.switchRequireJob.setOnCheckedChangeListener { btn, checked ->
            onRequireJobToggled(btn, checked)
        }

        localBinding.headerInfo.txtEdit.text = LocalizedLabels.get("edit")
        localBinding.headerInfo.txtEdit.setOnClickListener { onEditToggled(it) }

        viewModel.loadJobs()
        // Counted from the list delivered with the settings; the `loadJobs` call above does not
        // change `jobCodes` until its stream emits.
        pendingCount = jobCodes.size
        if (jobCodes.isEmpty()) {
            setJobSectionVisibility(GONE)
        }

        // The adapter reports each row edit or delete through this callback.
        adapter = JobCodeAdapter(this, jobCodes as MutableList<CompanyJobResponse>) { result ->
            handleJobCodeResult(result)
        }
        localBinding.list.adapter = adapter

        localBinding.noteInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Typing "a" adds 350 dp of bottom padding, typing "ab" leaves it alone, and
                // clearing back to empty removes it.
                if (s.isNullOrEmpty()) {
                    localBinding.content.setPadding(0, 0, 0, 0)
                    paddingReset = true
                } else if (paddingReset) {
                    localBinding.content.setPadding(0, 0, 0, KeyboardUtils.dpToPx(350f, this@JobCodeActivity))
                    paddingReset = false
                }

                val searchText = s.toString()
                // Case-insensitive substring match over the held list: "dr" matches both "Driver"
                // and "HYDRO". A job with a null name throws here.
                val result = ArrayList(jobCodes.filter { it.name!!.lowercase().contains(searchText.lowercase()) })
                adapter.updateList(result)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        localBinding.filterIcon.setOnClickListener { clearSearch(it) }
        localBinding.noteInput.setOnClickListener { onSearchFocus(it) }
        localBinding.txtAddJob.setOnClickListener { onSaveClicked(it) }
        localBinding.edtAddNewJob.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
            // Returning false leaves the action unconsumed, so the framework's default handling
            // for it still runs.
            false
        }
    }

    private fun onTrialBannerClicked(view: View?) {
        showPlanExpiredDialog()
    }

    private fun onRequireJobToggled(btn: CompoundButton?, checked: Boolean) {
        viewModel.loadJobs()
        // The check uses `jobCodes` as currently held. Resetting the switch to false fires this
        // listener again with `checked` false, which takes the else branch and saves false.
        if (checked && jobCodes.isEmpty()) {
            localBinding.footer.switchRequireJob.isChecked = false
            App.instance.eventBus.post(SnackbarEvent(
                false,
                LocalizedLabels.get("add_at_least_one_job_code_to_enable_require_job_in_clock_in")
            ))
        } else {
            // The setting is saved before the global flag is updated.
            companySettings.isRequireJobsOnClockIn = checked
            saveCompanySettings()
            FeatureFlags.isRequireJobsOnClockIn = checked
        }
    }

    private fun onDoneClicked(view: View?) {
        KeyboardUtils.hideKeyboard(this, localBinding.rootLayout.windowToken)
        // Tells the caller the screen ended normally before it closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onUpgradeClicked(view: View?) {
        showPlanExpiredDialog()
    }

    private fun onEditToggled(view: View?) {
        editMode = !editMode
        if (editMode) {
            localBinding.headerInfo.txtEdit.text = LocalizedLabels.get("done")
        } else {
            localBinding.headerInfo.txtEdit.text = LocalizedLabels.get("edit")
        }
        // The adapter switches its rows into or out of edit mode to match the label.
        adapter.setEditMode(editMode)
        KeyboardUtils.hideKeyboard(this, localBinding.rootLayout.windowToken)
    }

    private fun createViewModel(): CompanyJobViewModel {
        return ViewModelProvider(this, viewModelFactory)[CompanyJobViewModel::class.java]
    }

    private fun handleJobCodeResult(result: JobAdapterCallback) {
        localBinding.progressBar.visible()
        // `isUpdate` selects a rename using the name already on the job object; otherwise the job
        // and its row position are sent for deletion.
        if (result.isUpdate) {
            val updatedName = result.job.name!!
            viewModel.updateJob(result.job, UpdateNameRequest(updatedName))
        } else {
            viewModel.deleteJob(result.job, result.position)
        }
    }

    private fun onJobCreated(job: CompanyJobResponse) {
        viewModel.loadJobs()
        // The new job is added to the adapter directly; `jobCodes` refreshes only when the jobs
        // stream emits.
        adapter.addItem(job)

        // Needed when this is the first job, because the section is hidden while no job exists.
        setJobSectionVisibility(VISIBLE)

        pendingCount += 1
    }

    private fun onJobDeleted(position: Int) {
        viewModel.loadJobs()
        adapter.removeItem(position)

        pendingCount -= 1
        if (pendingCount == 0) {
            setJobSectionVisibility(GONE)
            // If the switch was on, unchecking it fires `onRequireJobToggled`, which also saves;
            // the lines below then set and save false again.
            localBinding.footer.switchRequireJob.isChecked = false
            companySettings.isRequireJobsOnClockIn = false
            FeatureFlags.isRequireJobsOnClockIn = false
            saveCompanySettings()
        }
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveJobCode()
        }
    }

    private fun onSearchFocus(view: View?) {
        viewModel.loadJobs()
    }

    private fun onSaveClicked(view: View?) {
        saveJobCode()
    }

    private fun saveJobCode() {
        // Nothing happens for a blank or duplicate name, and the add field stays open so it can be
        // edited.
        if (isNameUnique(localBinding.edtAddNewJob)) {
            localBinding.progressBar.visible()

            // Trimmed so that "  Driver " is stored as "Driver", matching how `isNameUnique`
            // compared it.
            val name = localBinding.edtAddNewJob.text!!.trim().toString()
            viewModel.createJob(UpdateNameRequest(name))

            localBinding.edtAddNewJob.setText("")
            localBinding.edtAddNewJob.clearFocus()

            KeyboardUtils.hideKeyboard(this, localBinding.rootLayout.windowToken)

            // Saving a job also leaves edit mode and restores the "add job code" row in place of
            // the input field.
            editMode = false
            localBinding.headerInfo.txtEdit.text = LocalizedLabels.get("edit")
            adapter.setEditMode(editMode)

            localBinding.txtAddJobCode.visible()
            localBinding.imgAddJobCode.visible()
            localBinding.edtAddNewJob.gone()
            localBinding.txtAddJob.gone()
        }
    }

    private fun isNameUnique(editText: EditText): Boolean {
        // A blank or whitespace-only entry is rejected silently, without a message.
        if (editText.text.trim().isEmpty()) {
            return false
        }

        val nameStr = editText.text.trim().toString()
        // Exact, case-sensitive comparison against the trimmed entry, so "driver" is accepted when
        // "Driver" already exists.
        val field = jobCodes.firstOrNull {
            it.name == nameStr
        }
        if (field != null) {
            showMessage(LocalizedLabels.get("name_has_already_been_used_job_code"), null, -1)
            return false
        }
        return true
    }

    private fun clearSearch(view: View) {
        localBinding.noteInput.clearFocus()
        localBinding.noteInput.text?.clear()

        KeyboardUtils.hideKeyboard(this, localBinding.rootLayout.windowToken)
    }

    /**
     * The title, list, search box, filter icon and edit button are shown or hidden together, since
     * none is useful without jobs.
     */
    private fun setJobSectionVisibility(visibility: Int) {
        localBinding.titleText.visibility = visibility
        localBinding.overlay.visibility = visibility
        localBinding.list.visibility = visibility
        localBinding.spacer.visibility = visibility
        localBinding.headerInfo.txtEdit.visibility = visibility
        localBinding.noteInput.visibility = visibility
        localBinding.filterIcon.visibility = visibility
    }

    private fun showAddJobField(view: View) {
        localBinding.txtAddJobCode.gone()
        localBinding.imgAddJobCode.gone()
        localBinding.edtAddNewJob.visible()

        localBinding.txtAddJob.visible()
        // Focus is requested before the keyboard is shown so that the keyboard targets this field.
        localBinding.edtAddNewJob.requestFocus()
        KeyboardUtils.showKeyboard(localBinding.edtAddNewJob, this)
    }

    private fun saveCompanySettings() {
        viewModel.saveCompanySettings(companySettings)
    }

    private fun showPlanExpiredDialog() {
        val dialog = PlanExpiredDialog.newInstance()
        dialog.show(supportFragmentManager, "PlanExpiredDialog")
    }

    private fun showMessage(title: String, message: String?, type: Int) {
        try {
            // Shown 150 ms later on the main thread; any exception thrown while posting is
            // swallowed.
            Handler(Looper.getMainLooper()).postDelayed(
                { showDelayedMessage(title, message, type) },
                150L
            )
        } catch (e: Exception) {
        }
    }

    private fun showDelayedMessage(title: String, message: String?, type: Int) {
        // Skips the snackbar if the activity was destroyed during the delay and the binding has
        // been cleared.
        val root = binding?.rootLayout ?: return
        showInfoSnackbar(this, root, title, message, type)
    }

    private fun refreshItemAt(position: Int) {
        // Redraws one row after the view model reports that its delete state changed.
        adapter.refreshItem(position)
    }
}
