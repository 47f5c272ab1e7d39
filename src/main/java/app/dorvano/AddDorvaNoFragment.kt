/*
 * Builds its views by hand in a small Binding holder and fills them from the serialized arguments.
 * It observes the holiday view model only while the view is started. A tap on the date opens a
 * DatePickerDialog seeded from the shown date. Save copies the argument holiday with the edited
 * name and date and sends it through the view model. A Success state then notifies the parent and
 * pops back, and an Error state shows a toast. binding is set in onCreateView, so nothing may read
 * it before that.
 */
package app.dorvano

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.LocalizedLabels
import app.extensions.showToast
import app.ui.base.BaseFragment
import app.ui.binding.HeaderBinding
import app.ui.holidays.HolidayUiState
import app.ui.holidays.HolidayViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.launch
import tech.branozo.atto.R

/**
 * The add / edit holiday form of the public holidays screen: a name and a date; Save sends the
 * holiday (a new one, or the one [AddDorvaNoFragmentArgs.id] names) and tells the list to reload.
 */
class AddDorvaNoFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This view model is scoped to this fragment, and viewModelFactory must be injected before
     * first access.
     */
    private val viewModel: HolidayViewModel by viewModels { viewModelFactory }

    /**
     * Looks up the views once per inflated layout; a missing id fails while the holder is built.
     */
    internal class Binding(val root: View) {
        val toolbar: HeaderBinding = HeaderBinding.bind(root.findViewById(R.id.toolbar))
        val textView: TextView = root.findViewById(R.id.textView)
        val editText: EditText = root.findViewById(R.id.editText)
    }

    internal lateinit var binding: Binding

    /**
     * Lazy, so the bundle is read on first use. A missing entry, or one of another type, throws at
     * that point.
     */
    private val args: AddDorvaNoFragmentArgs by lazy {
        requireArguments().getSerializable(ARGS) as AddDorvaNoFragmentArgs
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.add_dorva_no, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.titleView.text = LocalizedLabels.translateId(R.string.addDorvaNo)
        binding.toolbar.saveButton.text = LocalizedLabels.translate("save")
        binding.toolbar.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.toolbar.saveButton.setOnClickListener { save() }
        // With no holiday in the arguments, both fields start empty.
        binding.editText.setText(args.holiday?.holidayName)
        binding.textView.text = args.holiday?.holidayDate
        binding.textView.setOnClickListener { pickDate() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and is cancelled when it
            // stops, so no toast or pop happens while the screen is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    when (state) {
                        is HolidayUiState.Success -> {
                            // The parent is told of the change before the form leaves the back
                            // stack.
                            notifyParent(true)
                            parentFragmentManager.popBackStack()
                        }
                        is HolidayUiState.Error -> requireContext().showToast(state.message)
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun pickDate() {
        // Parses the shown text as an ISO date. An empty or unparsable label falls back to today.
        val date = runCatching { LocalDate.parse(binding.textView.text) }.getOrElse { LocalDate.now() }
        // DatePickerDialog months are 0-based while LocalDate months are 1-based, hence the -1
        // here and the +1 in the callback. The chosen date is shown in ISO yyyy-MM-dd form.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            binding.textView.text = LocalDate.of(year, month + 1, day).toString()
        }, date.year, date.monthValue - 1, date.dayOfMonth).show()
    }

    private fun save() {
        // Save works only by copying the holiday passed in the arguments; without one, the tap
        // does nothing.
        val holiday = args.holiday ?: return
        // Both field checks must pass before anything is sent; otherwise the tap is ignored
        // without a message.
        if (!hasFirstFieldText || !hasSecondFieldText) return
        // The name is trimmed, and the date is taken exactly as the label shows it, which after a
        // pick is ISO format.
        val body = holiday.copy(holidayName = binding.editText.text.toString().trim(), holidayDate = binding.textView.text.toString())
        val id = args.id
        // An id selects an update of that holiday; without one, the copy is added as a new
        // holiday.
        if (id != null) viewModel.updateHoliday(body, id) else viewModel.addHoliday(body)
    }

    companion object {
        private const val ARGS = "AddDorvaNoFragmentArgs"

        fun newInstance(args: AddDorvaNoFragmentArgs) = AddDorvaNoFragment().apply {
            // The args object is stored as Serializable, so AddDorvaNoFragmentArgs has to
            // implement Serializable.
            arguments = Bundle().apply { putSerializable(ARGS, args) }
        }
    }
}
