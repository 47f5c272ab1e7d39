/*
 * Builds the new-shift form in code, fills the member list once the view model's team list turns
 * up, and on save pushes day, hours and ticked members into the graph-scoped view model before
 * calling saveNewShift. A state collector then disables saving while loading, leaves on success
 * and prints errors, including any conflicting shifts.
 */
package tech.branozo.atto.ui.scheduling.newshift.presentation.newshift

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.common.resource.AppViewModelFactory
import app.res.ResourceIds
import app.shift.ConflictErrorShift
import app.jobsite.dialog.JobSiteDialog
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import tech.branozo.atto.ui.scheduling.newshift.presentation.views.NewShiftJobSiteView
import tech.branozo.atto.ui.settings.favoriteLocations.view.FavoriteLocationsFragment
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import members.ui.SchedulingMemberListItemViewEntity
import tech.branozo.atto.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * New-shift screen of the schedule graph: day, hours and members, saved through NewShiftViewModel;
 * on success it goes back to the schedule, a refused shift shows the server's message and the
 * shifts it conflicts with.
 */
class NewShiftFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    private val viewModel: NewShiftViewModel by navGraphViewModels(ResourceIds.scheduleNavGraph) { viewModelFactory }

    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Ticked members in tick order, each at most once; it lives with the fragment and is filled
     * only by the checkbox listeners.
     */
    private val selected = LinkedHashSet<SchedulingMemberListItemViewEntity>()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(context).apply { setText(R.string.new_shift_title) })
        // Prefilled with today's date in the same pattern the save parser expects.
        content.addView(EditText(context).apply { id = R.id.newShiftDateInput; setHint(R.string.shift_date_hint); setText(format.format(Date())) })
        content.addView(EditText(context).apply { id = R.id.newShiftStartInput; setHint(R.string.shift_start_hint) })
        content.addView(EditText(context).apply { id = R.id.newShiftEndInput; setHint(R.string.shift_end_hint) })
        // The row starts with no site picked.
        content.addView(NewShiftJobSiteView(context).also { bindJobSite(it, null) })
        content.addView(LinearLayout(context).apply { id = R.id.newShiftMemberList; orientation = LinearLayout.VERTICAL })
        content.addView(TextView(context).apply { id = R.id.newShiftErrorText })
        content.addView(Button(context).apply { id = R.id.newShiftSaveButton; setText(R.string.save) })
        return ScrollView(context).apply { addView(content) }
    }

    /** The job-site row opens the company's job sites to pick from; no site there offers the job sites screen to add one. */
    private fun bindJobSite(row: NewShiftJobSiteView, site: FavoriteLocation?) {
        // A non-null pick is stored in the view model and the row is rebound with it, so reopening
        // preselects it by id; a null pick changes nothing.
        row.bind(NewShiftJobSiteView.ViewEntity(site) { current ->
            JobSiteDialog(requireContext()).apply {
                bind(JobSiteDialog.ViewEntity(viewModel.getJobSites(), current?.id, { picked ->
                    picked?.let { viewModel.updateEntity(jobSite = it); bindJobSite(row, it) }
                }) {
                    // Added, not replaced, over the activity's whole content area and put on the
                    // back stack, so Back removes it and this form shows again.
                    requireActivity().supportFragmentManager.beginTransaction()
                        .add(android.R.id.content, FavoriteLocationsFragment.newInstance()).addToBackStack(null).commit()
                })
            }.show()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val members = view.findViewById<LinearLayout>(R.id.newShiftMemberList)
        val error = view.findViewById<TextView>(R.id.newShiftErrorText)
        val save = view.findViewById<Button>(R.id.newShiftSaveButton)
        // Polls every 100 ms: a list ready after 250 ms is seen on the check at 300 ms, and an
        // empty list keeps polling until the view's scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            // The view model fills its team list in the background and offers no flow for it.
            while (viewModel.teams.isEmpty()) delay(100)
            // Runs once per view, after the wait, so every member's checkbox is added in one go.
            viewModel.teams.forEach { member ->
                members.addView(CheckBox(requireContext()).apply {
                    text = member.name
                    // The open-shift row ticked is one open shift, as the member picker's count starts at 1.
                    if (member.isOpenShift && member.openShiftCount == 0) member.openShiftCount = 1
                    setOnCheckedChangeListener { _, checked -> if (checked) selected.add(member) else selected.remove(member) }
                })
            }
        }
        // An unparsable day is not reported here: listOfNotNull turns it into an empty dates list,
        // so typing a word instead of a date saves with no dates.
        save.setOnClickListener {
            val date = try {
                format.parse(view.findViewById<EditText>(R.id.newShiftDateInput).text.toString())
            } catch (e: java.text.ParseException) {
                null
            }
            val start = view.findViewById<EditText>(R.id.newShiftStartInput).text.toString()
            val end = view.findViewById<EditText>(R.id.newShiftEndInput).text.toString()
            viewModel.updateEntity(dates = listOfNotNull(date), shiftHours = start to end, members = selected.toList())
            viewModel.saveNewShift(viewModel.entityFlowView.value.copy(dates = listOfNotNull(date), shiftHours = start to end, members = selected.toList()))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Save is disabled only while Loading and enabled again by whatever state follows,
            // which keeps a second tap from sending the shift twice.
            viewModel.stateFlowView.collect { state ->
                save.isEnabled = state != NewShiftState.Loading
                when (state) {
                    NewShiftState.Success -> {
                        // State and entity are cleared before leaving because the graph-scoped
                        // view model outlives this screen; a still-current Success would pop the
                        // next new-shift screen at once, and the old form values would come back.
                        viewModel.resetState()
                        viewModel.clearEntity()
                        findNavController().popBackStack()
                    }
                    // The message, then the shifts it conflicts with.
                    is NewShiftState.ValidationError -> error.text = (listOf(state.error.message) +
                        state.error.conflict?.shifts.orEmpty().filterIsInstance<ConflictErrorShift>().map {
                            "${it.username}  ${it.date?.day} ${it.date?.month}  ${it.title}"
                        }).joinToString("\n")
                    is NewShiftState.Error -> error.text = state.message
                    else -> Unit
                }
            }
        }
    }
}
