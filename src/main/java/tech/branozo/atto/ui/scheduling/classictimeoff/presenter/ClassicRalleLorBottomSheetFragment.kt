/*
 * Shows one time-card or time-off entry in a bottom sheet and lets the user edit it, delete it or
 * add notes. The entry id comes from either serialized non-graph arguments or navigation
 * arguments, and the non-graph ones win when both exist. Once the view is created, the view model
 * is asked to load the entry, and each state it emits is turned into UI. A Success state fills the
 * sheet from the first entry of the response, and a Done state clears the conflicts view model,
 * tells the parent callback and closes the sheet. Note edits go through a dialog that reports back
 * through NoteHost, which triggers a reload.
 */
package tech.branozo.atto.ui.scheduling.classictimeoff.presenter

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.ui.binding.TimeCardEntryBinding
import app.dialog.ConfirmDialog
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.model.NewTimeCardFragment
import app.model.NewTimeCardFragmentArgs
import welvador.WelvaDorFragmentArgs
import app.timecard.welvador.WelvaDorFragment
import app.notes.AddNoteAttachmentArgs
import bottomsheet.ClassicRalleLorBottomSheetFragmentArgs
import note.AddNoteAttachmentDialogFragment
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment
import note.NoteHost
import plan.PlanExpiredDialog
import tech.branozo.atto.R
import tech.branozo.atto.ui.reports.data.models.timecard.TimeCardTimeSheetResponseRaw
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.ReportsNoteView
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.TimeCardNotesView
import tech.branozo.atto.ui.scheduling.conflicts.presentation.SchedulingConflictsViewModel
import app.common.resource.AppViewModelFactory
import java.util.Locale

class ClassicRalleLorBottomSheetFragment : BottomSheetDialogFragment(), NoteHost {

    private val navArgs: ClassicRalleLorBottomSheetFragmentArgs by navArgs()
    /**
     * Read lazily from the bundle key written by newInstance; the safe cast gives null when the
     * sheet was opened through navigation instead.
     */
    private val classicArgs: ClassicRalleLorBottomSheetFragmentNonGraphArgs? by lazy {
        requireArguments().getSerializable("ClassicRalleLorBottomSheetFragmentClassicArgs") as? ClassicRalleLorBottomSheetFragmentNonGraphArgs
    }

    private lateinit var binding: TimeCardEntryBinding
    private var callback: ClassicRalleLorCallback? = null

    /**
     * Typed Any because it can be one of two unrelated argument classes. The navArgs delegate is
     * only touched when classicArgs is null.
     */
    private val args: Any
        get() = classicArgs ?: navArgs

    /**
     * The else branch exists only because args is typed Any. classicArgs ?: navArgs can only
     * produce one of the two listed types. The navigation-args id is forced with !!, so a null id
     * there throws on first use.
     */
    private val entryId: String
        get() = when (val resolvedArgs = args) {
            is ClassicRalleLorBottomSheetFragmentArgs -> resolvedArgs.id!!
            is ClassicRalleLorBottomSheetFragmentNonGraphArgs -> resolvedArgs.id
            else -> throw IllegalStateException("Unknown arguments type")
        }

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    private val viewModel by viewModels<ClassicTimeOffViewModel> { viewModelFactory }

    // Scoped to the nav graph; null when the fragment is not hosted by a NavController.
    private val conflictsVm: SchedulingConflictsViewModel? by lazy {
        // findNavController throws IllegalStateException outside a NavController host. That case
        // is turned into null here, so the lazy value becomes null.
        val navController = try {
            findNavController()
        } catch (exception: IllegalStateException) {
            null
        } ?: return@lazy null

        val navGraphId = app.res.ResourceIds.scheduleNavGraph
        // getBackStackEntry throws IllegalArgumentException if this graph is not on the back
        // stack. That case yields null, like the missing-NavController case above.
        val backStackEntry = try {
            navController.getBackStackEntry(navGraphId)
        } catch (exception: IllegalArgumentException) {
            null
        } ?: return@lazy null
        // Builds the view model in the back-stack entry's store, so it is shared with other
        // screens of that graph. Because this sits inside lazy, the first result, including null,
        // is cached for the life of the fragment.
        createViewModelLazy(
            viewModelClass = SchedulingConflictsViewModel::class,
            storeProducer = { backStackEntry.viewModelStore },
            extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
            factoryProducer = { viewModelFactory },
        ).value
    }

    override fun getTheme() = R.style.c

    /**
     * Injection runs before super.onAttach, so viewModelFactory is set before any view model
     * lookup.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The callback is taken only from a parent fragment that implements
        // ClassicRalleLorCallback. If the sheet is hosted any other way, callback stays null
        // and Done only dismisses.
        parentFragment
            ?.let { it as? ClassicRalleLorCallback }
            ?.let { callback = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TimeCardEntryBinding.inflate(
            inflater,
            container,
            false,
        )
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs when the dialog is shown, after onCreateView, so binding is initialized and root
        // has a measured height.
        dialog.setOnShowListener {
            val dialogInternal = (it as BottomSheetDialog)
            val bottomSheet = dialogInternal.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Starts collapsed with the peek height equal to the content height, so the whole
            // content shows without dragging. The wrap-content height keeps the sheet from growing
            // past its content.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior.peekHeight = binding.root.height
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return dialog
    }

    /**
     * Drops the parent reference taken in onAttach so a destroyed sheet cannot notify it.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeState()
    }

    private fun setupListeners() {
        binding.icon.setOnClickListener {
            dismiss()
        }
    }

    private fun observeState() {
        // The load is requested each time the view is created, so a recreated view fetches the
        // entry again rather than relying only on the last emitted state.
        viewModel.load(entryId)

        // repeatOnLifecycle stops collecting below STARTED and restarts when the fragment is
        // started again, so states are only handled while it is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    handleState(it)
                }
            }
        }
    }

    private fun handleState(state: ClassicTimeOffState) {
        when (state) {
            is ClassicTimeOffState.Loading -> {
                binding.loadingIndicator.setVisibleWhen { true }
            }

            is ClassicTimeOffState.Success -> {
                binding.loadingIndicator.setVisibleWhen { false }

                bindTimeSheet(state.response)
            }

            is ClassicTimeOffState.Error -> {
                binding.loadingIndicator.setVisibleWhen { false }
            }

            is ClassicTimeOffState.Empty -> {
                binding.loadingIndicator.setVisibleWhen { false }
            }

            is ClassicTimeOffState.Done -> {
                binding.loadingIndicator.setVisibleWhen { false }

                conflictsVm?.clearState()
                callback?.onDismiss()
                dismiss()
            }
        }
    }

    private fun bindTimeSheet(response: TimeCardTimeSheetResponseRaw) {
        // Only the first entry is shown. An empty entriesList yields null, as a null list does.
        // A time-off entry takes priority over a time entry in the same
        // first element.
        val timeOffEntry = response.entriesList?.firstOrNull()?.timeOffEntry
        // Captured once per Success, so the edit click listener below picks the editor that
        // matches the entry bound at that time.
        val isTimeOffEntry = timeOffEntry != null

        // Header fields are bound before the entry check, so they are shown even when the first
        // element has neither a time-off entry nor a time entry.
        binding.amountText.text = response.member?.name

        binding.titleText.text = response.period?.label
        binding.taskText.text = response.header?.label
        binding.subtitleText.text = response.header?.value

        // The listeners are reassigned on every Success, replacing the earlier ones.
        binding.editButton.setOnClickListener {
            if (isTimeOffEntry) openTimeOffEditor()
            else openTimeCardEditor()
        }

        binding.deleteButton.setOnClickListener {
            showDeleteConfirmDialog()
        }

        if (timeOffEntry != null) {
            binding.dateText.text = timeOffEntry.title
            binding.hoursText.text = timeOffEntry.name
            binding.projectText.text = timeOffEntry.time

            // Edit visibility is only set in the time-off branch; for a time entry the button
            // keeps its current visibility.
            binding.editButton.setVisibleWhen { timeOffEntry.canEditEntry }

            // Both notes use the entry id, or an empty string when it is null, as their localId.
            // That value is what the note handlers receive as their id.
            val actions = TimeCardNotesView.ViewEntry(
                memberNote = ReportsNoteView.ViewEntry(
                    localId = timeOffEntry.id.orEmpty(),
                    icon = R.drawable.i0,
                    isAdmin = false,
                    noteViewEntity = ReportsNoteView.NoteViewEntity.Note(
                        note = timeOffEntry.memberNote.orEmpty(),
                        canEditNote = timeOffEntry.canEditMemberNote ?: false,
                        attachments = emptyList(),
                        isMemberNote = true,
                    ),
                ),
                adminNote = ReportsNoteView.ViewEntry(
                    localId = timeOffEntry.id.orEmpty(),
                    icon = R.drawable.u,
                    isAdmin = true,
                    noteViewEntity = ReportsNoteView.NoteViewEntity.Note(
                        note = timeOffEntry.adminNote.orEmpty(),
                        canEditNote = timeOffEntry.canEditAdminNote ?: false,
                        attachments = emptyList(),
                        isMemberNote = false,
                    ),
                ),
            )
            binding.notesView.bind(
                viewEntry = actions,
                uiAction = ReportsNoteView.NoteUiAction(
                    onEditClicked = ::onTimeOffNoteAdded,
                    onAddClicked = ::onTimeOffAttachRequested,
                ),
            )
        } else {
            // Example: entriesList = [ {timeOffEntry = null, timeEntry = T} ] reaches this branch
            // and binds T. If both are null, dateText, hoursText, projectText and notesView keep
            // their previous content.
            val timeEntry = response.entriesList?.firstOrNull()?.timeEntry

            if (timeEntry != null) {
                binding.dateText.text = timeEntry.title
                // For a time entry the hours and project fields show clock-in and clock-out times.
                binding.hoursText.text = timeEntry.clockIn
                binding.projectText.text = timeEntry.clockOut

                val actions = TimeCardNotesView.ViewEntry(
                    memberNote = ReportsNoteView.ViewEntry(
                        localId = timeEntry.id.orEmpty(),
                        icon = R.drawable.i0,
                        isAdmin = false,
                        noteViewEntity = ReportsNoteView.NoteViewEntity.Note(
                            note = timeEntry.memberNote.orEmpty(),
                            canEditNote = timeEntry.canEditMemberNote,
                            attachments = emptyList(),
                            isMemberNote = true,
                        ),
                    ),
                    adminNote = ReportsNoteView.ViewEntry(
                        localId = timeEntry.id.orEmpty(),
                        icon = R.drawable.u,
                        isAdmin = true,
                        noteViewEntity = ReportsNoteView.NoteViewEntity.Note(
                            note = timeEntry.adminNote.orEmpty(),
                            canEditNote = timeEntry.canEditAdminNote,
                            attachments = emptyList(),
                            isMemberNote = false,
                        ),
                    ),
                )
                binding.notesView.bind(
                    viewEntry = actions,
                    uiAction = ReportsNoteView.NoteUiAction(
                        onEditClicked = ::onTimeEntryNoteAdded,
                        onAddClicked = ::onTimeEntryAttachRequested,
                    ),
                )
            }
        }
    }

    /**
     * The sheet is dismissed first, and then the editor replaces the content of container R.id.Wf
     * in the parent's fragment manager. It is added to the back stack so Back returns to the
     * previous screen.
     */
    private fun openTimeCardEditor() {
        this.dismiss()

        val editFragment = NewTimeCardFragment.newInstance(
            NewTimeCardFragmentArgs(
                isEdit = true,
                timeCardId = entryId,
                null,
                null,
            ),
        )
        parentFragmentManager.replaceFragment(
            fragmentContainerId = R.id.Wf,
            fragment = editFragment,
            fragmentTag = "NewTimeCardFragment",
            addToBackStack = true,
        )
    }

    /**
     * Works like openTimeCardEditor, but opens WelvaDorFragment and passes the same entryId as
     * timeOffId.
     */
    private fun openTimeOffEditor() {
        this.dismiss()

        val editFragment = WelvaDorFragment.newInstance(
            WelvaDorFragmentArgs(
                isEdit = true,
                timeOffId = entryId,
                null,
                null,
                false,
            ),
        )
        parentFragmentManager.replaceFragment(
            fragmentContainerId = R.id.Wf,
            fragment = editFragment,
            fragmentTag = "WelvaDorFragment",
            addToBackStack = true,
        )
    }

    private fun showAddNoteDialog(
        id: String,
        note: String?,
        attachments: List<Attachment>,
        canAdd: Boolean,
    ) {
        // hasNewNote is true when note is null or empty. For example, the attach handlers pass
        // null, so the dialog opens as a new note.
        val dialog = AddNoteAttachmentDialogFragment.newInstance(
            AddNoteAttachmentArgs(
                timeSheetId = id,
                note = note,
                attachments = attachments,
                hasNewNote = note.isNullOrEmpty(),
                pauseResumeHandling = false,
            ),
        )
        // Registers this fragment as the NoteHost, so the dialog's save result reaches
        // onNoteSaved.
        dialog.setHost(this@ClassicRalleLorBottomSheetFragment)
        dialog.show(childFragmentManager, "AddNoteAttachmentDialogFragment")
    }

    /**
     * The delete request is sent only when the positive button is pressed; cancelling does
     * nothing.
     */
    private fun showDeleteConfirmDialog() {
        ConfirmDialog(
            context = requireContext(),
            title = LocalizedLabels.instance.translate(R.string.r1),
            message = LocalizedLabels.instance.translate(R.string.q1),
            negativeButtonText = LocalizedLabels.instance.translate(R.string.q0).lowercase(Locale.ROOT),
            positiveButtonText = LocalizedLabels.instance.translate(R.string.M0),
            positiveColor = R.color.t,
        ) {
            viewModel.delete(entryId)
        }.show()
    }

    private fun showPlanExpiredDialog() {
        PlanExpiredDialog.newInstance().show(childFragmentManager, "PlanExpiredDialog")
    }

    /**
     * The saved note and attachments are ignored; the entry is reloaded instead, and the next
     * Success rebinds the notes view.
     */
    override fun onNoteSaved(note: String, attachments: List<Attachment>) {
        viewModel.load(entryId)
    }

    /**
     * Each of the four note handlers opens the note dialog only when FeatureFlags.canAddNotes is
     * true; otherwise it shows the plan-expired dialog.
     */
    private fun onTimeOffNoteAdded(localId: String, note: String?, attachments: List<Attachment>, canAdd: Boolean) {
        if (FeatureFlags.canAddNotes) {
            showAddNoteDialog(localId, note, attachments, canAdd)
        } else {
            showPlanExpiredDialog()
        }
    }

    /**
     * Attach requests open the dialog with no note and no attachments, whatever the entry already
     * has.
     */
    private fun onTimeOffAttachRequested(localId: String, canAdd: Boolean) {
        if (FeatureFlags.canAddNotes) {
            showAddNoteDialog(localId, null, emptyList(), canAdd)
        } else {
            showPlanExpiredDialog()
        }
    }

    private fun onTimeEntryNoteAdded(localId: String, note: String?, attachments: List<Attachment>, canAdd: Boolean) {
        if (FeatureFlags.canAddNotes) {
            showAddNoteDialog(localId, note, attachments, canAdd)
        } else {
            showPlanExpiredDialog()
        }
    }

    private fun onTimeEntryAttachRequested(localId: String, canAdd: Boolean) {
        if (FeatureFlags.canAddNotes) {
            showAddNoteDialog(localId, null, emptyList(), canAdd)
        } else {
            showPlanExpiredDialog()
        }
    }

    companion object {

        /**
         * Used when the sheet is created outside navigation. The bundle key must match the one
         * read by classicArgs, or the arguments fall back to navArgs.
         */
        fun newInstance(args: ClassicRalleLorBottomSheetFragmentNonGraphArgs): ClassicRalleLorBottomSheetFragment =
            ClassicRalleLorBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ClassicRalleLorBottomSheetFragmentClassicArgs", args)
                }
            }
    }
}
