/*
 * Shows one time-off entry with its hours, code, member note and admin note, and lets permitted
 * users edit, delete or annotate it. onCreateView reads the "uid" and "memberName" arguments, sets
 * the header title and asks the presenter to load the entry. The presenter answers through the
 * TimeOffEntryView callbacks showEntry, hideProgress and goBack. showEntry wires click listeners
 * that go through companion helpers to a replacement fragment, a confirm dialog or a NoteDialog.
 * Saving a note updates the label, writes the new text into the shared TimeOffEntry and sends a
 * TimeSheetNote to the presenter.
 */
package app.timeoff3

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.dialog.ConfirmDialog
import app.extensions.hideView
import app.extensions.replaceFragment
import app.extensions.showView
import note.NoteDialog
import app.memberactivity.TimeOffPresenter
import app.res.R
import welvador.WelvaDorFragmentArgs
import app.timecard.welvador.WelvaDorFragment
import app.ui.base.PresenterFragment
import app.ui.binding.ContainerBinding

import java.util.Locale

import tech.branozo.atto.network.memberActivity.TimeOffEntry
import tech.branozo.atto.network.timeSheetNote.TimeSheetNote

class TimeOffEntryFragment : PresenterFragment<TimeOffPresenter>(), TimeOffEntryView {
    private var context: Context? = null
    private var activity: FragmentActivity? = null

    private var _binding: ContainerBinding? = null
    /**
     * The !! makes any access throw NullPointerException while _binding is null, that is, before
     * onCreateView or after onDestroy.
     */
    private val binding: ContainerBinding
        get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        this.activity = getActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = ContainerBinding.inflate(inflater, container, false)
        val arguments = arguments
        // A missing "uid" falls back to an empty string, which is still passed to loadEntry.
        val uid = arguments?.getString("uid") ?: ""

        var memberName = ""
        val arguments1 = getArguments()
        if (arguments1 != null) {
            memberName = arguments1.getString("memberName") ?: ""
        }
        binding.includedHeader.tvTitle.text = memberName

        presenter.loadEntry(uid)

        TimeClockHelper.instance.logAnalyticsEvent("user_on_pto", "user_on_pto")

        return binding.root
    }

    override fun showEntry(timeOffEntry: TimeOffEntry) {
        // A presenter result can arrive after the view is gone, so this returns before any widget
        // is touched.
        if (view == null) {
            return
        }
        binding.progressBar.hideView()

        binding.includedFooter.tvHoursTimeOff.text = timeOffEntry.time
        binding.includedFooter.tvTimeOffCodeTitle.text = timeOffEntry.code.title
        binding.includedFooter.tvTimeOffCodeName.text = timeOffEntry.code.name

        // The edit and delete icons are only made visible here, and their listeners below are
        // attached either way, so without this flag they keep whatever visibility the layout gives
        // them.
        if (timeOffEntry.canManageEntry) {
            binding.includedFooter.imgEditTimeEntry.showView()
            binding.includedFooter.imgDeleteTimeEntry.showView()
        }

        binding.includedFooter.imgEditTimeEntry.setOnClickListener { view ->
            openEditFragment(
                timeOffEntry,
                this@TimeOffEntryFragment,
                view
            )
        }
        binding.includedFooter.imgDeleteTimeEntry.setOnClickListener { view ->
            confirmDeleteEntry(
                this@TimeOffEntryFragment,
                timeOffEntry,
                view
            )
        }

        // The flag is checked at click time on the captured entry, so a read-only member note
        // ignores taps even though the listener is set.
        binding.includedFooter.tvMemberNote.setOnClickListener { view ->
            if (timeOffEntry.canEditMemberNote) editMemberNote(
                this@TimeOffEntryFragment,
                timeOffEntry,
                view
            )
        }
        // This medium typeface is applied only to the empty-but-editable "add_note" prompts.
        val typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        // There are four cases: an empty editable note shows the add_note prompt, an empty
        // read-only note shows a placeholder, an editable note gets a trailing comment icon, and a
        // read-only note is shown as plain text.
        if (timeOffEntry.memberNote == null) {
            if (timeOffEntry.canEditMemberNote) {
                binding.includedFooter.tvMemberNote.typeface = typeface
                binding.includedFooter.tvMemberNote.text =
                    LocalizedLabels.instance.translate("add_note")
            } else {
                binding.includedFooter.tvMemberNote.text =
                    LocalizedLabels.instance.translate("member_has_not_added_any_notes")
            }
        } else {
            if (timeOffEntry.canEditMemberNote) {
                binding.includedFooter.tvMemberNote.text = buildNoteSpan(timeOffEntry.memberNote ?: "")
            } else {
                binding.includedFooter.tvMemberNote.text = timeOffEntry.memberNote
            }
        }

        binding.includedFooter.tvAdminNote.setOnClickListener { view ->
            editAdminNote(
                this@TimeOffEntryFragment,
                timeOffEntry,
                view
            )
        }
        if (!timeOffEntry.canEditAdminNote) {
            // A user who cannot edit the note gets a non-clickable view here, even though the click
            // listener above stays attached.
            binding.includedFooter.tvAdminNote.setClickable(false)
        }
        // This is the same four-way choice as for the member note, but with the admin placeholder
        // key.
        if (timeOffEntry.adminNote == null) {
            if (timeOffEntry.canEditAdminNote) {
                binding.includedFooter.tvAdminNote.typeface = typeface
                binding.includedFooter.tvAdminNote.text =
                    LocalizedLabels.instance.translate("add_note")
            } else {
                binding.includedFooter.tvAdminNote.text =
                    LocalizedLabels.instance.translate("admin_has_not_added_note")
            }
        } else {
            if (timeOffEntry.canEditAdminNote) {
                binding.includedFooter.tvAdminNote.text =
                    buildNoteSpan(timeOffEntry.adminNote ?: "")
            } else {
                binding.includedFooter.tvAdminNote.text = timeOffEntry.adminNote
            }
        }
    }

    override fun hideProgress() {
        binding.progressBar.hideView()
    }

    override fun goBack() {
        // The safe call makes this a no-op when the fragment is no longer attached to an activity.
        getActivity()?.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference here is what makes binding throw if it is used afterwards.
        _binding = null
    }

    companion object {
        /**
         * The Bundle stays empty, so onCreateView falls back to empty uid and memberName unless a
         * caller adds those keys before the fragment is created.
         */
        fun newInstance(): TimeOffEntryFragment {
            var args = Bundle()
            val fragment = TimeOffEntryFragment()
            fragment.setArguments(args)
            return fragment
        }

        @JvmStatic
        private fun openEditFragment(
            timeOffEntry: TimeOffEntry,
            fragment: TimeOffEntryFragment,
            v: View?
        ) {
            val timeOffArgs: WelvaDorFragmentArgs
            // The args carry true and the entry id, and the new fragment replaces the contents of
            // fragmentContainer in this fragment's child manager.
            timeOffArgs = WelvaDorFragmentArgs(true, timeOffEntry.id)
            val welvaDorFragment = WelvaDorFragment.newInstance(timeOffArgs)
            replaceFragment(
                fragment.childFragmentManager,
                R.id.fragmentContainer,
                welvaDorFragment,
                "WelvaDorFragment",
                true
            )
        }

        @JvmStatic
        private fun confirmDeleteEntry(
            fragment: TimeOffEntryFragment,
            timeOffEntry: TimeOffEntry,
            v: View?
        ) {
            val ctx = fragment.requireContext()
            val instance = LocalizedLabels.instance
            val title = instance.translate("delete_time_entry_title")
            val message = instance.translate("delete_time_entry_description")
            // Only the cancel label is lower-cased, using the device's default locale; the confirm
            // label keeps the casing it was translated with.
            val cancel = instance.translate("cancel").lowercase(Locale.getDefault())
            val confirm = instance.translate("confirm")

            // Deletion runs only if the user presses confirm, and the dialog shows its action in
            // the main_delete_action colour.
            val confirmAction: () -> Unit = { deleteEntry(fragment, timeOffEntry) }
            val confirmDialog = ConfirmDialog(
                ctx,
                title,
                message,
                cancel,
                confirm,
                R.color.main_delete_action,
                confirmAction
            )
            confirmDialog.show()
        }

        @JvmStatic
        private fun deleteEntry(fragment: TimeOffEntryFragment, timeOffEntry: TimeOffEntry) {
            // The spinner stays until the presenter calls hideProgress or showEntry; the !! throws
            // if the entry has no id.
            fragment.binding.progressBar.showView()
            fragment.presenter.deleteManualOrTimeOffEntryItem(timeOffEntry.id!!)
        }

        @JvmStatic
        private fun editMemberNote(
            fragment: TimeOffEntryFragment,
            timeOffEntry: TimeOffEntry,
            v: View?
        ) {
            // The numbers 0 here and 1 in editAdminNote are passed unchanged into TimeSheetNote to
            // tell the member note apart from the admin note.
            fragment.showNoteDialog(
                timeOffEntry.id!!, 0,
                timeOffEntry.memberNote ?: "",
                fragment.binding.includedFooter.tvMemberNote
            ) { newNote -> applyMemberNote(timeOffEntry, newNote) }
        }

        @JvmStatic
        private fun applyMemberNote(timeOffEntry: TimeOffEntry, newNote: String) {
            // The listeners in showEntry hold this same entry object, so a later tap opens the
            // dialog with the updated text.
            timeOffEntry.memberNote = newNote
        }

        @JvmStatic
        private fun editAdminNote(
            fragment: TimeOffEntryFragment,
            timeOffEntry: TimeOffEntry,
            v: View?
        ) {
            fragment.showNoteDialog(
                timeOffEntry.id!!, 1,
                timeOffEntry.adminNote ?: "",
                fragment.binding.includedFooter.tvAdminNote
            ) { newNote -> applyAdminNote(timeOffEntry, newNote) }
        }

        @JvmStatic
        private fun applyAdminNote(timeOffEntry: TimeOffEntry, newNote: String) {
            timeOffEntry.adminNote = newNote
        }

        @JvmStatic
        private fun saveNote(
            view: TextView?, fragment: TimeOffEntryFragment,
            onValueChanged: (String) -> Unit,
            entryId: String, type: Int, noteText: String
        ) {
            // Clearing a note puts the add_note prompt back; any other text gets the icon span.
            // The label and the entry change before the presenter request is sent.
            if (view != null) {
                view.setText(
                    if (noteText.isEmpty()) LocalizedLabels.instance.translate("add_note") else fragment.buildNoteSpan(
                        noteText
                    )
                )
            }

            onValueChanged.invoke(noteText)
            fragment.presenter.updateNote(entryId, TimeSheetNote(type, noteText))
        }
    }

    private fun showNoteDialog(
        entryId: String, type: Int, text: String, view: TextView,
        onValueChanged: (String) -> Unit
    ) {
        val context = requireContext()
        val dialog = NoteDialog(context)
        // The callback captures the entry id, note type and target label, so each dialog saves
        // only to the note that opened it.
        val callback: (String) -> Unit = { noteText ->
            saveNote(
                /* view = */view,
                /* fragment = */this,
                /* onValueChanged = */onValueChanged,
                /* entryId = */entryId,
                /* type = */type,
                /* noteText = */noteText
            )
        }
        dialog.setArgs(NoteDialog.Args(text, callback))
        dialog.show()
    }

    private fun buildNoteSpan(text: String): SpannableStringBuilder {
        // The appended " _" is the range the ImageSpan replaces. For example, "Sick" (length 4)
        // becomes "Sick _" (length 6), and the span covering 4..6 draws the comment icon in place
        // of the space and underscore. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // out of the span.
        val completeString = text + " _"
        val spannable = SpannableStringBuilder(completeString)
        val span = ImageSpan(requireContext(), R.drawable.ic_icon_comment)
        spannable.setSpan(
            span,
            text.length,
            completeString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
