/*
 * Builds the edit form in code, asks the shared view model to load the shift, then mirrors
 * view-model states into the form: Reset fills the fields from entityFlowView, ShiftSaved pops
 * back to the schedule, and the error states fill the error line. Both buttons run the same save
 * path, differing only in the publish flag.
 */
package tech.branozo.atto.ui.scheduling.newshift.presentation.editshift

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import app.ui.editshift.EditShiftFragmentArgs
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch
import tech.branozo.atto.R
import tech.branozo.atto.ui.scheduling.newshift.presentation.newshift.NewShiftState
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Edit-shift screen of the schedule graph (arguments as EditShiftFragmentArgs): loads the shift,
 * lets the day and hours change and saves it as a draft or published through EditShiftViewModel,
 * then goes back to the schedule.
 */
class EditShiftFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Scoped to the schedule graph, so the same instance, with its state and entity, outlives this
     * screen while the graph stays on the back stack.
     */
    private val viewModel: EditShiftViewModel by navGraphViewModels(ResourceIds.scheduleNavGraph) { viewModelFactory }

    /**
     * Lazy so the arguments are read on first use, after the fragment has them; requireArguments
     * throws if there are none.
     */
    private val args: EditShiftFragmentArgs by lazy { EditShiftFragmentArgs.fromBundle(requireArguments()) }
    /**
     * The US locale keeps ASCII digits whatever the device language; parsing is lenient by
     * default, so an out-of-range month rolls into the next year instead of failing.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    override fun onAttach(context: Context) {
        // Fills viewModelFactory before anything reaches the view model delegate, which needs the
        // factory on first access.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(context).apply { setText(R.string.edit_shift_title) })
        content.addView(EditText(context).apply { id = R.id.editShiftDateInput; setHint(R.string.shift_date_hint) })
        content.addView(EditText(context).apply { id = R.id.editShiftStartInput; setHint(R.string.shift_start_hint) })
        content.addView(EditText(context).apply { id = R.id.editShiftEndInput; setHint(R.string.shift_end_hint) })
        content.addView(TextView(context).apply { id = R.id.editShiftErrorText })
        content.addView(Button(context).apply { id = R.id.editShiftSaveButton; setText(R.string.save) })
        content.addView(Button(context).apply { id = R.id.editShiftPublishButton; setText(R.string.save_and_publish) })
        return ScrollView(context).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val date = view.findViewById<EditText>(R.id.editShiftDateInput)
        val start = view.findViewById<EditText>(R.id.editShiftStartInput)
        val end = view.findViewById<EditText>(R.id.editShiftEndInput)
        val error = view.findViewById<TextView>(R.id.editShiftErrorText)
        // An unparsable day becomes null rather than an exception, and the hours go as typed;
        // saveShift gets the edits applied to a copy directly instead of reading them back after
        // updateEntity.
        fun save(publish: Boolean) {
            val day = try {
                format.parse(date.text.toString())
            } catch (e: java.text.ParseException) {
                null
            }
            val hours = start.text.toString() to end.text.toString()
            viewModel.updateEntity(date = day, colorPair = hours)
            viewModel.saveShift(args.shiftId, viewModel.entityFlowView.value.copy(date = day, shiftHours = hours), publish)
        }
        view.findViewById<Button>(R.id.editShiftSaveButton).setOnClickListener { save(false) }
        view.findViewById<Button>(R.id.editShiftPublishButton).setOnClickListener { save(true) }
        // Requested before collecting; the collector below picks up the states that follow for as
        // long as the view lives.
        viewModel.loadShift(args.shiftId)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlowView.collect { state ->
                when (state) {
                    // A null date or null hours leave the matching field empty.
                    NewShiftState.Reset -> viewModel.entityFlowView.value.let { shift ->
                        date.setText(shift.date?.let { format.format(it) }.orEmpty())
                        start.setText(shift.shiftHours?.first.orEmpty())
                        end.setText(shift.shiftHours?.second.orEmpty())
                    }
                    NewShiftState.ShiftSaved -> {
                        // Reset first: the graph-scoped view model keeps its state after this
                        // screen closes, so a still-current ShiftSaved would pop the next edit
                        // screen at once.
                        viewModel.stateFlowView.value = NewShiftState.Idle
                        // Pops every destination above the schedule screen and keeps it; if it is
                        // not on the back stack, nothing is popped.
                        findNavController().popBackStack(ResourceIds.scheduleFragment, false)
                    }
                    is NewShiftState.ShowErrors -> error.text = state.error.message
                    is NewShiftState.ShowError -> error.text = state.message
                    else -> Unit
                }
            }
        }
    }
}
