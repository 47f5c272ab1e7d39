/*
 * Lists the company's time-off codes with entry points to add a new code or edit an existing one,
 * plus an upgrade banner for unsubscribed users. setupViews builds the screen and attaches one
 * adapter. It also observes the view model's result LiveData, and onTimeOffsLoaded pushes each
 * emitted list into that adapter. onResume requests a fresh list, so codes changed in
 * AddEditTimeOffActivity show again on return.
 */
package tech.branozo.atto.ui.accountSetup.personalization.timeoff

import adapters.TimeOffAdapter
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.solvinia.chat.utils.extensions.visibleOrGone
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.ui.binding.ListLayoutBinding
import app.extensions.hideView
import app.extensions.normalizeWords
import app.timeoff.RallaVelViewModel
import plan.PlanExpiredDialog
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.ui.accountSetup.personalization.timeoff.addedit.AddEditTimeOffActivity
import javax.inject.Inject

class TimeOffActivity : BaseActivity() {
    /**
     * Set in setupViews and cleared in onDestroy; the binding getter throws outside that window.
     */
    private var _binding: ListLayoutBinding? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily through the injected factory, so it must not be used before injection.
     */
    private val viewModel: RallaVelViewModel by lazy { createViewModel() }

    private val binding: ListLayoutBinding
        get() = _binding!!

    private fun createViewModel(): RallaVelViewModel {
        return ViewModelProvider(this, viewModelFactory).get(RallaVelViewModel::class.java)
    }

    override fun setupViews() {
        _binding = ListLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.text = LocalizedLabels.translate("add_time_off_code").normalizeWords()
        binding.textView.text = LocalizedLabels.translate("time_off_codes").normalizeWords()
        binding.title.setOnClickListener(::onAddTimeOffClicked)
        binding.header.titleText.text = LocalizedLabels.translate("time_off")
        binding.header.backButton.setOnClickListener(::onBackClicked)
        binding.header.txtEdit.visibility = View.VISIBLE
        if (!FeatureFlags.isSubscribed()) {
            binding.header.upgradeContainer.visibility = View.VISIBLE
        }
        binding.header.upgradeButton.text = LocalizedLabels.translate("upgrade_btn")
        binding.header.trialExpiredText.text = LocalizedLabels.translate("trial_expired")
        binding.header.upgradeButton.setOnClickListener(::onUpgradeClicked)
        binding.header.trialExpiredButton.setOnClickListener(::onTrialExpiredClicked)
        binding.header.txtEdit.hideView()
        // The adapter starts empty and is captured by the observer below, which replaces its items
        // on every emission instead of creating a new adapter.
        val adapter = TimeOffAdapter(this, mutableListOf()) { openTimeOffEdit(it) }
        this.binding.rcvPTOCodes.adapter = adapter
        viewModel.resultLiveData.observe(this,
            Observer { onTimeOffsLoaded(adapter, it) })
    }

    private fun onAddTimeOffClicked(view: View) {
        startActivity(Intent(this, AddEditTimeOffActivity::class.java))
    }

    private fun onBackClicked(view: View) {
        // Hides the soft keyboard for the container's window before going back.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.container.windowToken, 0)
        onBackPressed()
    }

    private fun onUpgradeClicked(view: View) {
        showPlanExpiredDialog()
    }

    private fun onTrialExpiredClicked(view: View) {
        showPlanExpiredDialog()
    }

    private fun openTimeOffEdit(timeOff: RallaVelResponse) {
        // Codes without a companyId are ignored when tapped and never open the editor.
        if (timeOff.companyId != null) {
            val intent = Intent(this, AddEditTimeOffActivity::class.java)
            intent.putExtra("timeOff", timeOff)
            startActivity(intent)
        }
    }

    private fun onTimeOffsLoaded(adapter: TimeOffAdapter, timeOffs: List<RallaVelResponse>) {
        // An empty list passes false to visibleOrGone for both the section title and the list; a
        // non-empty list passes true.
        if (timeOffs.isEmpty()) {
            updateCodesVisibility(false)
        } else {
            updateCodesVisibility(true)
        }
        // The adapter gets a mutable copy, so the LiveData's list is not the one it holds.
        adapter.setItems(timeOffs.toMutableList())
    }

    private fun updateCodesVisibility(isTimeOffAvailable: Boolean) {
        binding.textView.visibleOrGone { isTimeOffAvailable }
        binding.rcvPTOCodes.visibleOrGone { isTimeOffAvailable }
    }

    private fun showPlanExpiredDialog() {
        val timeOffDialog: PlanExpiredDialog = PlanExpiredDialog.newInstance()
        timeOffDialog.show(supportFragmentManager, "PlanExpiredDialog")
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Fetched on every resume, including the first, which triggers the initial load.
        viewModel.fetchPtoList()
    }
}
