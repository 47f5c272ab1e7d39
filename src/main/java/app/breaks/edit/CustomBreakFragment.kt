/*
 * Lets the user create, edit or delete a custom break type made of a name and a paid or unpaid
 * type. The "customBreak", "mibeTra" and "createBreak" arguments are read in onViewCreated, which
 * fills the form and wires the buttons. Save and delete do not close the screen themselves: they
 * show the progress bar and call the view model. handleState then reacts to the view model's
 * observed UI state, going back on success or posting an error snackbar. breakType is shared by
 * the edit setup, the number picker and the save path.
 */
package app.breaks.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.breaks.MibeTraViewModel
import app.common.resource.UiMessage
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.ui.binding.ContentBinding
import app.ui.binding.ExpandableSectionBinding3
import app.ui.binding.IconTwoLabelBinding
import app.ui.binding.ToolbarHeaderBinding
import app.dialog.ConfirmDialog
import nordaza.BreakType
import events.SnackbarEvent
import app.extensions.hideView as hide
import app.extensions.showView as show
import app.res.DrawableRes
import app.res.StringRes
import app.ui.base.BaseFragment
import app.ui.binding.FormFrameBinding
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import com.shawnlin.numberpicker.NumberPicker
import javax.inject.Inject
import net.cachapa.expandablelayout.ExpandableLayout
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.MibeTraResponse

// The form's views under the names this screen reads them by.
private val ToolbarHeaderBinding.detailsText get() = textTitle
private val ContentBinding.expandableSection get() = footer
private val ContentBinding.typeDescription get() = labelText
private val ExpandableSectionBinding3.typeRow get() = footerSection
private val ExpandableSectionBinding3.hiddenDivider get() = spacer
private val ExpandableSectionBinding3.expandablePicker get() = expandableLayout
private val ExpandableSectionBinding3.pickerRow get() = headerSection
private val IconTwoLabelBinding.typeLabel get() = titleText
private val IconTwoLabelBinding.typeValue get() = subtitleText
private val IconTwoLabelBinding.imgArrow get() = iconImage
/**
 * Returns the view model's UI state, which onViewCreated observes so that every add, update or
 * delete result reaches handleState.
 */
private fun app.breaks.MibeTraViewModel.getBreakCodeResult() = getUiState()

class CustomBreakFragment : BaseFragment() {

    // Set in onAttach and read with !! for colours, drawables and the confirm dialog, so those
    // calls need the fragment to be attached.
    private var context: Context? = null

    // Nulled in onDestroy, so any binding!! access after that point throws.
    private var binding: FormFrameBinding? = null
    private lateinit var breakTypeTxt: TextView

    // Holds a 1-based type id. The picker index is breakType - 1, so the default of 1 selects the
    // first paid-status option, index 0.
    private var breakType = 1

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Created lazily on first use, which is the observe call in onViewCreated, so viewModelFactory
    // must be injected before then.
    private val viewModel: MibeTraViewModel by lazy {
        createViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FormFrameBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.labelView.text = LocalizedLabels.instance.translate("custom_break_type")

        binding!!.inputField.hint = LocalizedLabels.instance.translate("break_rule_name")

        binding!!.includedHeader.detailsText.text = LocalizedLabels.instance.translate("break_type_details")
        binding!!.includedHeader.backButton.setOnClickListener { onBackClicked(it) }

        binding!!.actionButton.text = LocalizedLabels.instance.translate("add_break_type")

        binding!!.includedFooter.expandableSection.typeRow.typeLabel.text = LocalizedLabels.instance.translate("type")
        breakTypeTxt = binding!!.includedFooter.expandableSection.typeRow.typeValue

        binding!!.includedFooter.typeDescription.hide()

        // All three keys must be present: createBreak is cast to a non-null Boolean, while
        // customBreak and mibeTra may be null.
        val customBreak = requireArguments().get("customBreak") as MibeTraResponse?
        val mibeTra = requireArguments().getParcelableArrayList<MibeTraResponse>("mibeTra")
        val createBreak = requireArguments().get("createBreak") as Boolean

        // In edit mode, the edited break is removed from the sibling list so that the
        // duplicate-name check in onSaveClicked does not reject the break's own unchanged name.
        if (!createBreak) {
            mibeTra?.remove(customBreak)
            customBreak?.let {
                binding!!.actionButton.text = LocalizedLabels.instance.translate("save_changes")
                binding!!.inputField.setText(it.name)

                breakType = it.type
                // Any type other than BreakType.UNPAID.id is labelled paid. setupBreakTypePicker
                // later overwrites this label with the option at breakType - 1.
                if (it.type == BreakType.UNPAID.id) {
                    breakTypeTxt.text = LocalizedLabels.instance.translate("unpaid")
                } else {
                    breakTypeTxt.text = LocalizedLabels.instance.translate("paid")
                }

                binding!!.includedHeader.txtEdit.apply {
                    text = LocalizedLabels.instance.translate("delete")
                    setTextColor(ContextCompat.getColor(this@CustomBreakFragment.context!!, StringRes.t))
                    visibility = View.VISIBLE
                }

                // The delete handler receives the break being edited, so deletion only exists in
                // edit mode with a non-null customBreak.
                binding!!.includedHeader.txtEdit.setOnClickListener { v ->
                    onDeleteClicked(it, v)
                }
            }
        }

        // mibeTra and customBreak are captured here, so the save check uses the list as it was
        // after the removal above.
        binding!!.actionButton.setOnClickListener { v ->
            onSaveClicked(mibeTra, customBreak, v)
        }

        // Must run after the edit branch has set breakType, because the picker's starting value
        // and label are derived from it.
        setupBreakTypePicker()

        // Observed with viewLifecycleOwner, so results are delivered only while the view exists.
        viewModel.getBreakCodeResult().observe(viewLifecycleOwner) { message ->
            handleState(message)
        }
    }

    private fun setupBreakTypePicker() {
        binding!!.includedFooter.expandableSection.typeRow.typeLabel.text = LocalizedLabels.instance.translate("type")
        // The divider in the expandable section is hidden, while the row's arrow icon is replaced
        // before the expand toggle is wired.
        binding!!.includedFooter.expandableSection.hiddenDivider.visibility = View.GONE

        val imgArrow = binding!!.includedFooter.expandableSection.typeRow.imgArrow
        imgArrow.setImageDrawable(ContextCompat.getDrawable(context!!, DrawableRes.w))
        val expandablePicker: ExpandableLayout = binding!!.includedFooter.expandableSection.expandablePicker

        binding!!.includedFooter.expandableSection.typeRow.root.setOnClickListener { v ->
            toggleBreakTypeExpanded(expandablePicker, imgArrow, v)
        }

        val typePicker = binding!!.includedFooter.expandableSection.pickerRow.typePicker
        typePicker.minValue = 0
        // The picker indices span the whole option list. For example, a two-entry list gives the
        // range 0..1.
        val maxValue = TimeClockHelper.instance.getPaidStatusOptions().size - 1
        typePicker.maxValue = maxValue
        typePicker.value = breakType - 1

        // Uses the same 1-based to 0-based offset as the picker value, so the label and the wheel
        // always start on the same option.
        breakTypeTxt.text = TimeClockHelper.instance.getPaidStatusOptions()[breakType - 1]

        typePicker.displayedValues = TimeClockHelper.instance.getPaidStatusOptions().toTypedArray()
        typePicker.setOnValueChangedListener({ picker, oldVal, newVal ->
            onBreakTypeChanged(
                typePicker,
                picker,
                oldVal,
                newVal
            )
        })
    }

    // The arrow is rotated according to the state before the toggle: a collapsed section turns the
    // arrow to -180 as it expands, and an expanded one turns it back to 0.
    private fun toggleBreakTypeExpanded(expandableLayout: ExpandableLayout, imgArrow: ImageView, view: View) {
        rotateArrow(expandableLayout.isExpanded, imgArrow)
        expandableLayout.setExpanded(!expandableLayout.isExpanded)
    }

    // Reads typePicker.value rather than newVal. It stores value + 1, so index 0 becomes type 1
    // and index 1 becomes type 2.
    private fun onBreakTypeChanged(typePicker: NumberPicker, picker: NumberPicker, oldVal: Int, newVal: Int) {
        breakTypeTxt.text = TimeClockHelper.instance.getPaidStatusOptions()[typePicker.value]
        breakType = typePicker.value + 1
    }

    private fun createViewModel() = with(this@CustomBreakFragment) {
        ViewModelProvider(this, viewModelFactory)
            .get(MibeTraViewModel::class.java)
    }

    private fun onBackClicked(view: View?) {
        activity?.onBackPressed()
    }

    // Nothing is deleted until the user confirms in the dialog. Cancelling leaves the break and
    // the progress bar untouched.
    private fun onDeleteClicked(customBreak: MibeTraResponse, view: View?) {
        ConfirmDialog(
            context!!,
            LocalizedLabels.instance.translate("delete_break"),
            LocalizedLabels.instance.translate("delete_break_description_dialog"),
            LocalizedLabels.instance.translate("cancel"),
            LocalizedLabels.instance.translate("delete"),
            StringRes.t,
            confirmCallback = {
                deleteBreak(customBreak)
            },
        ).show()
    }

    // The progress bar stays visible until handleState receives the delete result.
    private fun deleteBreak(customBreak: MibeTraResponse) {
        binding!!.progressBar.show()
        viewModel.deleteBreakCode(customBreak)
    }

    private fun onSaveClicked(mibeTra: ArrayList<MibeTraResponse>?, customBreak: MibeTraResponse?, view: View?) {
        // The name must be non-blank and match no other break case-insensitively after trimming; a
        // null mibeTra makes the check fail, so nothing is saved and the duplicate-name
        // snackbar is shown.
        if (validateName() && (mibeTra?.none { it.name.equals(binding!!.inputField.text.toString().trim(), true) } == true)) {
            binding!!.progressBar.show()
            // createBreak is re-read from the arguments rather than captured, and it chooses
            // between adding a new break and updating the passed one.
            val createBreak = requireArguments().get("createBreak") as Boolean

            if (createBreak) {
                // A new break is sent with companyId 0, the untrimmed field text and the current
                // breakType.
                viewModel.addBreakCode(MibeTraResponse(companyId = 0, name = binding!!.inputField.text.toString(), type = breakType))
                AnalyticsLogger.logEvent(TrackingEvent.CUSTOM_BREAK_ADDED)
            } else {
                // In edit mode the passed object is changed in place before being handed to
                // updateBreakCode. With a null customBreak, the progress bar is shown but no
                // request is made.
                customBreak?.let {
                    it.name = binding!!.inputField.text.toString()
                    it.type = breakType
                    viewModel.updateBreakCode(it)
                }
            }
        } else {
            // This branch also runs when the name is blank, so a blank name gets both the field
            // error and this snackbar.
            App.getInstance().eventBus.post(
                SnackbarEvent(
                    false,
                    LocalizedLabels.instance.translate("break_type_already_is_used"),
                    null
                )
            )
        }
    }

    private fun handleState(message: UiMessage) {
        // Hidden for every state, including those the when falls through on, so each result ends
        // any visible progress.
        binding!!.progressBar.hide()
        when (message) {
            is UiMessage.Success -> {
                // Success from an add, update or delete all leave the screen the same way.
                activity?.onBackPressed()
            }

            is UiMessage.Error -> {
                App.getInstance().eventBus.post(
                    SnackbarEvent(
                        false,
                        message.title ?: "",
                        message.description
                    )
                )
            }
            else -> Unit
        }
    }

    private fun validateName(): Boolean {
        // Whitespace-only input counts as empty and puts the error message on the field.
        if (binding!!.inputField.text.trim().isEmpty()) {
            binding!!.inputField.error = LocalizedLabels.instance.translate("enter_break_name")
            return false
        }
        return true
    }

    private fun rotateArrow(isExpanded: Boolean, view: ImageView) {
        if (!isExpanded) {
            view.animate().rotation(-180f).start()
        } else {
            view.animate().rotation(0f).start()
        }
    }

    companion object {

        /**
         * Returns the fragment with an empty Bundle. The caller must add the "customBreak",
         * "mibeTra" and "createBreak" keys before the view is created, since onViewCreated reads
         * them.
         */
        fun create(): CustomBreakFragment {
            return CustomBreakFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
