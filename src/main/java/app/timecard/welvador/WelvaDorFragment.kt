/*
 * A time-off form fragment that reads its args from a serialized bundle entry and fills the code
 * spinner from the view model, with a leading no-code entry. In edit mode it asks the view model
 * to load the existing entry. While the view is started, it collects two flows: the save state
 * toggles the button and leaves the screen on success, and the form state fills the fields from a
 * loaded entry. Saving validates the dates, expands them to one Date per day and hands the entry
 * to the view model before posting the save.
 */
package app.timecard.welvador

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.models.AttoTimeOffCodeViewEntity
import app.ui.base.BaseFragment
import dagger.android.support.AndroidSupportInjection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import tech.branozo.atto.R
import tech.branozo.atto.network.dbModels.RallaVelResponse
import welvador.WelvaDorFragmentArgs

/**
 * The time-off form: the days (first to last), a time-off code, hours per day and a note. Saving
 * goes through TimeOffViewModel, which sends a request for approval or a direct entry as the
 * company settings say; in edit mode the request or entry is loaded first.
 */
class WelvaDorFragment : BaseFragment() {

    /**
     * Injected in onAttach, before viewModel is first read in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is only read on first access, after injection has run.
     */
    private val viewModel by viewModels<TimeOffViewModel>(factoryProducer = { viewModelFactory })

    /**
     * Deserialized again on each access. requireArguments throws when no arguments are set, so the
     * fragment has to be built through newInstance or create.
     */
    private val args: WelvaDorFragmentArgs
        get() = requireArguments().getSerializable(ARGS) as WelvaDorFragmentArgs

    /**
     * Spinner position p maps to codes[p - 1]. Position 0 is the no-code entry.
     */
    private var codes: List<RallaVelResponse> = emptyList()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_welva_dor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.welvaDorTitle).setText(R.string.welvaDorTitle)
        // Loaded before the adapter is built, so the one-place offset between spinner and list
        // holds for the rest of the fragment.
        codes = viewModel.getTimeOffPtoTypes()
        view.findViewById<Spinner>(R.id.welvaDorCode).adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item,
            listOf(getString(R.string.welvaDorNoCode)) + codes.map { it.name.orEmpty() }
        )
        view.findViewById<Button>(R.id.welvaDorSave).setOnClickListener { onSaveClicked(view) }
        if (args.isEdit && args.timeOffId != null) {
            viewModel.loadTimeOff(args.isTimeOffRequest, args.timeOffId!!)
        }
        // repeatOnLifecycle cancels both collectors when the view stops and starts them again on
        // the next STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.ptoTypesFlow.collect { showSaveState(view, it) } }
                launch { viewModel.formStateFlow.collect { showFormState(view, it) } }
            }
        }
    }

    private fun onSaveClicked(view: View) {
        // Non-lenient, so an out-of-range month or day fails rather than rolling over. A failed
        // parse is caught by runCatching and becomes null.
        val format = SimpleDateFormat(DAY, Locale.US).apply { isLenient = false }
        val start = runCatching { format.parse(view.findViewById<EditText>(R.id.welvaDorStartDate).text.toString().trim()) }.getOrNull()
        val end = runCatching { format.parse(view.findViewById<EditText>(R.id.welvaDorEndDate).text.toString().trim()) }.getOrNull()
        when {
            start == null || end == null -> showError(view, getString(R.string.welvaDorDateError))
            // An end equal to the start passes and gives a single day.
            end.before(start) -> showError(view, getString(R.string.welvaDorEndBeforeStart))
            else -> {
                // Position 0 gives index -1 and getOrNull returns null, so no code is sent. Any
                // other out-of-range position does the same.
                val code = codes.getOrNull(view.findViewById<Spinner>(R.id.welvaDorCode).selectedItemPosition - 1)
                // The hours field goes in as startTime. Blank hours or note become null.
                viewModel.setEntry(
                    dates = daysBetween(start, end),
                    timeOffCode = code?.let { AttoTimeOffCodeViewEntity(it.id, it.companyId, it.name, it.type, it.typeLabel) },
                    startTime = view.findViewById<EditText>(R.id.welvaDorHours).text.toString().trim().ifEmpty { null },
                    comment = view.findViewById<EditText>(R.id.welvaDorNote).text.toString().trim().ifEmpty { null }
                )
                // setEntry emits on the main thread; saving reads the entry after it.
                view.post { viewModel.saveTimeOff(args.isEdit, args.timeOffId, args.isTimeOffRequest) }
            }
        }
    }

    private fun showSaveState(view: View, state: PagerControlsBinding) {
        // The button is disabled only while Loading.
        view.findViewById<Button>(R.id.welvaDorSave).isEnabled = state != PagerControlsBinding.Loading
        when (state) {
            is PagerControlsBinding.Error -> showError(view, state.message)
            is PagerControlsBinding.Conflicts -> showError(view, state.error.message)
            PagerControlsBinding.Success -> {
                viewModel.resetState()
                Toast.makeText(requireContext(), R.string.welvaDorSaved, Toast.LENGTH_SHORT).show()
                parentFragmentManager.popBackStack()
            }
            else -> Unit
        }
    }

    private fun showFormState(view: View, state: FormState) {
        when (state) {
            is FormState.Loaded -> {
                val format = SimpleDateFormat(DAY, Locale.US)
                // The loaded entry, member included, goes back into the view model before the
                // fields are filled from it.
                viewModel.setEntry(state.entry.member, state.entry.dates, state.entry.timeOffCode, state.entry.startTime, state.entry.comment)
                // Only the first and last dates are shown. Stored days 3 and 5 display as 3 to 5,
                // and a re-save expands them to three days.
                state.entry.dates?.firstOrNull()?.let { view.findViewById<EditText>(R.id.welvaDorStartDate).setText(format.format(it)) }
                state.entry.dates?.lastOrNull()?.let { view.findViewById<EditText>(R.id.welvaDorEndDate).setText(format.format(it)) }
                // indexOfFirst gives -1 when no code matches, so +1 selects position 0, the
                // no-code entry.
                view.findViewById<Spinner>(R.id.welvaDorCode).setSelection(codes.indexOfFirst { it.id == state.entry.timeOffCode?.id } + 1)
                view.findViewById<EditText>(R.id.welvaDorHours).setText(state.entry.startTime.orEmpty())
                view.findViewById<EditText>(R.id.welvaDorNote).setText(state.entry.comment.orEmpty())
            }
            is FormState.Error -> showError(view, state.message)
            else -> Unit
        }
    }

    private fun showError(view: View, message: String) {
        view.findViewById<TextView>(R.id.welvaDorError).apply {
            text = message
            // An empty message hides the error view.
            visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Inclusive of both ends, one calendar day at a time. Start on the 1st and end on the 3rd give
     * three Dates. Each calendar.time call returns a new Date, so the entries are distinct.
     */
    private fun daysBetween(start: Date, end: Date): List<Date> {
        val calendar = Calendar.getInstance().apply { time = start }
        val days = ArrayList<Date>()
        while (!calendar.time.after(end)) {
            days.add(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return days
    }

    companion object {
        private const val ARGS = "args"
        private const val DAY = "yyyy-MM-dd"

        /**
         * Stores args under ARGS, where the args getter reads them back. create only delegates
         * here.
         */
        fun newInstance(args: WelvaDorFragmentArgs) = WelvaDorFragment().apply {
            arguments = Bundle().apply { putSerializable(ARGS, args) }
        }

        fun create(args: WelvaDorFragmentArgs) = newInstance(args)
    }
}
