/*
 * Form for creating a custom break type, or for editing and deleting an existing one. The intent
 * supplies the mode through "createBreak" (true when absent), the break being edited and the list
 * of existing breaks used for duplicate-name checks. The name field and a number picker over the
 * paid-status options set the name and selectedBreakType; the type is 1-based while the picker
 * index is 0-based. Add, update and delete requests go to MibeTraViewModel with the progress bar
 * shown. onUiStateChanged hides the bar and closes the screen on success, or posts a snackbar
 * event on the app event bus on error.
 */
package tech.branozo.atto.ui.accountSetup.personalization.jaltalor

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.breaks.MibeTraViewModel
import com.google.android.material.snackbar.Snackbar
import com.shawnlin.numberpicker.NumberPicker
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.ui.binding.FormScreenBinding2
import app.dialog.ConfirmDialog
import events.SnackbarEvent
import app.extensions.hideView
import app.extensions.showInfoSnackbar
import app.extensions.showView
import javax.inject.Inject
import net.cachapa.expandablelayout.ExpandableLayout
import nordaza.BreakType
import app.res.DrawableRes
import app.res.StringRes
import app.common.resource.UiMessage
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.MibeTraResponse

/**
 * Activity used to add or edit custom break types
 */
class CustomBreakDetailsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var _binding: FormScreenBinding2? = null
    private val binding: FormScreenBinding2 get() = _binding!!
    private lateinit var breakTypeTxt: TextView
    /**
     * 1-based type code that gets saved; the picker displays it at index selectedBreakType - 1,
     * and edit mode overwrites it with the break's type.
     */
    private var selectedBreakType = 1
    private val viewModel: MibeTraViewModel by lazy { createViewModel() }

    override fun setUpView() {
        _binding = FormScreenBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.text = LocalizedLabels.translate("custom_break_type")
        binding.searchInput.hint = LocalizedLabels.translate("break_rule_name")

        binding.header.txtTitle.text = LocalizedLabels.translate("break_type_details")
        binding.header.btnBack.setOnClickListener { handleBackClick(it) }

        binding.submitButton.text = LocalizedLabels.translate("add_break_type")

        binding.footer.typeSelector.pickerHeader.txtLabel.text = LocalizedLabels.translate("type")
        breakTypeTxt = binding.footer.typeSelector.pickerHeader.txtValue

        binding.footer.typeDescription.hideView()

        val customBreak: MibeTraResponse? = intent.getParcelableExtra("customBreak")
        // Existing breaks, used only by the duplicate-name check; when this is null,
        // handleSaveClick never sends a request.
        val mibeTra = intent.getParcelableArrayListExtra<MibeTraResponse>("mibeTra")

        // Edit mode applies only when the extra is present and explicitly false.
        if (!intent.getBooleanExtra("createBreak", true)) {
            // Removes the entry equal to the edited break, so keeping the break's own name is not
            // reported as a duplicate.
            mibeTra?.remove(customBreak)

            if (customBreak != null) {
                binding.submitButton.text = LocalizedLabels.translate("save_changes")
                binding.searchInput.setText(customBreak.name)
                selectedBreakType = customBreak.type
                // This label is only temporary: setUpTypePicker runs afterwards and replaces it
                // with the option text at selectedBreakType - 1.
                when (customBreak.type){
                    BreakType.UNPAID.id -> breakTypeTxt.text = LocalizedLabels.translate("unpaid")

                    else -> breakTypeTxt.text = LocalizedLabels.translate("paid")
                }

                binding.header.txtEdit.apply {
                    text = LocalizedLabels.translate("delete")
                    setTextColor(
                        ContextCompat.getColor(
                        this@CustomBreakDetailsActivity,
                        StringRes.dangerText
                    ))
                    visibility = View.VISIBLE
                    // Delete appears only in edit mode with a break present, and a confirmation
                    // dialog runs before deleteBreak.
                    setOnClickListener { handleDeleteClick(it, customBreak) }
                }
            }
        }

        // The lambda captures this setup's list and break, so later saves check against the list
        // that already excludes the edited entry.
        binding.submitButton.setOnClickListener { handleSaveClick(mibeTra, customBreak, it) }

        // init type picker
        setUpTypePicker()

        viewModel.getUiState().observe(this) { uiMessage ->
            onUiStateChanged(uiMessage)
        }
    }

    // UI Helpers

    private fun setUpTypePicker() {
        binding.footer.typeSelector.pickerHeader.txtLabel.text = LocalizedLabels.translate("type")
        binding.footer.typeSelector.divider.visibility = View.GONE
        val breakTypeImgArrow = binding.footer.typeSelector.pickerHeader.imgArrow
        breakTypeImgArrow.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.arrow))
        val breakTypeExpandableLayout = binding.footer.typeSelector.expandablePicker
        // Each header click flips the expanded state; the arrow is animated from the state before
        // the flip.
        binding.footer.typeSelector.pickerHeader.root.setOnClickListener { toggleTypeList(breakTypeExpandableLayout,breakTypeImgArrow, it) }

        val breakTypePicker = binding.footer.typeSelector.pickerContainer.typePicker
        breakTypePicker.apply {
            minValue = 0
            maxValue = TimeClockHelper.getPaidStatusOptions().size - 1
            // Example: selectedBreakType 2 puts the picker on index 1 and shows the second
            // option's text.
            value = selectedBreakType - 1
            breakTypeTxt.text = TimeClockHelper.getPaidStatusOptions()[selectedBreakType - 1]
            displayedValues = TimeClockHelper.getPaidStatusOptions().toTypedArray()
            setOnValueChangedListener { picker, oldVal, newVal ->
                onBreakTypePicked(breakTypePicker, picker, oldVal, newVal)
            }
        }
    }

    private fun toggleTypeList(breakTypeExpandableLayout: ExpandableLayout, breakTypeImgArrow: ImageView, it: View) {
        animateArrow( breakTypeExpandableLayout.isExpanded, breakTypeImgArrow)
        breakTypeExpandableLayout.setExpanded(!breakTypeExpandableLayout.isExpanded)
    }

    private fun onBreakTypePicked(
        breakTypePicker: NumberPicker,
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        // Uses the picker's current value rather than newVal; for example, index 0 sets
        // selectedBreakType to 1.
        breakTypeTxt.text = TimeClockHelper.getPaidStatusOptions()[breakTypePicker.value]
        selectedBreakType = breakTypePicker.value + 1
    }

    private fun animateArrow(
        expanded: Boolean,
        imgArrow: ImageView
    ) {
        // When the layout is collapsed (expanded false), the arrow rotates to -180°; when
        // expanded, it rotates back to 0°, matching the state the layout switches to next.
        if (!expanded)  imgArrow.animate().rotation(-180f).start() else imgArrow.animate().rotation(0f)
            .start()
    }

    private fun showSnackbar(title: String, description: String?, type: Int) {
        try {
            // Posted to the main looper with a 150 ms delay; the catch covers only the posting,
            // not the later showSnackbarNow call.
            Handler(Looper.getMainLooper()).postDelayed({
                showSnackbarNow(title, description, type)
            }, 150)
        } catch (ex: Exception) {
        }
    }

    private fun showSnackbarNow(title: String, description: String?, type: Int) {
        // Returns quietly if the activity was destroyed during the delay.
        val rootLayout = _binding?.rootLayout ?: return
        showInfoSnackbar(rootLayout, title, description, type)
    }

    private fun createViewModel() = ViewModelProvider(this, viewModelFactory)[MibeTraViewModel::class.java]

    // Click handlers
    private fun handleBackClick(it: View) {
        onBackPressed()
    }

    private fun handleDeleteClick(it: View, customBreak: MibeTraResponse) {
        val deleteDialog = ConfirmDialog(
            context = this,
            title = LocalizedLabels.translate("delete_break"),
            message = LocalizedLabels.translate("delete_break_description_dialog"),
            negativeButtonText = LocalizedLabels.translate("cancel"),
            positiveButtonText =  LocalizedLabels.translate("delete"),
            positiveColor = StringRes.dangerText,
            confirmCallback = {
                deleteBreak(
                    customBreak
                )
            }
        )
        deleteDialog.show()
    }

    private fun deleteBreak(customBreak: MibeTraResponse) {
        binding.progressBar.showView()
        viewModel.deleteBreakCode(customBreak)
    }

    private fun handleSaveClick(
        mibeTra: ArrayList<MibeTraResponse>?,
        customBreak: MibeTraResponse?,
        it: View
    ) {
        // Nothing is sent unless the name is non-blank and the list of existing breaks is known.
        if (validateName() && mibeTra != null) {
            // check if breaks isn't duplicated
            val isExist =
                mibeTra.any {
                    // Compares the trimmed input against stored names, ignoring case; for example,
                    // input " Lunch " matches an existing "lunch".
                    it.name.equals(
                        binding.searchInput.text.toString().trim(),
                        true
                    )
                }
            if (isExist) {
                showSnackbar(LocalizedLabels.translate("break_type_already_is_used"), null, Snackbar.LENGTH_SHORT)
            } else {
                binding.progressBar.showView()
                // create break
                if (intent.getBooleanExtra("createBreak", true)) {
                    viewModel.addBreakCode(
                        MibeTraResponse(
                            companyId = 0,
                            name = binding.searchInput.text.toString(),
                            type = selectedBreakType,
                        )
                    )
                } else { // update break
                    // Mutates the parceled break in place and sends it; if edit mode arrived
                    // without a break, nothing is sent even though progress is already showing.
                    customBreak?.let {
                        it.name = binding.searchInput.text.toString()
                        it.type = selectedBreakType
                        viewModel.updateBreakCode(it)
                    }
                }
            }
        } else {
            showSnackbar(LocalizedLabels.translate("break_type_already_is_used"), null, Snackbar.LENGTH_SHORT)
        }

    }

    private fun onUiStateChanged(uiMessage: UiMessage?) {
        binding.progressBar.hideView()
        when (uiMessage) {
            is UiMessage.Success -> onBackPressed()
            is UiMessage.Error -> {
                // Errors go to the app-wide event bus, with a missing title replaced by an empty
                // string, instead of through this screen's showSnackbar helper.
                App.getInstance().eventBus
                    .post(
                        SnackbarEvent(false, uiMessage.title ?: "", uiMessage.description)
                    )

            }
            else -> {}
        }
    }

    // Validate
    private fun validateName(): Boolean {
        return when {
            // A blank or whitespace-only name puts an error on the field and fails validation.
            binding.searchInput.text.toString().trim().isEmpty() -> {
                binding.searchInput.error = LocalizedLabels.translate("enter_break_name")
                false
            }
            else -> true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

}
