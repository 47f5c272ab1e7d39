/*
 * Shows a team member's time data: either one time entry from a TimeEntryDetailResponse, or a
 * day's list of sessions from a MemberDailyTimeEntriesResponse. It also routes edits, deletions,
 * notes and map taps from those views. Data arrives through fragment arguments in onCreateView or
 * later through the public bindDetails, and showLoading restarts the shimmer while a caller
 * fetches new data. Requests go to the TimeSheetViewModel, whose eventLiveData comes back through
 * handleViewState to hide the progress bar, pop the screen and post snackbars on the app event
 * bus. Edit, delete and note actions first check FeatureFlags.isEnabled() and otherwise open the
 * plan-expired dialog; the binding exists only between onCreateView and onDestroyView, so every
 * binding-touching method must run inside that window.
 */
package app.teams.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import adapter.SessionsAdapter
import app.adapter.TeamActivityDetailAdapter
import utils.KeyboardUtils
import app.common.resource.UiMessage
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.dialog.ConfirmDialog
import app.extensions.addFragment
import app.extensions.hideView
import app.extensions.showView
import androidx.core.os.bundleOf
import app.injection2.EditTimeEntryFragment
import app.model.NewTimeCardFragment
import app.model.NewTimeCardFragmentArgs
import app.R
import app.session.action.ActionType
import app.session.action.SessionAction
import app.session.action.TimeEntryNoteAction
import app.timesheet.TimeSheetViewModel
import app.ui.binding.ScrollingContentBinding
import events.SnackbarEvent
import java.util.Locale
import javax.inject.Inject
import note.NoteDialog
import tech.branozo.atto.application.App
import tech.branozo.atto.network.memberdailytimeentries.MemberDailyTimeEntriesResponse
import tech.branozo.atto.network.timeSheetNote.TimeSheetNote
import tech.branozo.atto.network.timeentrydetail.TimeEntry
import tech.branozo.atto.network.timeentrydetail.TimeEntryDetailResponse
import tech.branozo.atto.ui.movement.MovementActivity
import plan.PlanExpiredDialog

class TimeEntryDetailFragment : Fragment(), HasAndroidInjector {

    /**
     * Served to child fragments through androidInjector() and filled by AndroidSupportInjection
     * during onAttach.
     */
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Read only when viewModel is first accessed; because it is lateinit, touching viewModel
     * before onAttach throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold the old view
     * tree while it has no view.
     */
    private var binding: ScrollingContentBinding? = null
    /**
     * Set only when the daily session list is bound, so handleViewState can map a returned id to a
     * row position; stays null for the single-entry layout.
     */
    private var sessionsAdapter: SessionsAdapter? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so the same instance survives
     * view recreation for as long as the fragment lives.
     */
    private val viewModel: TimeSheetViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TimeSheetViewModel::class.java]
    }

    companion object {
        /**
         * Builds the fragment without arguments, so onCreateView finds nothing to bind and the
         * shimmer keeps running until bindDetails is called from outside.
         */
        fun createFragment(): TimeEntryDetailFragment = TimeEntryDetailFragment()
        fun newInstance() = createFragment()
    }

    /**
     * Throws NullPointerException if called outside the view lifecycle, for example from a
     * callback that arrives after onDestroyView.
     */
    private fun getBinding(): ScrollingContentBinding = binding!!

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are ready for anything
        // triggered during attach, including child fragment injection.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollingContentBinding.inflate(inflater, container, false)
        getBinding().shimmerLayout.startShimmer()

        // Tied to viewLifecycleOwner, so the observer is removed with the view and each recreated
        // view gets exactly one new observer.
        viewModel.eventLiveData.observe(viewLifecycleOwner) { handleViewState(it) }


        val response = arguments?.getParcelable<TimeEntryDetailResponse>("data")
        val response1 =
            arguments?.getParcelable<MemberDailyTimeEntriesResponse>("memberDailyTimeEntriesResponse")

        // Bundle.getInt returns 0 for a missing key, so this is null only when arguments itself is
        // null; any argument bundle therefore passes the check below.
        val loggedInUserId = arguments?.getInt("loggedInUserId")
        // With arguments present the shimmer stops and details bind as an extended session, even
        // if both responses are null.
        if (response != null || response1 != null || loggedInUserId != null) {
            getBinding().shimmerLayout.stopShimmer()
            getBinding().shimmerLayout.hideView()
            bindDetails(response, response1, loggedInUserId, true)
        }
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Handles each non-null response independently, so both layouts can be filled in one call;
     * isExtendedSession is only carried into the daily list's session action callbacks.
     */
    fun bindDetails(
        response: TimeEntryDetailResponse?,
        memberDailyTimeEntriesResponse: MemberDailyTimeEntriesResponse?,
        loggedInUserId: Int?,
        isExtendedSession: Boolean = false,
    ) {
        // Repeated here because callers may call bindDetails directly after showLoading has
        // restarted the shimmer.
        getBinding().shimmerLayout.stopShimmer()
        getBinding().shimmerLayout.hideView()

        if (response != null) {
            // A detail with neither a time entry nor a time-off entry shows the summary view
            // instead; a response with only a time-off entry shows nothing from this block.
            if (response.timeEntry == null && response.timeOffEntry == null) {
                getBinding().summaryBinding.root.showView()
            }
            response.timeEntry?.let { timeEntry ->
                getBinding().listItemBinding.root.showView()
                getBinding().listItemBinding.labelOne.text = timeEntry.time

                if (timeEntry.canManageEntry) {
                    getBinding().listItemBinding.iconFirst.showView()
                    getBinding().listItemBinding.iconFirst.showView()
                }

                // Set both ways because the same views can be rebound for another entry after
                // showLoading.
                if (timeEntry.modified) {
                    getBinding().listItemBinding.panel.showView()
                } else {
                    getBinding().listItemBinding.panel.hideView()
                }

                // Runs only when autoBreak is present; labelThree joins description and name with
                // a middle dot, e.g. "30 min" and "Lunch" give "30 min · Lunch".
                timeEntry.autoBreak?.let {
                    getBinding().listItemBinding.overlay.showView()
                    getBinding().listItemBinding.shadow.showView()
                    getBinding().listItemBinding.badgeImage.showView()
                    getBinding().listItemBinding.labelTwo.showView()
                    getBinding().listItemBinding.labelThree.showView()
                    getBinding().listItemBinding.labelThree.text =
                        it.description + " " + "\u00b7" + " " + it.name
                }

                if (timeEntry.modified) {
                    getBinding().listItemBinding.panel.showView()
                    getBinding().listItemBinding.labelFour.text =
                        LocalizedLabels.translate("edited_entry")
                }

                val memberNoteView = getBinding().listItemBinding.labelFive
                memberNoteView.setOnClickListener {
                    onMemberNoteClick(
                        response,
                        memberNoteView,
                        it
                    )
                }
                val isNoLoggedInUser = response.member.id == loggedInUserId
                // Must come after setOnClickListener, which makes the view clickable; this line
                // then blocks taps unless loggedInUserId is known and equals response.member.id.
                memberNoteView.isClickable = isNoLoggedInUser && loggedInUserId != null
                // The medium weight is applied only to the add-note prompts; note text keeps
                // whatever typeface the view already has.
                val typeFace = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                // Four cases: no note but editable shows the add prompt, no note and not editable
                // shows a placeholder label, an editable note gets buildNoteText's trailing edit
                // icon, and a read-only note shows as plain text.
                if (timeEntry.memberNote == null) {
                    if (timeEntry.canEditMemberNote) {
                        memberNoteView.typeface = typeFace
                        memberNoteView.text = LocalizedLabels.translate("add_note")
                    } else {
                        memberNoteView.text =
                            LocalizedLabels.translate("member_has_not_added_any_notes")
                    }
                } else if (timeEntry.canEditMemberNote) {
                    memberNoteView.text = buildNoteText(timeEntry.memberNote ?: "")
                } else {
                    memberNoteView.text = timeEntry.memberNote
                }

                val adminNoteView = getBinding().listItemBinding.labelSix
                adminNoteView.setOnClickListener {
                    onAdminNoteClick(
                        response, adminNoteView, it
                    )
                }
                // Unlike the member note, admin note taps depend only on canEditAdminNote, not on
                // who is logged in.
                adminNoteView.isClickable = timeEntry.canEditAdminNote

                if (timeEntry.adminNote == null) {
                    if (timeEntry.canEditAdminNote) {
                        adminNoteView.typeface = typeFace
                        adminNoteView.text = LocalizedLabels.translate("add_note")
                    } else {
                        adminNoteView.text =
                            LocalizedLabels.translate("admin_has_not_added_note")
                    }
                } else if (timeEntry.canEditAdminNote) {
                    adminNoteView.text = buildNoteText(timeEntry.adminNote ?: "")
                } else {
                    adminNoteView.text = timeEntry.adminNote
                }

                val mapView = getBinding().listItemBinding.iconThird
                val mapProgressBar = getBinding().listItemBinding.loader

                // Without a card value the map preview and its loader are both hidden and no tap
                // handler is set.
                if (timeEntry.card != null) {
                    mapView.visibility = View.VISIBLE
                    mapView.setOnClickListener { onMapClick(timeEntry, response, it) }

                    // Crops to the view, then rounds with a 32-pixel radius, gives up after 10000
                    // ms, and shows the placeholder until the load ends; the signature keys the
                    // cache on the card value, so a changed card loads afresh.
                    val imageRequest = Glide.with(requireContext())
                        .load(timeEntry.card)
                        .transform(
                            com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            com.bumptech.glide.load.resource.bitmap.RoundedCorners(32)
                        )
                        .timeout(10000)
                        .placeholder(R.drawable.map_placeholder)
                        .listener(object : RequestListener<Drawable> {
                            // Returning false lets Glide still run its normal failure handling on
                            // the target; the loader is hidden either way.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                mapProgressBar?.visibility = View.GONE
                                return false
                            }

                            // Returning false lets Glide set the drawable on mapView itself; this
                            // callback only hides the loader.
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                mapProgressBar?.visibility = View.GONE
                                return false
                            }
                        })
                        .signature(ObjectKey(timeEntry.card))
                    imageRequest.into(mapView)
                } else {
                    mapView?.visibility = View.GONE
                    mapProgressBar?.visibility = View.GONE
                }

                // Edit and delete handlers each check FeatureFlags before acting.
                getBinding().listItemBinding.iconFirst.setOnClickListener {
                    onEditClick(
                        timeEntry, it
                    )
                }
                getBinding().listItemBinding.iconSecond.setOnClickListener {
                    onDeleteClick(
                        timeEntry, it
                    )
                }

                // The timeline list is rebuilt with a new adapter on every bind from the entry's
                // timeline.
                val rcvTimeline = getBinding().listItemBinding.listView
                rcvTimeline.adapter = TeamActivityDetailAdapter(
                    requireContext(),
                    timeEntry.timeline
                )

            }
        }

        // An empty entries list shows the summary view; otherwise a new SessionsAdapter replaces
        // any earlier one, so handleViewState's position lookup uses the current list.
        memberDailyTimeEntriesResponse?.let {
            if (memberDailyTimeEntriesResponse.entries.isEmpty()) {
                getBinding().summaryBinding.root.showView()
            } else {
                getBinding().recyclerView.showView()
                // Row callbacks capture isExtendedSession and this response; the trailing lambda
                // opens the plan-expired dialog.
                sessionsAdapter = SessionsAdapter(
                    context = requireContext(),
                    isLaborerEnabled = null,
                    list = memberDailyTimeEntriesResponse.entries.toMutableList(),
                    firstName = "",
                    hasFaceID = false,
                    onSessionActionList = { sessionAction ->
                        onSessionAction(
                            isExtendedSession,
                            memberDailyTimeEntriesResponse,
                            sessionAction
                        )
                    }, { onPlanExpired() }
                )
                getBinding().recyclerView.adapter = sessionsAdapter
            }
        }

    }

    /**
     * Reverses bindDetails by hiding both content views and restarting the shimmer; the summary
     * view is left as it is.
     */
    fun showLoading() {
        getBinding().listItemBinding.root.hideView()
        getBinding().recyclerView.hideView()
        getBinding().shimmerLayout.showView().also {
            getBinding().shimmerLayout.startShimmer()
        }
    }

    private fun onDeleteClick(
        timeEntry: TimeEntry, view: View,
    ) {
        // The confirm dialog appears only when the flag is on, and its callback runs
        // deleteTimeEntry.
        if (FeatureFlags.isEnabled()) {
            ConfirmDialog(
                context = requireContext(),
                title = LocalizedLabels.translate("delete_time_entry_title"),
                message = LocalizedLabels.translate("delete_time_entry_description"),
                negativeButtonText = LocalizedLabels.translate("cancel").lowercase(Locale.ROOT),
                positiveButtonText = LocalizedLabels.translate("confirm"),
                positiveColor = R.color.red,
                confirmCallback = { deleteTimeEntry(timeEntry) }
            ).show()
        } else {
            showPlanExpiredDialog()
        }
    }

    /**
     * The progress bar stays visible until the next UiMessage reaches handleViewState, which hides
     * it for every message type.
     */
    private fun deleteTimeEntry(
        timeEntry: TimeEntry
    ) {
        getBinding().progressBar.showView()
        viewModel.fetchTimeEntryDetails(timeEntry.id)
    }

    private fun onMemberNoteClick(
        response: TimeEntryDetailResponse,
        txtMemberNote: TextView,
        view: View,
    ) {
        // Type 0 marks the member note; the callback writes the saved text back into response, so
        // reopening the editor starts from the new text.
        showNoteEditor(
            response.timeEntry!!.id,
            0,
            response.timeEntry!!.memberNote ?: "",
            txtMemberNote
        ) {
            response.setMemberNote(it)
        }
    }

    /**
     * Changes the entry held by response in place; timeEntry is non-null here because the note
     * listeners are only set inside the timeEntry block.
     */
    private fun TimeEntryDetailResponse.setMemberNote(mNote: String) {
        this.timeEntry!!.memberNote = mNote
    }

    private fun onAdminNoteClick(
        response: TimeEntryDetailResponse,
        txtAdminNote: TextView,
        view: View,
    ) {
        // Same flow as the member note, but with type 1 and the admin note field.
        showNoteEditor(
            response.timeEntry!!.id,
            1,
            response.timeEntry!!.adminNote ?: "",
            txtAdminNote
        ) {
            response.setAdminNote(it)
        }
    }

    private fun TimeEntryDetailResponse.setAdminNote(mNote: String) {
        this.timeEntry!!.adminNote = mNote
    }

    private fun onMapClick(
        item: TimeEntry, response: TimeEntryDetailResponse,
        view: View,
    ) {
        // Passes the entry id and the member's name as the "id" and "name" extras.
        val intent = Intent(requireContext(), MovementActivity::class.java)
        intent.putExtra("id", item.id)
        intent.putExtra("name", response.member.name)
        startActivity(intent)
    }

    private fun onEditClick(
        item: TimeEntry, view: View,
    ) {
        if (FeatureFlags.isEnabled()) {
            // The edit screen receives the entry id under "id" and is added into
            // fragment_container through the child fragment manager.
            val future = EditTimeEntryFragment().apply { arguments = bundleOf("id" to item.id) }
            childFragmentManager.addFragment(
                R.id.fragment_container,
                future,
                "EditTimeEntryFragment",
                true
            )
        } else {
            showPlanExpiredDialog()
        }

    }

    /**
     * Called by SessionsAdapter rows; the action's own timeEntryNoteAction is passed on as the
     * note.
     */
    private fun onSessionAction(
        isExtendedSession: Boolean,
        memberDailyTimeEntriesResponse: MemberDailyTimeEntriesResponse,
        sessionAction: SessionAction,
    ) {
        handleSessionAction(
            sessionAction = sessionAction,
            isExtendedSession = isExtendedSession,
            memberDailyTimeEntriesResponse = memberDailyTimeEntriesResponse,
            note = sessionAction.timeEntryNoteAction
        )
    }

    private fun onPlanExpired() {
        showPlanExpiredDialog()
    }

    /**
     * The progress bar is hidden first for every message, including ones the when ignores.
     */
    private fun handleViewState(viewState: UiMessage) {
        getBinding().progressBar.hideView()
        when (viewState) {
            is UiMessage.Success -> {
                // A Boolean true pops the screen; false keeps it open but still shows the snackbar
                // below.
                if (viewState.data is Boolean) {
                    if (viewState.data) activity?.onBackPressed()
                } else if (viewState.data is Int) {
                    // An Int is looked up as an id in the current session list; only a match at
                    // row 0 pops the screen, and unknown ids or other rows keep it.
                    sessionsAdapter?.getPositionById(viewState.data)?.let {
                        if (it == 0) activity?.onBackPressed()
                    }


                }
                // Every Success posts a success snackbar, even right after popping the screen; a
                // missing title becomes an empty string.
                val snackbarEvent = SnackbarEvent(
                    success = true,
                    title = viewState.title ?: "",
                )
                App.instance.eventBus.post(snackbarEvent)
            }

            is UiMessage.Error -> {
                // Error details are not shown; the snackbar always uses the same localized message
                // pair.
                App.instance.eventBus.post(
                    SnackbarEvent(
                        success = false,
                        title = LocalizedLabels.translate("an_unexpected_error_occurred"),
                        description = LocalizedLabels.translate("please_try_again")
                    )
                )
            }

            else -> {}

        }
    }

    /**
     * Appends " _" and covers those two characters with the edit icon: "Late" becomes "Late _",
     * and the span runs from 4 to 6, so the icon sits right after the text.
     */
    private fun buildNoteText(text: String): SpannableStringBuilder {
        val textString = "$text _"
        val spannableString = SpannableStringBuilder(textString)
        val drawable = R.drawable.ic_edit_note

        spannableString.setSpan(
            drawable?.let {
                ImageSpan(
                    requireContext(), it
                )
            },
            text.length, text.length + 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    // noteType: 0 for the member note, 1 for the admin note
    private fun showNoteEditor(
        timeEntryId: String,
        noteType: Int,
        note: String,
        view: TextView,
        load: (String) -> Unit,
    ) {
        // onSave runs saveNote with the view, note type and write-back callback captured here.
        val dialog = NoteDialog(requireContext())
        dialog.setArgs(
            NoteDialog.Args(
                value = note, onSave = { noteResponse ->
                    saveNote(
                        view = view,
                        callback = load,
                        timeEntryId = timeEntryId,
                        noteType = noteType,
                        noteResponse = noteResponse
                    )
                }
            )
        )
        dialog.show()
    }

    private fun saveNote(
        view: TextView?,
        callback: (String) -> Unit,
        timeEntryId: String,
        noteType: Int,
        noteResponse: String
    ) {
        // An empty note shows the add prompt instead of an icon; the typeface is left unchanged.
        view?.text = if (noteResponse.isEmpty()) {
            LocalizedLabels.translate("add_note")
        } else {
            buildNoteText(noteResponse)
        }

        // The local model updates before the request, so the screen keeps the new note even if the
        // request later fails and only the error snackbar appears.
        callback.invoke(noteResponse)
        viewModel.addTimeSheetNote(
            timeEntryId, TimeSheetNote(
                type = noteType, text = noteResponse
            )
        )
    }

    private fun handleSessionAction(
        sessionAction: SessionAction,
        isExtendedSession: Boolean,
        memberDailyTimeEntriesResponse: MemberDailyTimeEntriesResponse,
        note: TimeEntryNoteAction?,
    ) {
        when (sessionAction.actionType) {
            ActionType.EDIT -> {
                if (FeatureFlags.isEnabled()) {
                    // For EDIT, this passes the time entry's id.
                    val future = NewTimeCardFragment.newInstance(
                        NewTimeCardFragmentArgs(
                            true,
                            sessionAction.timeEntry?.id
                        )
                    )
                    childFragmentManager.addFragment(
                        R.id.fragment_container,
                        future,
                        "NewTimeCardFragment",
                        true
                    )
                } else {
                    showPlanExpiredDialog()
                }

            }

            // Opens the same NewTimeCardFragment as EDIT, but with the time-off entry's id.
            ActionType.EDIT_TIME_OFF -> {
                if (FeatureFlags.isEnabled()) {
                    val future = NewTimeCardFragment.newInstance(
                        NewTimeCardFragmentArgs(
                            true,
                            sessionAction.timeOffEntry?.id
                        )
                    )
                    childFragmentManager.addFragment(
                        R.id.fragment_container,
                        future,
                        "NewTimeCardFragment",
                        true
                    )

                } else {
                    showPlanExpiredDialog()
                }

            }

            // timeEntry must be non-null, and a missing itemPosition is sent as 0.
            ActionType.DELETE -> {
                if (FeatureFlags.isEnabled()) {
                    viewModel.fetchTimeSheet(
                        sessionAction.timeEntry!!.id,
                        sessionAction.itemPosition ?: 0
                    )
                } else {
                    showPlanExpiredDialog()
                }

            }

            // Both timeOffEntry and its id must be non-null here, or a NullPointerException is
            // thrown.
            ActionType.DELETE_TIME_OFF -> {
                if (FeatureFlags.isEnabled()) {
                    viewModel.fetchTimeSheet(
                        sessionAction.timeOffEntry!!.id!!,
                        sessionAction.itemPosition ?: 0
                    )
                } else {
                    showPlanExpiredDialog()
                }

            }

            // Not gated by the feature flag; the extras match onMapClick's, but the name comes
            // from the daily response and the id may be null.
            ActionType.MAP_CLICK -> {
                val intent = Intent(
                    requireContext(),
                    MovementActivity::class.java
                )
                intent.putExtra("name", memberDailyTimeEntriesResponse.member.name)
                intent.putExtra("id", sessionAction.timeEntry?.id)
                startActivity(intent)
            }

            ActionType.ADD_NOTE -> {
                // The keyboard is hidden before the flag check, so it closes even when the plan
                // dialog appears instead.
                KeyboardUtils.hideKeyboard(
                    requireContext(),
                    requireView().windowToken
                )
                if (FeatureFlags.isEnabled()) {
                    // note is the same object as sessionAction.timeEntryNoteAction (passed in by
                    // onSessionAction), so the non-null assertion below holds whenever nte is
                    // non-null; with no note, nothing is sent.
                    val nte = note?.timeSheetNote
                    if (nte != null) {
                        viewModel.addTimeSheetNote(
                            sessionAction.timeEntryNoteAction!!.timeEntryId,
                            nte
                        )
                    }
                } else {
                    showPlanExpiredDialog()
                }

            }

            else -> {}
        }
    }

    /**
     * Shown through the child fragment manager under a fixed tag.
     */
    private fun showPlanExpiredDialog() {
        PlanExpiredDialog.newInstance().show(childFragmentManager, "PlanExpiredDialog")
    }
}
