/*
 * Screen for adding or editing one pay rate: an hourly rate, an effective-from date and, when job
 * codes are enabled, a job code. The "payRate" argument picks the mode: when present that record
 * is edited and can be deleted, otherwise a new record dated today is built. The rate field, the
 * calendar dialog and the job-code dialog all write into the payRate field, and each change
 * re-runs updateSaveButton to turn the toolbar save action on or off. Add, update and delete go
 * through PayRateViewModel, whose messages LiveData feeds handleState to close the screen or show
 * an error.
 */
package app.payrate

import app.payrate4.JobCodeDialog
import utils.KeyboardUtils
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.common.resource.UiMessage
import app.config.LocalizedLabels
import app.dialog.CalendarDialog
import app.dialog.ConfirmDialog
import events.SnackbarEvent
import app.extensions.convertDate
import app.extensions.formatDate
import app.extensions.hideView
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen
import app.extensions.showView
import app.member.PayRateViewModel
import app.res.R
import app.ui.base.BaseFragment
import app.ui.binding.ProfileFormBinding
import com.squareup.timessquare.CalendarPickerView
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.payrate.PayRateResponse
import tech.branozo.atto.ui.settings.jobs.view.JobsFragment

class PayRateFragment : BaseFragment() {

    /**
     * Must be injected before viewModel is first read, because the lazy delegate below calls
     * createViewModel on first use, which happens in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: PayRateViewModel by lazy { createViewModel() }

    private var _binding: ProfileFormBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!

    /**
     * Working record that every input handler mutates and that is handed to the view model on
     * save; in edit mode it is replaced by the argument object.
     */
    private var payRate = PayRateResponse()
    /**
     * Read from the "enabledJobCodes" argument; when true the job code row is active and save also
     * requires a jobCodeId.
     */
    private var enabledJobCodes = false

    companion object {
        fun newInstance() = PayRateFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text = LocalizedLabels.translate("hourly_rate")
        binding.subtitleText.text = LocalizedLabels.translate("effective_from")
        binding.noteText.text = LocalizedLabels.translate("pay_rate_details_description")
        binding.toolbar.toolbarTitle.text = LocalizedLabels.translate("pay_rate_details")
        binding.toolbar.backButton.setOnClickListener { onBackClick(it) }

        val saveButton = binding.toolbar.txtEdit
        saveButton.showView()
        saveButton.text = LocalizedLabels.translate("save")
        saveButton.isEnabled = false
        saveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorDisabled))

        // Falls back to an empty string when the argument is missing.
        payRate.uid = arguments?.getString("uid") ?: ""
        enabledJobCodes = arguments?.getBoolean("enabledJobCodes") ?: false

        val currentPayRate = arguments?.getParcelable<PayRateResponse>("payRate")
        val payRates = arguments?.getParcelableArrayList<PayRateResponse>("payRates") ?: arrayListOf()

        // The uid is copied onto the incoming record before that record replaces payRate below, so
        // the value read above is kept after the swap.
        currentPayRate?.let {
            it.uid = payRate.uid
        }

        // New-rate mode: today's date is shown as "MMM dd, yyyy" but stored in effectiveFrom as
        // "yyyy-MM-dd", the form the edit branch converts back from.
        if (currentPayRate == null) {
            val date = Calendar.getInstance().time
            binding.statusText.text = date.formatDate("MMM dd, yyyy")
            payRate.effectiveFrom = date.formatDate("yyyy-MM-dd")
        } else {
            // Edit mode: payRate becomes the passed object itself, so later edits mutate that
            // instance directly.
            payRate = currentPayRate
            payRates.remove(payRate)

            // The delete link is shown only when an existing record was passed in.
            binding.txtRemovePayRate.showView()

            binding.editTextRate.setText(payRate.hourlyRate.toString())
            binding.statusText.text =
                payRate.effectiveFrom.convertDate("yyyy-MM-dd", "MMM dd, yyyy")
        }

        binding.editTextRate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                try {
                    if (s?.isNotEmpty() == true) {
                        // toFloat throws on text it cannot parse, such as a lone ".", and the
                        // catch then keeps the previous hourlyRate and skips updateSaveButton; an
                        // emptied field skips the assignment but still runs updateSaveButton,
                        // which disables save.
                        payRate.hourlyRate = binding.editTextRate.text.toString().toFloat()
                    }

                    updateSaveButton()
                } catch (e: Exception) {
                    //ignore
                }
            }
        })

        binding.statusText.setOnClickListener { onDateFieldClick(it) }
        binding.icon.setOnClickListener { onDateIconClick(it) }
        // currentPayRate is captured here and in the save listener: null means the screen adds a
        // rate, non-null means it updates or deletes that one.
        binding.txtRemovePayRate.setOnClickListener { onDeleteClick(currentPayRate, it) }

        saveButton.setOnClickListener { onSaveClick(currentPayRate, it) }

        binding.jobCodeItem.setVisibleWhen { isJobCodeEnabled() }
        if (enabledJobCodes) {
            // Shows the name of the job matching the current jobCodeId; the text is set to null
            // when no job matches.
            binding.dateText.text = viewModel.findCompanyJob(payRate.jobCodeId)?.name
            binding.jobCodeItem.setOnClickListener { onJobCodeClick(it) }
        }

        // Results of add, update and delete arrive here and are handled by handleState.
        viewModel.messages().observe(viewLifecycleOwner) { handleState(it) }
    }

    private fun createViewModel(): PayRateViewModel {
        val factory = ViewModelProvider(this, viewModelFactory)
        return factory.get(PayRateViewModel::class.java)
    }

    private fun updateSaveButton() {
        val date = binding.statusText.toString()
        val button = binding.toolbar.txtEdit
        // Save is enabled when the date string and rate text are non-empty and, if job codes are
        // enabled, a jobCodeId is set; every other case greys it out with textColorDisabled.
        if (date.isNotEmpty() && binding.editTextRate.text.toString().isNotEmpty()) {
            if (enabledJobCodes && payRate.jobCodeId == null) {
                button.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorDisabled))
                button.isEnabled = false
            } else {
                button.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorPay))
                button.isEnabled = true
            }
        } else {
            button.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorDisabled))
            button.isEnabled = false
        }
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onDateFieldClick(view: View) {
        showDatePicker()
    }

    private fun onDateIconClick(view: View) {
        showDatePicker()
    }

    private fun onDeleteClick(payRateItem: PayRateResponse?, view: View) {
        // Only records with a positive id get the confirmation dialog; a null record or an id of 0
        // or less does nothing.
        if ((payRateItem?.id ?: 0) > 0) {
            ConfirmDialog(
                requireContext(),
                LocalizedLabels.translate("delete_pay_rate"),
                LocalizedLabels.translate("delete_pay_rate_question"),
                LocalizedLabels.translate("cancel").uppercase(Locale.getDefault()),
                LocalizedLabels.translate("delete").uppercase(Locale.getDefault()),
                R.color.red,
                { confirmDelete(payRateItem) }).show()
        }
    }

    /**
     * payRateItem is non-null here because onDeleteClick only opens the dialog for a record with a
     * positive id; the progress bar stays until handleState hides it.
     */
    private fun confirmDelete(payRateItem: PayRateResponse?) {
        binding.progressBar.showView()
        viewModel.removeJobCode(payRateItem!!.id)
    }

    private fun onJobCodeClick(view: View) {
        val dialog = JobCodeDialog(requireContext())
        // The dialog receives the locally stored jobs and the current selection; its callbacks
        // either open the jobs screen or apply the chosen job.
        dialog.bind(
            JobCodeDialog.ViewEntity(
                viewModel.getLocalJobs(),
                payRate.jobCodeId,
                { openJobsScreen() },
                { applyJobCode(it) }
            )
        )

        dialog.show()
    }

    private fun openJobsScreen() {
        showJobsFragment()
    }

    private fun showJobsFragment() {
        // The jobs screen is placed into fragmentContainer through this fragment's
        // childFragmentManager under the tag "JobsFragment".
        replaceFragment(
            childFragmentManager,
            R.id.fragmentContainer,
            JobsFragment.create(),
            "JobsFragment",
            true
        )
    }

    private fun applyJobCode(companyJob: CompanyJobResponse?) {
        // A null companyJob clears jobCodeId, which keeps save disabled when job codes are
        // enabled.
        payRate.jobCodeId = companyJob?.id
        binding.dateText.text = viewModel.findCompanyJob(payRate.jobCodeId)?.name

        updateSaveButton()
    }

    private fun onSaveClick(payRateItem: PayRateResponse?, view: View) {
        KeyboardUtils.hideKeyboard(
            requireContext(),
            binding.editTextRate.windowToken
        )

        // The keyboard is hidden and focus cleared before the fields are checked and the request
        // is sent.
        binding.editTextRate.clearFocus()
        if (binding.statusText.text.toString()
                .isNotEmpty() && binding.editTextRate.text.toString().isNotEmpty()
        ) {
            binding.progressBar.showView()
            // With no original record a new rate is added and an analytics event is logged, its
            // type chosen by enabledJobCodes; otherwise the edited record is sent as an update.
            if (payRateItem == null) {
                viewModel.addPayRate(payRate)

                if (enabledJobCodes) {
                    AnalyticsLogger.logEvent(TrackingEvent.ADD_JOB_PAY_RATE)
                } else {
                    AnalyticsLogger.logEvent(TrackingEvent.ADD_DEFAULT_PAY_RATE)
                }
            } else {
                viewModel.updatePayRate(payRate)
            }
        }
    }

    private fun isJobCodeEnabled() = enabledJobCodes

    private fun showDatePicker() {
        // Focus leaves the rate field before the calendar dialog opens.
        binding.editTextRate.clearFocus()

        val dialog = CalendarDialog(
            requireContext(),
            arrayListOf(),
            CalendarPickerView.SelectionMode.SINGLE,
            true,
            title = LocalizedLabels.translate("select_date")
        ) {
            applySelectedDates(it)
        }

        dialog.show()

    }

    private fun applySelectedDates(selectedDatesList: ArrayList<Date>) {
        // Only the first selected date is used; an empty selection returns without changing the
        // field or payRate.
        val selectedDate = if (selectedDatesList.isNotEmpty())
            selectedDatesList.first()
        else return

        binding.statusText.text = selectedDate.formatDate("MMM dd, yyyy")
        // The date is kept in two forms, display text in statusText and "yyyy-MM-dd" in
        // effectiveFrom, matching the formats used in onViewCreated.
        payRate.effectiveFrom = selectedDate.formatDate("yyyy-MM-dd")
        updateSaveButton()
    }

    private fun handleState(state: UiMessage) {
        // The progress bar shown by save or delete is hidden for every message type before the
        // message is handled.
        binding.progressBar.hideView()

        when (state) {
            is UiMessage.Success -> activity?.onBackPressed()
            is UiMessage.Error -> {
                // Uses the server description when present, otherwise the translated errorGeneral
                // text, and posts it as a snackbar on the app event bus.
                val error = state.description ?: LocalizedLabels
                    .translateId(R.string.errorGeneral)

                App.instance.eventBus.event(
                    SnackbarEvent(
                        false,
                        error
                    )
                )
            }
            else -> {}
        }
    }
}
