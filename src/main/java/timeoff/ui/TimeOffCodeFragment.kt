/*
 * Form screen for creating or editing a time-off code, with a name field, a type picker built from
 * TimeClockHelper.paidStatusOptions and, when editing, a remove action. onViewCreated reads the
 * "timeOff" argument (the code being edited, absent when creating) and "companyPTOs" (existing
 * codes). On save it checks the name case-insensitively against those codes, then asks the
 * presenter to create or update. The binding exists only between onCreateView and onDestroy, and
 * presenter results come back through onDismissRequested and onError.
 */
package timeoff.ui

import utils.KeyboardUtils
import app.listeners.DeleteListener
import events.SnackbarEvent
import analytics.AnalyticsLogger.logEvent
import analytics.TrackingEvent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.dialog.ConfirmDialog
import app.extensions.showView
import app.res.DrawableRes
import app.res.StringRes
import app.ui.base.PresenterFragment
import app.ui.binding.ExpandableFormBinding2
import rallavel.RallaVelActions
import rallavel.RallaVelView
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.network.request.CreateUpdateTimeOffRequest

class TimeOffCodeFragment(): PresenterFragment<RallaVelActions>(), RallaVelView {
    private var binding: ExpandableFormBinding2? = null
    private var selectedId: Int? = null
    private var listener: DeleteListener? = null

    /**
     * Receives the layout's isExpanded value read before toggling, so a closed layout about to
     * open turns the arrow to -180 degrees and an open one about to close turns it back to 0.
     */
    private fun rotateArrow(isCollapsed: Boolean, icon: ImageView) {
        if (!isCollapsed)
            icon.animate().rotation(-180f).start()
        else
            icon.animate().rotation(0f).start()
    }

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroy has cleared
     * binding.
     */
    private val requireBinding : ExpandableFormBinding2
        get() = binding!!

    /**
     * Goes back once through the activity; the nested block adds a delete callback and a second
     * back step only when both listener and selectedId hold values.
     */
    override fun onDismissRequested() {
        activity?.onBackPressed()
        listener?.let {
            selectedId?.let {
                listener?.onDelete(it)
                activity?.onBackPressed()
            }
        }
    }

    override fun onCreateView (inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ExpandableFormBinding2.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Reports a failed request by posting a snackbar event with a translated error title and retry
     * hint on the app event bus.
     */
    override fun onError() {
        val locale = LocalizedLabels
        App.instance.eventBus.post(SnackbarEvent(success = true, title = locale.translate("an_unexpected_error_occurred"), description = locale.translate("please_try_again")))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val locale = LocalizedLabels
        val timeClockHelper = TimeClockHelper

        // Set title
        requireBinding.headerBinding.title.text = locale.translate("time_off_details_new")
        requireBinding.headerBinding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        //Time off name
        requireBinding.editText.hint = locale.translate("time_off_code_name_new")
        //Remove time off
        requireBinding.firstLabel.text = locale.translate("remove_time_off_code_new")

        //Type
        requireBinding.secondLabel.text = locale.translate("type")
        val typePicker = requireBinding.sectionBinding.typePicker
        typePicker.setMinValue(0)
        // The picker range runs from 0 to size - 1, so each picker index maps to one paid-status
        // option; with 3 options the range is 0 to 2.
        typePicker.setMaxValue(timeClockHelper.paidStatusOptions.size - 1)
        typePicker.setDisplayedValues(timeClockHelper.paidStatusOptions.toTypedArray<String>())
        val timeOff = arguments?.getParcelable<RallaVelResponse>("timeOff")
        val timeOffs = arguments?.getParcelableArrayList<RallaVelResponse>("companyPTOs")
        if (timeOff != null) {
            // Drops the code being edited from the duplicate-name check so saving it under its own
            // name is allowed. This relies on RallaVelResponse equality matching the list entry.
            timeOffs?.remove(timeOff)
            // The remove label is shown only in edit mode, because a new code has nothing to
            // delete.
            requireBinding.firstLabel.showView()
            requireBinding.editText.setText(timeOff.name)
            requireBinding.firstLabel.setOnClickListener {
                // The dialog's final lambda runs presenter.deleteTimeOff only when the user
                // confirms.
                ConfirmDialog(requireContext(), locale.translate("remove_time_off_code_time_off"), locale.translate("remove_time_off_code_description_time_off"), locale.translate("cancel").uppercase(), locale.translate("delete").uppercase(), StringRes.text_destructive, { presenter.deleteTimeOff(timeOff) }).show()
            }
            // timeOff.type is treated as 1-based while options and picker indices are 0-based:
            // type 2 shows option index 1, and type 0 would index -1 and throw.
            requireBinding.thirdLabel.text = timeClockHelper.paidStatusOptions[timeOff.type - 1]
            typePicker.setValue(timeOff.type - 1)
        } else {
            // A new code starts on the first option, index 0, which is sent as type 1 when saved.
            requireBinding.thirdLabel.text = timeClockHelper.paidStatusOptions[0]
            typePicker.setValue(0)
        }
        val imgArrow = requireBinding.iconView.also {
            it.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableRes.ic_arrow))
        }
        val expandableLayout = requireBinding.expandableLayout

        // rotateArrow reads isExpanded before toggle() runs, so the arrow turns toward the state
        // the layout is moving into.
        requireBinding.detailLayout.setOnClickListener {
            rotateArrow(expandableLayout.isExpanded, imgArrow)
            expandableLayout.toggle()
        }
        // Changing the type also enables save when the trimmed name is non-empty, so an existing
        // code can be saved after only its type has changed.
        typePicker.setOnValueChangedListener { _, _, _ ->
            requireBinding.thirdLabel.text = timeClockHelper.paidStatusOptions[typePicker.value]
            val timeOffName = requireBinding.editText.text!!.trim().toString()
            if (timeOffName.isNotEmpty()) {
                requireBinding.headerBinding.saveButton.setTextColor(ContextCompat.getColor(requireContext(), StringRes.text_enabled))
                requireBinding.headerBinding.saveButton.isClickable = true
            }
        }
        // Click save button
        requireBinding.headerBinding.saveButton.setOnClickListener {
            // Hides the keyboard before validation, so it is closed whether or not the name
            // passes.
            KeyboardUtils.hideKeyboard(requireContext(), requireBinding.editText.windowToken)
            logEvent(TrackingEvent.ADD_TIME_OFF_CODE)
            var name: String? = requireBinding.editText.text!!.trim().toString()
            // Any existing code with the same name ignoring case, for example "Vacation" against
            // "vacation", turns name into null. A blank name or an absent companyPTOs list also
            // gives null.
            name =  if (name != null && name.trim().isNotEmpty() && timeOffs != null) {
                val exist = timeOffs.any { it.name.equals(name, ignoreCase = true) }
                if (exist) null else name
            } else {
                null
            }

            if (name != null) {
                if (timeOff == null) {
                    // The progress bar is shown only on the create path.
                    requireBinding.progressBar.showView()
                    // Sends the untrimmed field text and picker index + 1, which converts back to
                    // the 1-based type: picker index 0 becomes type 1.
                    presenter.createTimeOff(CreateUpdateTimeOffRequest(requireBinding.editText.text.toString(), typePicker.value + 1))
                } else {
                    // Edit mode changes the parcelled timeOff in place, then passes it together
                    // with the request to updateTimeOff.
                    timeOff.name = requireBinding.editText.text.toString()
                    timeOff.type = typePicker.value
                    presenter.updateTimeOff(timeOff, CreateUpdateTimeOffRequest(requireBinding.editText.text.toString(), typePicker.value + 1))
                }
            } else {
                // Shown for every null name: duplicates, blank names and a missing companyPTOs
                // list.
                App.instance.eventBus.post(SnackbarEvent(success = true, title = locale.translate("time_off_code_already_is_used"), description = null))
            }
        }
        requireBinding.headerBinding.saveButton.showView()
        requireBinding.headerBinding.saveButton.text = locale.translate("save")
        // Save starts visible but disabled; the text watcher and the type picker are what enable
        // it.
        requireBinding.headerBinding.saveButton.setTextColor(ContextCompat.getColor(requireContext(), StringRes.text_disabled))
        requireBinding.headerBinding.saveButton.isClickable = false

        requireBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text enables save, including spaces only, and such a name is then
                // rejected at save because it is trimmed there; clearing the field disables save
                // again.
                if (!s.isNullOrEmpty()) {
                    requireBinding.headerBinding.saveButton.setTextColor(ContextCompat.getColor(requireContext(), StringRes.text_enabled))
                    requireBinding.headerBinding.saveButton.isClickable = true
                } else {
                    requireBinding.headerBinding.saveButton.setTextColor(ContextCompat.getColor(requireContext(), StringRes.text_disabled))
                    requireBinding.headerBinding.saveButton.isClickable = false
                }
            }

        })
    }

    companion object {
        /**
         * Supplies an empty arguments Bundle, so onViewCreated finds neither timeOff nor
         * companyPTOs and opens in create mode.
         */
        fun newInstance(): TimeOffCodeFragment {
            val timeOffFragment = TimeOffCodeFragment().apply {
                arguments = Bundle()
            }
            return timeOffFragment
        }
    }

}
