/*
 * Provides the screen for creating, renaming, retyping or deleting a time off code. setupViews
 * inflates the binding, labels the views, fills the type picker from
 * TimeClockHelper.paidStatusOptions and subscribes to the view model's list and UI event streams.
 * onResume then calls fetchPtoList, and each list it emits runs populateForm. populateForm chooses
 * edit or create mode by whether the intent carries a "timeOff" parcelable, and wires up the save
 * button, name watcher and picker listener. Save and delete go through the view model: a Success
 * event leaves the screen, and an Error hides the progress bar and posts an error snackbar event.
 */
package tech.branozo.atto.ui.accountSetup.personalization.timeoff.addedit

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.shawnlin.numberpicker.NumberPicker
import app.common.resource.UiMessage
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.ui.binding.DetailScreenBinding
import app.dialog.ConfirmDialog
import events.SnackbarEvent
import app.extensions.showView as show
import app.extensions.showInfoSnackbar
import net.cachapa.expandablelayout.ExpandableLayout
import res.R
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.network.request.CreateUpdateTimeOffRequest
import app.timeoff.RallaVelViewModel
import utils.KeyboardUtils
import java.util.Locale
import javax.inject.Inject

class AddEditTimeOffActivity : BaseActivity() {

    /**
     * Lazy, so viewModelFactory is only read on first access; touching viewModel before the
     * factory is injected makes the lateinit throw.
     */
    private val viewModelLazy by lazy{ createViewModel()}

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: DetailScreenBinding? = null
    /**
     * Throws a NullPointerException if used before setupViews inflates the binding or after
     * onDestroy clears it.
     */
    private val requireBinding: DetailScreenBinding get() {
        return binding!!
    }
    private val viewModel get() = viewModelLazy

    /**
     * Receives the layout's state from before the toggle, so a collapsed layout that is about to
     * open turns the arrow to -180 degrees and an expanded one turns it back to 0.
     */
    private fun rotateArrow(isExpanded: Boolean, expandIcon: ImageView) {
        if (!isExpanded) {
            expandIcon.animate().rotation(-180f).start()
        } else {
            expandIcon.animate().rotation(0f).start()
        }
    }

    private fun createViewModel(): RallaVelViewModel {
        return ViewModelProvider(this, viewModelFactory)[RallaVelViewModel::class.java]
    }

    override fun setupViews() {
        binding = DetailScreenBinding.inflate(layoutInflater)
        setContentView(requireBinding.root)

        requireBinding.header.title.text = LocalizedLabels.translate("time_off_details_new")
        requireBinding.header.closeButton.setOnClickListener(::onCloseClicked)
        requireBinding.edtAddPTO.hint = LocalizedLabels.translate("time_off_code_name_new")
        requireBinding.txtRemoveTimeOffCode.text = LocalizedLabels.translate("remove_time_off_code_new")
        requireBinding.typeLabel.text = LocalizedLabels.translate("type")

        // Looked up by id rather than through the binding, so the view must exist in the layout
        // that setContentView just set.
        var typeNumberPicker: NumberPicker = findViewById(R.id.typeNumberPicker)

        typeNumberPicker.apply {
            minValue = 0
            // Picker values are indexes into the option list; with three options the range is 0 to
            // 2.
            maxValue = TimeClockHelper.paidStatusOptions.size - 1
            displayedValues = TimeClockHelper.paidStatusOptions.toTypedArray()
        }
        val expandIcon = requireBinding.imgArrow
        expandIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.arrow))
        val expandableLayout = requireBinding.expandablePicker

        requireBinding.footer.setOnClickListener { onTypeToggleClicked(expandableLayout, expandIcon, it) }

        // The save action starts greyed out and not clickable, and stays so until the name watcher
        // or a type change enables it.
        requireBinding.header.txtEdit.show()
        requireBinding.header.txtEdit.text = LocalizedLabels.translate("save")
        requireBinding.header.txtEdit.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.disabled_text
            )
        )
        requireBinding.header.txtEdit.isClickable = false

        // Every list the view model emits runs populateForm again, and each run re-reads the
        // intent and attaches its listeners again.
        viewModel.resultLiveData.observe(this, Observer {
            populateForm(typeNumberPicker, it)
        })

        viewModel.uiEvents.observe(this, Observer {
            handleUiEvent(it)
        })
    }

    /**
     * Only Success and Error are handled; every other message is ignored.
     */
    private fun handleUiEvent(it: UiMessage) {
        when(it) {
            is UiMessage.Success -> {
                onBackPressed()
            }
            is UiMessage.Error -> {
                requireBinding.progressBar.visibility = View.GONE
                showUnexpectedError()
            }
            else -> {
                //ignore
            }
        }
    }

    private fun populateForm(typeNumberPicker: NumberPicker, rallaVelResponses: List<RallaVelResponse>?) {
        // When present, the screen edits this code; when absent, it creates a new one with the
        // first type preselected.
        val rallaVel: RallaVelResponse? = intent?.getParcelableExtra("timeOff")
        if (rallaVel != null) {
            val filteredTimeOffs = rallaVelResponses?.toMutableList()
            filteredTimeOffs?.remove(rallaVel)
            requireBinding.txtRemoveTimeOffCode.show()
            requireBinding.edtAddPTO.setText(rallaVel.name)

            requireBinding.txtRemoveTimeOffCode.setOnClickListener { confirmRemoveTimeOff(rallaVel, it) }
            // The picker index is zero-based, the time off type one-based
            requireBinding.selectedType.text = TimeClockHelper.paidStatusOptions[rallaVel.type - 1]
            // For example, a stored type of 2 selects picker index 1 and the second option label.
            typeNumberPicker.value = rallaVel.type - 1
        } else {
            requireBinding.selectedType.text = TimeClockHelper.paidStatusOptions[0]
            typeNumberPicker.value = 0
        }

        // The list and edited item are captured now, so the duplicate-name check uses the list
        // from the latest fetch.
        requireBinding.header.txtEdit.setOnClickListener { saveTimeOff(rallaVelResponses, rallaVel, typeNumberPicker, it) }
        requireBinding.edtAddPTO.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null or empty name disables save. Whitespace-only text still enables it, and
                // saveTimeOff rejects it after trimming.
                if (s != null && s.length != 0) {
                    requireBinding.header.txtEdit.setTextColor(
                        ContextCompat.getColor(
                            this@AddEditTimeOffActivity,
                            R.color.enabled_text
                        )
                    )
                    requireBinding.header.txtEdit.isClickable = true
                }  else {
                    requireBinding.header.txtEdit.setTextColor(
                        ContextCompat.getColor(
                            this@AddEditTimeOffActivity,
                            R.color.disabled_text
                        )
                    )
                    requireBinding.header.txtEdit.isClickable = false
                }

            }
        })

        // The picker's own value is passed along; onTypeChanged reads it directly instead of
        // newVal.
        typeNumberPicker.setOnValueChangedListener { picker, oldVal, newVal -> onTypeChanged(typeNumberPicker, picker, oldVal, newVal) }
    }

    private fun onCloseClicked(view: View) {
        // Reports RESULT_OK even though nothing was saved.
        setResult(RESULT_OK)
        finish()
    }

    private fun onTypeToggleClicked(
        expandableLayout: ExpandableLayout,
        expandIcon: AppCompatImageView,
        view: View
    ) {
        rotateArrow(expandableLayout.isExpanded, expandIcon)
        expandableLayout.toggle()
    }

    private fun confirmRemoveTimeOff(rallaVelResponse: RallaVelResponse, view: View) {
        // The lambda passed last calls deleteTimeOff; the button labels are uppercased with the
        // device's default locale.
        val dialog = ConfirmDialog(
            this,
            LocalizedLabels.translate("remove_time_off_code_time_off"),
            LocalizedLabels.translate("remove_time_off_code_description_time_off"),
            LocalizedLabels.translate("cancel").uppercase(Locale.getDefault()),
            LocalizedLabels.translate("delete").uppercase(Locale.getDefault()),
            R.color.dialog_positive
        ) {
            deleteTimeOff(rallaVelResponse)
        }
        dialog.show()
    }

    private fun deleteTimeOff(rallaVel: RallaVelResponse) {
        // The outcome comes back through uiEvents, where Success closes the screen.
        viewModel.deletePto(rallaVel)
    }

    private fun saveTimeOff(rallaVelResponses: List<RallaVelResponse>?, rallaVel: RallaVelResponse?, typeNumberPicker: NumberPicker, view: View) {
        KeyboardUtils.hideKeyboard(this, requireBinding.edtAddPTO.windowToken)
        // Surrounding whitespace is dropped before the name is checked and saved.
        val filteredName = requireBinding.edtAddPTO.text!!.trim().toString()

        // Names are compared ignoring case, so "vacation" matches an existing "Vacation".
        val existentRallaVel = rallaVelResponses?.firstOrNull {
            it.name.equals(filteredName, true)
        }

        // Saves only if the name is non-empty and no code has it, or the code that has it is the
        // one being edited. Renaming id 5 from "Vacation" to "VACATION" matches itself and passes.
        // An empty name also reaches the else branch and shows the already-used message.
        if (filteredName.isNotEmpty() && (existentRallaVel == null || existentRallaVel.id == rallaVel?.id)) {
            requireBinding.progressBar.show()

            // Converts the zero-based picker index to the one-based type, so index 0 is sent as
            // type 1.
            val updateTimeOffRequest = CreateUpdateTimeOffRequest(filteredName, typeNumberPicker.value + 1)

            if (rallaVel == null) {
                viewModel.createPto(updateTimeOffRequest)
            } else {
                // Changes the parcelable read from the intent in place, so a later populateForm
                // run shows the new name and type.
                rallaVel.name = filteredName
                rallaVel.type = typeNumberPicker.value + 1

                // Edit mode requires the item to carry an id; a null id throws here.
                viewModel.updatePto(rallaVel.id!!, updateTimeOffRequest)
            }
        } else {
            showMessage(LocalizedLabels.translate("time_off_code_already_is_used"), null, Snackbar.LENGTH_SHORT)
        }
    }

    private fun onTypeChanged(
        typeNumberPicker: NumberPicker,
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        requireBinding.selectedType.text = TimeClockHelper.paidStatusOptions[typeNumberPicker.value]
        // Can only enable save here. It never disables it, because changing the type never empties
        // the name.
        if (requireBinding.edtAddPTO.text!!.trim().toString().trim().toString().isNotEmpty()) {
            requireBinding.header.txtEdit.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.enabled_text
                )
            )
            requireBinding.header.txtEdit.isClickable = true
        }
    }

    private fun showUnexpectedError() {
        // Posts to the application event bus instead of showing the snackbar itself; something
        // listening on that bus displays it.
        App.instance.eventBus.post(
            SnackbarEvent(
                false,
                LocalizedLabels.translate("an_unexpected_error_occurred"),
                LocalizedLabels.translate("please_try_again")
            )
        )
    }

    private fun showMessage(title: String, message: String?, duration: Int) {
        try {
            // Shows the snackbar after 150 ms on the main looper, and any exception raised while
            // posting is swallowed.
            Handler(Looper.getMainLooper()).postDelayed({ showMessageNow(title, message, duration) }, 150L)
        } catch (ex: Exception) {
        }
    }

    private fun showMessageNow(title: String, message: String?, duration: Int) {
        // This runs after the delay, so it reads the binding at that moment; once onDestroy has
        // cleared it, nothing is shown.
        showInfoSnackbar(this, binding?.rootLayout ?: return, title, message, duration)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, requireBinding throws, and a pending showMessageNow finds a null binding and
        // shows nothing.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, so the list and the form are refreshed each time the
        // screen returns to the foreground.
        viewModel.fetchPtoList()
    }
}
