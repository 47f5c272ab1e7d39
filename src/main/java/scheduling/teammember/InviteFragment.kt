/*
 * Shows a full-height bottom sheet of team members that the user can search by name and select
 * from, sending open-shift picks through a job selection dialog, then reports the result to a
 * SelectionListener. The member list lives in TeamMembersViewModel and is seeded from the
 * serialized TeamMembersArgs. The adapter, search filter, item clicks and confirm button all read
 * or change that one list. Injection must happen in onAttach before the view model is used, and
 * binding is valid only between onCreateView and onDestroyView.
 */
package scheduling.teammember

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import tech.branozo.atto.R
import app.common.resource.AppViewModelFactory
import app.jobselect.JobSelectDialog
import app.ui.binding.SearchListBinding3
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject
import members.ui.ReportMembersAdapter
import members.ui.SchedulingMemberListItemViewEntity

class InviteFragment : BottomSheetDialogFragment() {
    /**
     * Cleared in onDestroyView, so after the view is recreated the owner must call
     * setSelectionListener again, or confirm and cancel will only dismiss the sheet.
     */
    private var listener: SelectionListener? = null

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    /**
     * Built through the injected factory, so it must not be read before onAttach has run
     * injection.
     */
    private val viewModel: TeamMembersViewModel by viewModels { viewModelFactory }

    private var binding: SearchListBinding3? = null
    /**
     * The cast fails if the fragment was not built through newInstance.
     */
    private val args: TeamMembersArgs by lazy {
        (arguments?.getSerializable(ARG_TEAM_MEMBERS_SCHEDULING) as TeamMembersArgs)
    }

    fun setSelectionListener(listener: SelectionListener) {
        this.listener = listener
    }

    override fun getTheme(): Int = R.style.FullBottomSheet

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, the order Dagger's Android support expects, so
        // viewModelFactory is set before later lifecycle steps read viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // When the sheet is shown, its container is looked up and forced to expanded, so it
            // opens at full height rather than peek height; if no container is found, the default
            // state stays.
            setOnShowListener { dialogInterface ->
                val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let {
                    BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * Keeps members whose name contains the text, ignoring case under the default locale. For
     * example, "an" keeps "Ana" and "Dan", and an empty text keeps everyone. Only the adapter's
     * rows change, not the view model list, and it must run while binding exists.
     */
    fun filterMembers(searchText: String) {
        val tempList: MutableList<SchedulingMemberListItemViewEntity> = mutableListOf()
        for (d in viewModel.members) {
            if (d.name.lowercase(Locale.getDefault()).contains(searchText.lowercase(Locale.getDefault()))) {
                tempList.add(d)
            }
        }
        (binding!!.resultsList.adapter as ReportMembersAdapter).reportMembersList(tempList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchListBinding3.inflate(inflater, container, false)
        // Members are loaded from the arguments only on first creation, or when the view model
        // holds none, so selections kept in the view model survive recreation.
        if (savedInstanceState == null || viewModel.members.isEmpty()) {
            viewModel.members = args.membersList.toMutableList()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Edit-shift mode restricts the adapter to a single selection.
        val reportMembersAdapter = ReportMembersAdapter(viewModel.members,
            singleSelection = args.isEditShift
        ) {
            onItemClick(it)
        }

        binding!!.resultsList.adapter = reportMembersAdapter

        binding!!.searchInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on each keystroke and also when onClearClick empties the field.
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // filter the list
                filterMembers(s.toString())
            }
        })

        binding!!.leftButton.setOnClickListener {
            onClearClick(it)
        }

        binding!!.submitButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    /**
     * Reports every member with its selected flag, not only the filtered rows.
     */
    private fun onConfirmClick(view: View?) {
        listener?.let {
            it.onMembersSelected(viewModel.members)
        }
        dismiss()
    }

    /**
     * Reached only from the job dialog's manage-jobs action.
     */
    private fun onCancelClick() {
        listener?.let { it.onCancelled() }
        dismiss()
    }

    /**
     * In edit-shift mode only an unselected open-shift item reacts; other taps there change
     * nothing here. Outside that mode, an unselected open-shift item opens the job dialog, and any
     * other item just syncs its selected flag.
     */
    private fun onItemClick(item: SchedulingMemberListItemViewEntity) {
        if (args.isEditShift) {
            if (item.isOpenShift && !item.selected) {
                val dialog = JobSelectDialog(requireContext())

                val jobs = viewModel.jobs

                // The dialog starts at the item's open-shift count, or at 1 when it is 0, so a new
                // open shift shows 1 and one with 3 keeps 3. Nothing changes until details are
                // added; the member then takes the chosen job id, code and count, and the adapter
                // is refreshed from the full list.
                dialog.bindViewEntity(
                    JobSelectDialog.ViewEntity(
                        companyJobs = jobs,
                        activeJobId = item.jobId,
                        openShiftCount = if (item.openShiftCount == 0) 1 else item.openShiftCount,
                        onManageJobsClicked = { onCancelClick() },
                        onAddDetailsClicked = { jobId, jobCode, selectedOpenShiftCount ->
                            viewModel.members.map { reportMember ->
                                if (reportMember.selected) {
                                    // Every selected member is unselected first, which keeps edit
                                    // mode to one selection.
                                    reportMember.selected = false
                                }
                            }

                            viewModel.members.find {
                                // If no member has this uid, nothing is marked, but the list is
                                // still refreshed.
                                it.uid == item.uid }?.let {
                                it.selected = true
                                it.jobId = jobId
                                it.jobCode = jobCode
                                it.openShiftCount = selectedOpenShiftCount
                            }

                            val reportMembersAdapter = binding!!.resultsList.adapter as ReportMembersAdapter
                            reportMembersAdapter.reportMembersList(viewModel.members)
                        }
                    )
                )
                dialog.show()
            }
        } else if (item.isOpenShift && !item.selected) {
            val dialog = JobSelectDialog(requireContext())

            val jobs = viewModel.jobs

            // Same dialog as in edit mode, but earlier selections are kept, so several open-shift
            // members can be chosen.
            dialog.bindViewEntity(
                JobSelectDialog.ViewEntity(
                    companyJobs = jobs,
                    activeJobId = item.jobId,
                    openShiftCount = if (item.openShiftCount == 0) 1 else item.openShiftCount,
                    onManageJobsClicked = { onCancelClick() },
                    onAddDetailsClicked = { jobId, jobCode, selectedOpenShiftCount ->
                        viewModel.members.find {
                            it.uid == item.uid }?.let {
                            it.selected = true
                            it.jobId = jobId
                            it.jobCode = jobCode
                            it.openShiftCount = selectedOpenShiftCount
                        }

                        val reportMembersAdapter = binding!!.resultsList.adapter as ReportMembersAdapter
                        reportMembersAdapter.reportMembersList(viewModel.members)
                    }
                )
            )
            dialog.show()
        } else {
            // Copies the item's selected flag onto the view model member with the same uid; with
            // no match, nothing changes.
            viewModel.members.find { it.uid == item.uid }?.selected = item.selected
        }
    }

    /**
     * Clearing the text fires the watcher, which calls filterMembers with empty text; the explicit
     * reset covers an already empty field, where no change event fires.
     */
    private fun onClearClick(view: View?) {
        binding!!.searchInput.text?.clear()
        val reportMembersAdapter = binding!!.resultsList.adapter as ReportMembersAdapter
        reportMembersAdapter.reportMembersList(viewModel.members)
    }

    /**
     * onMembersSelected receives every member with its selected flag.
     */
    interface SelectionListener {
        fun onMembersSelected(members: List<SchedulingMemberListItemViewEntity>)
        fun onCancelled()
    }
    companion object {
        private const val ARG_TEAM_MEMBERS_SCHEDULING = "TeamMembersSchedulingArgs"
        /**
         * Stores args under the key that the args property reads back.
         */
        fun newInstance(args: TeamMembersArgs): InviteFragment {
            return InviteFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_TEAM_MEMBERS_SCHEDULING, args) }
            }
        }
    }
}
