/*
 * Shows one schedule shift and the actions it allows, using the EditShiftViewModel shared across
 * the schedule graph. onViewCreated wires the three buttons, asks the view model to load the shift
 * with discardShift(shiftId), and collects eventFlowView. A Loaded state is mapped by
 * ShiftDetailsMapper.toShift into the text block and decides which buttons appear, while an Error
 * state puts its message in the text. The cover and trade dialogs report back through the two
 * listener interfaces, and each report reloads the shift the same way. onDestroyView returns the
 * shared view model to its idle state.
 */
package tech.branozo.atto.ui.scheduling.shiftdetails.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.common.resource.AppViewModelFactory
import app.res.ResourceIds
import coverrequest.viewmodel.RequestCoverFragment
import coverrequest.viewmodel.RequestCoverFragmentArgs
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch
import requesttrade.RequestTradeFragment
import shifts.ShiftDetailsMapper
import tech.branozo.atto.R
import tech.branozo.atto.ui.scheduling.newshift.presentation.editshift.EditShiftState
import tech.branozo.atto.ui.scheduling.newshift.presentation.editshift.EditShiftViewModel
import javax.inject.Inject

/**
 * Shift details of the schedule graph (arguments shiftId, isFromResolvingConflicts, isRequest as
 * the schedule's action passes them): member, day, hours and status as the server gives them, and
 * Edit when the shift may be edited, Request cover / Request trade when the shift's owner may ask for a cover / a trade.
 */
class ShiftDetailsFragment : Fragment(), RequestCoverFragment.RequestCoverFragmentListener, RequestTradeFragment.RequestTradeFragmentListener {
    /**
     * Set in onAttach; the navGraphViewModels delegate reads it only on the first access of
     * viewModel, so viewModel must not be touched before onAttach.
     */
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    // EditShiftViewModel loads the details (its discardShift), shared through the schedule graph.
    private val viewModel: EditShiftViewModel by navGraphViewModels(ResourceIds.scheduleNavGraph) { viewModelFactory }

    /**
     * A missing shiftId argument becomes an empty string rather than an exception, and that value
     * is what the load calls and the three buttons pass on.
     */
    private val shiftId: String by lazy { requireArguments().getString("shiftId").orEmpty() }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is ready before any lifecycle
        // code can reach the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Builds the screen in code; the ids set here are the ones onViewCreated looks up, so changing
     * one means changing both places.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(context).apply { setText(R.string.shift_details_title) })
        content.addView(TextView(context).apply { id = R.id.shiftDetailsText })
        // The action buttons start GONE, so none appears until a Loaded state says the shift
        // allows it.
        content.addView(Button(context).apply { id = R.id.shiftDetailsEditButton; setText(R.string.edit_shift); visibility = View.GONE })
        content.addView(Button(context).apply { id = R.id.shiftDetailsCoverButton; setText(R.string.request_cover); visibility = View.GONE })
        content.addView(Button(context).apply { id = R.id.shiftDetailsTradeButton; setText(R.string.request_trade); visibility = View.GONE })
        return ScrollView(context).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = view.findViewById<TextView>(R.id.shiftDetailsText)
        val edit = view.findViewById<Button>(R.id.shiftDetailsEditButton)
        // Edit passes this screen's own isFromResolvingConflicts on to the edit screen; getBoolean
        // gives false when the argument is absent.
        edit.setOnClickListener {
            findNavController().navigate(
                ResourceIds.editShiftFragment,
                bundleOf(
                    "shiftId" to shiftId,
                    "isFromResolvingConflicts" to requireArguments().getBoolean("isFromResolvingConflicts")
                )
            )
        }
        val cover = view.findViewById<Button>(R.id.shiftDetailsCoverButton)
        // The dialogs are shown on childFragmentManager, as children of this fragment, which
        // implements both of their listener interfaces.
        cover.setOnClickListener {
            RequestCoverFragment.newInstance(RequestCoverFragmentArgs(shiftId)).show(childFragmentManager, "RequestCoverFragment")
        }
        val trade = view.findViewById<Button>(R.id.shiftDetailsTradeButton)
        trade.setOnClickListener { RequestTradeFragment.newInstance(shiftId).show(childFragmentManager, "RequestTradeFragment") }
        // Only starts the load; the result arrives through eventFlowView below.
        viewModel.discardShift(shiftId)
        // Tied to the view's lifecycle, so collection stops when the view is destroyed and starts
        // again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlowView.collect { state ->
                when (state) {
                    is EditShiftState.Loaded -> {
                        val shift = ShiftDetailsMapper.toShift(state.details)
                        // listOfNotNull drops only null fields; the hours line is always kept
                        // because the template is never null, so nickname "Ann", date null, 09:00
                        // to 17:00 gives "Ann\n09:00 - 17:00" followed by the other non-null
                        // fields.
                        text.text = listOfNotNull(
                            shift.nickname, shift.date, "${shift.shiftStart} - ${shift.shiftEnd}", shift.totalHours,
                            shift.shiftType?.name, shift.jobSite, shift.jobCode
                        ).joinToString("\n")
                        // The flags are nullable, and == true treats null as not allowed.
                        edit.visibility = if (shift.canEdit == true) View.VISIBLE else View.GONE
                        cover.visibility = if (shift.canCover == true) View.VISIBLE else View.GONE
                        trade.visibility = if (shift.canTrade == true) View.VISIBLE else View.GONE
                    }
                    is EditShiftState.Error -> text.text = state.message
                    else -> Unit
                }
            }
        }
    }

    /** The cover request was sent: load the shift again, so its state shows. */
    override fun onCoverRequestCompleted() {
        // Uses the same load call as onViewCreated, so the new state reaches the collector already
        // running.
        viewModel.discardShift(shiftId)
    }

    /** The trade request was sent: load the shift again, so its state shows. */
    override fun onTradeRequestCompleted() {
        viewModel.discardShift(shiftId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Back to Idle, so the next details screen does not show this shift first.
        viewModel.navigateBack()
    }
}
