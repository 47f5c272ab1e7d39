/*
 * Shows a bottom sheet where the user writes a note and attaches images, then hands the trimmed
 * text and attachments to a host listener. Arguments arrive as one serialized object in the
 * fragment's Bundle. onViewCreated restores any draft, fills the views, seeds the view model with
 * the given attachments and starts observing it. A LiveData attachment list drives the horizontal
 * adapter, while a state flow collected in STARTED drives loading, saving, failure and closing.
 * Saving goes through the view model, whose resulting states call the host's saveNote and dismiss
 * the sheet.
 */
package note

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.resource.AppViewModelFactory
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.extensions.normalizeWords
import app.extensions.setVisibleWhen
import app.extensions.showPaywallSheet
import app.res.ResourceIds2
import app.res.ResourceIdsSecondary
import app.ui.binding.SearchScreenBinding2
import attachments.AttachmentAdapter
import attachments.AttachmentListener
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment
import utils.KeyboardUtils
import app.notes.AddNoteAttachmentArgs
import app.notes.AddNoteAttachmentListener

// The sheet's views under the names it reads them by, in SearchScreenBinding2.
private val SearchScreenBinding2.attachmentsRecyclerView get() = itemList
/**
 * Whenever attachments exist or are loading, this layout is shown as the attachment area.
 */
private val SearchScreenBinding2.attachmentsSection get() = emptyStateLayout
private val SearchScreenBinding2.attachmentsErrorTextView get() = titleLabel
private val SearchScreenBinding2.fetchingProgressBar get() = loadingBar
private val SearchScreenBinding2.uploadingProgressBar get() = footerProgressBar

/**
 * Create it through newInstance: parseArgs reads the arguments Bundle with requireArguments, which
 * throws if no Bundle was set.
 */
class AddNoteAttachmentDialogFragment : BottomSheetDialogFragment() {

  @Inject
  lateinit var viewModelFactory: AppViewModelFactory
  /**
   * The factory must be injected before the first access; onAttach injects before any view
   * callback reads the view model.
   */
  private val viewModel: AddNoteAttachmentViewModel by viewModels { viewModelFactory }
  /**
   * Cleared in onDestroy. When it is null, saveNote calls are skipped, but the submit paths still
   * dismiss the sheet.
   */
  private var host: AddNoteAttachmentListener? = null
  /**
   * The Bundle is parsed once, on first use, and then reused for every later read of note,
   * timeSheetId and the attachments.
   */
  private val args by lazy { parseArgs() }
  /**
   * Built lazily because createAdapter calls requireContext, so it is first touched in setupViews
   * after attach.
   */
  private val adapter by lazy { createAdapter() }
  private lateinit var binding: SearchScreenBinding2
  /**
   * Registered in onAttach, before the fragment is created, which is when
   * registerForActivityResult has to be called.
   */
  private var attachmentPicker: ActivityResultLauncher<PickVisualMediaRequest>? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    // The sheet view can only be found once the dialog is showing, so expansion waits for the show
    // callback.
    dialog.setOnShowListener { expandBottomSheet(it) }
    return dialog
  }

  override fun getTheme() = ResourceIdsSecondary.bottomSheetDialogTheme

  override fun onAttach(context: Context) {
    // Injection comes before super.onAttach, so the factory is set before anything in the fragment
    // can use it.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
    attachmentPicker = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { onAttachmentPicked(it) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = SearchScreenBinding2.inflate(inflater)
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    setHost(null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Order matters: setupViews wires the adapter before restoreAttachments feeds the view model,
    // and observeState runs last so the first emission renders into a configured list.
    restoreDraft()
    setupViews()
    restoreAttachments()
    observeState()
  }

  private fun setupViews() {
    binding.searchInput.requestFocus()
    binding.messageLabel.text = LocalizedLabels.translateId(ResourceIds2.addNoteTitle)
    binding.searchInput.hint = LocalizedLabels.translateId(ResourceIds2.addNoteHint)

    val noteKey = args.note
    // Existing note text is filled in with the cursor at its end; for example "Lunch" puts the
    // selection at 5.
    if (!noteKey.isNullOrEmpty()) {
      binding.searchInput.setText(args.note)
      binding.searchInput.setSelection(binding.searchInput.text?.length ?: 0)
    }

    binding.actionButton.text = LocalizedLabels.translateId(ResourceIds2.addLabel).normalizeWords()
    binding.actionButton.setOnClickListener { onAddNoteClicked() }
    binding.iconImage.setOnClickListener { onCancelClicked() }
    binding.closeButton.setOnClickListener { onAttachClicked() }
    binding.attachmentsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    binding.attachmentsRecyclerView.adapter = adapter
  }

  private fun onAttachClicked() {
    // Non-subscribers get the paywall instead of the picker. The analytics event below is logged
    // in every branch, including the limit alert.
    if (viewModel.isSubscribed()) {
      // Deleted attachments do not count toward the limit of five: a list of five with two marked
      // deleted counts as three, so the picker opens.
      val attachments = viewModel.attachments.value?.filterNot { it.deleted } ?: emptyList()
      if (attachments.size < 5) {
        launchAttachmentPicker()
      } else {
        MaterialAlertDialogBuilder(requireContext(),
          ResourceIdsSecondary.alertDialogTheme
        )
          .setTitle(LocalizedLabels.translateId(ResourceIds2.attachmentLimitTitle))
          .setMessage(LocalizedLabels.translateId(ResourceIds2.attachmentLimitMessage))
          .setPositiveButton(LocalizedLabels.translateId(ResourceIds2.okLabel)) { dialog, _ ->
            dialog.dismiss()
          }
          .show()
      }
    } else {
      showPaywallSheet(parentFragmentManager, viewModel.getPaywallSpec())
    }
    AnalyticsLogger.logEvent(TrackingEvent.ATTACH_IMAGE)
  }

  private fun onAddNoteClicked() {
    saveNoteWithAttachments()
    TimeClockHelper.logAnalyticsEvent("add_note", "add_note")
  }

  private fun onCancelClicked() {
    onCloseRequested()
  }

  private fun showDiscardDialog() {
    MaterialAlertDialogBuilder(requireContext(), ResourceIdsSecondary.alertDialogTheme)
      .setTitle(LocalizedLabels.translateId(ResourceIds2.discardChangesTitle))
      .setMessage(LocalizedLabels.translateId(ResourceIds2.discardChangesMessage))
      .setNegativeButton(LocalizedLabels.translateId(ResourceIds2.cancelLabel)) { dialog, _ ->
        dialog.dismiss()
      }
      .setPositiveButton(LocalizedLabels.translateId(ResourceIds2.discardLabel)) { dialog, _ ->
        dialog.dismiss()
        // Closes the sheet itself after the confirmation alert, throwing away the edits.
        dismiss()
      }
      .show()
  }

  private fun onCloseRequested() {
    // Any changed text or attachment asks for confirmation first; otherwise the sheet closes at
    // once.
    if (hasPendingDeletions() || isTextChanged()) {
      showDiscardDialog()
    } else {
      super.dismiss()
    }
    // Runs in both branches, so the keyboard hides even while the discard alert stays open.
    KeyboardUtils.hideKeyboard(requireContext())
  }

  private fun restoreAttachments() {
    // The attachments become the current list only when some were passed, but the deleted-tracking
    // list is set from them even when the list is empty.
    if (args.getAttachments().isNotEmpty()) {
      viewModel.setAttachments(args.getAttachments())
    }
    viewModel.setDeletedAttachments(args.getAttachments())
    // Sets the field again after setupViews, overriding anything restored there; a null note
    // leaves the field empty.
    binding.searchInput.setText(args.note)
  }

  private fun observeState() {
    viewModel.attachments.observe(viewLifecycleOwner) {
      // The adapter gets only non-deleted items, while deleted ones stay in the view model's list
      // so they count as pending changes.
      adapter.submit(it.filterNot { attachment -> attachment.deleted })
      // The section shows only when something is listed; with zero items the list and error views
      // keep their previous visibility.
      binding.attachmentsSection.setVisibleWhen { adapter.itemCount > 0 }
      if (adapter.itemCount > 0) {
        binding.attachmentsRecyclerView.setVisibleWhen { true }
        binding.attachmentsErrorTextView.setVisibleWhen { false }
      }
    }

    lifecycleScope.launch {
      // Collection stops when the fragment drops below STARTED and restarts from the flow when it
      // is started again.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.stateFlow.collect { state ->
          renderState(state)
        }
      }
    }
  }

  private fun onAttachmentPicked(uri: Uri?) {
    // The picker returns null when the user cancels, and a path that cannot be resolved is also
    // ignored, so neither adds an attachment.
    uri?.let { imageUri ->
      val imagePath = TimeClockHelper.getRealPathFromUri(requireContext(), imageUri)
      imagePath?.let { addAttachment(Attachment(getNoteKey(), it)) }
    }
  }

  private fun renderState(state: AddNoteAttachmentState) {
    when (state) {
      AddNoteAttachmentState.Idle -> {
      }
      AddNoteAttachmentState.AttachmentsLoading -> {
        binding.attachmentsSection.setVisibleWhen { true }
        binding.attachmentsErrorTextView.setVisibleWhen { false }
        binding.fetchingProgressBar.setVisibleWhen { true }
      }
      AddNoteAttachmentState.AttachmentsEmpty -> {
        binding.attachmentsSection.setVisibleWhen { true }
        binding.attachmentsRecyclerView.setVisibleWhen { false }
        binding.fetchingProgressBar.setVisibleWhen { false }
      }
      is AddNoteAttachmentState.AttachmentsLoaded -> {
        binding.attachmentsRecyclerView.setVisibleWhen { true }
        viewModel.setAttachments(state.attachments)
        viewModel.setDeletedAttachments(state.attachments)
        binding.fetchingProgressBar.setVisibleWhen { false }
      }
      is AddNoteAttachmentState.SubmitNoteAndClose -> {
        submitNoteAndClose(state.attachments)
      }
      // Inputs stay disabled from here until SaveFailed enables them again or the sheet closes.
      AddNoteAttachmentState.Saving -> {
        setInputsEnabled(false)
      }
      is AddNoteAttachmentState.AttachmentsChanged -> {
        // Saves again, combining the attachments carried by the state with drafts of the current
        // list.
        viewModel.saveNote(
          binding.searchInput.text?.trim().toString(),
          args.timeSheetId,
          state.attachments + viewModel.toDrafts(viewModel.attachments.value ?: emptyList()),
          args.getEntryType()
        )
      }
      // The keyboard is hidden and inputs are enabled again; closing the alert resets the state to
      // Idle.
      AddNoteAttachmentState.SaveFailed -> {
        KeyboardUtils.hideKeyboard(requireContext())
        setInputsEnabled(true)
        MaterialAlertDialogBuilder(requireContext(), ResourceIdsSecondary.alertDialogTheme)
          .setTitle(LocalizedLabels.translateId(ResourceIds2.errorTitle))
          .setMessage(LocalizedLabels.translateId(ResourceIds2.saveFailedMessage))
          .setPositiveButton(LocalizedLabels.translateId(ResourceIds2.okLabel)) { dialog, _ ->
            dialog.dismiss()
          }
          .show()
          .setOnDismissListener {
            lifecycleScope.launch { viewModel.emitState(AddNoteAttachmentState.Idle) }
          }
      }
      is AddNoteAttachmentState.SubmitNote -> {
        submitNote(state.attachments)
      }
    }
  }

  private fun submitNoteAndClose(attachments: List<Attachment>) {
    // Sends the trimmed text. If no host is set, nothing is saved but the sheet still closes.
    host?.saveNote(binding.searchInput.text?.trim().toString(), attachments)
    dismiss()
  }

  private fun submitNote(attachments: List<Attachment>) {
    host?.saveNote(binding.searchInput.text?.trim().toString(), attachments)
    dismiss()
  }

  private fun saveNoteWithAttachments() {
    // When neither the text nor the attachments changed, tapping Add does nothing.
    if (isTextChanged() || hasPendingDeletions()) {
      val currentAttachments = viewModel.attachments.value
      // An empty but non-null list saves with no attachments. A null list falls into the else
      // branch, where the let skips everything.
      if (currentAttachments != null && currentAttachments.isEmpty()) {
        viewModel.saveNote(binding.searchInput.text?.trim().toString(), args.timeSheetId, emptyList(), args.getEntryType())
      } else {
        viewModel.attachments.value?.let { attachments ->
          val difference = viewModel.pendingChanges(attachments)
          // Saves only when the view model reports real changes; otherwise it warns about the
          // difference and the sheet stays open.
          if (viewModel.hasChanges(difference)) {
            viewModel.saveNote(binding.searchInput.text?.trim().toString(), args.timeSheetId, viewModel.toDrafts(attachments), args.getEntryType())
          } else {
            viewModel.warnAbout(difference, requireContext())
          }
        }
      }
    }
  }

  private fun isTextChanged(): Boolean {
    // Only trimmed text is compared. With an original of "Hi", "  Hi  " is unchanged and "Hey" is
    // changed, while a cleared field counts as unchanged.
    val noteText = binding.searchInput.text?.trim().toString()
    return noteText.isNotEmpty() && noteText != args.note?.trim().toString()
  }

  // True when the attachment list differs from the initial one or any attachment is marked deleted
  private fun hasPendingDeletions(): Boolean {
    // This is a whole-list equality check, so adding, removing or reordering an attachment makes
    // it true even with nothing marked deleted.
    return viewModel.initialAttachments != viewModel.attachments.value ||
            viewModel.attachments.value.orEmpty().any { it.deleted }
  }

  private fun restoreDraft() {
    // The view model is asked to restore a saved note for this timesheet only when the arguments
    // report a draft.
    if (args.hasDraft()) {
      viewModel.restoreNote(args.timeSheetId)
    }
  }

  private fun launchAttachmentPicker() {
    // ImageOnly limits the system picker to images. The result arrives in onAttachmentPicked.
    attachmentPicker?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
  }

  private fun addAttachment(attachment: Attachment) {
    viewModel.addAttachment(attachment)
  }

  fun setHost(host: AddNoteAttachmentListener?) {
    this.host = host
  }

  /**
   * The key has to match the one newInstance writes, or the cast fails on a missing value.
   */
  private fun parseArgs(): AddNoteAttachmentArgs = requireArguments().getSerializable("AddNoteAttachmentDialogFragmentArgs") as AddNoteAttachmentArgs

  companion object {
    /**
     * Attaches the arguments Bundle that parseArgs reads back.
     */
    fun newInstance(args: AddNoteAttachmentArgs) = AddNoteAttachmentDialogFragment().apply {
      arguments = Bundle().apply {
        putSerializable("AddNoteAttachmentDialogFragmentArgs", args)
      }
    }
  }

  /**
   * Selecting an attachment in the adapter removes it through AttachmentSelectionListener.
   */
  private fun createAdapter(): AttachmentAdapter = AttachmentAdapter(requireContext(), AttachmentSelectionListener())

  private fun expandBottomSheet(dialog: DialogInterface) {
    // Uses the sheet container id from the Material library; if the view is not found, the sheet
    // keeps its default state.
    val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
    bottomSheet?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
  }

  private fun setInputsEnabled(enabled: Boolean) {
    binding.iconImage.isEnabled = enabled
    binding.actionButton.isEnabled = enabled
    binding.closeButton.isEnabled = enabled
    binding.searchInput.isEnabled = enabled
    // The upload progress bar shows exactly while the inputs are disabled.
    binding.uploadingProgressBar.setVisibleWhen { !enabled }
  }

  private fun getNoteKey(): String = viewModel.noteKey()

  private inner class AttachmentSelectionListener : AttachmentListener {
    override fun onAttachmentSelected(attachment: Attachment) {
      // Removal goes through the view model, and the LiveData observer then refreshes the adapter.
      viewModel.removeAttachment(attachment)
    }
  }
}
