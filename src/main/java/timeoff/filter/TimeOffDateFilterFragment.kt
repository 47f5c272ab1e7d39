/*
 * Shows a start and an end date for the time-off filter and reports the range through the callback
 * in its arguments. The range is kept in selectedRange as "yyyy-MM-dd" strings and is seeded from
 * the arguments. Tapping a side opens a single-date dialog, and its result replaces that side. The
 * views are then re-bound, and the callback fires only for a complete range whose start is not
 * after its end.
 */
package timeoff.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.dialog.CalendarDialog
import app.extensions.DateUtils
import app.extensions.setVisibleWhen
import app.res.ResourceIds2
import app.ui.binding.TextIconFormBinding
import tech.branozo.atto.ui.components.TextIconButtonView
import com.squareup.timessquare.CalendarPickerView
import java.util.Date

class TimeOffDateFilterFragment : Fragment() {

    /**
     * The arguments are read on first use and cached for this fragment instance; the first use is
     * in onViewCreated.
     */
    private val args by lazy { readArgs() }

    private var binding: TextIconFormBinding? = null

    /**
     * Holds the start and end as "yyyy-MM-dd" strings; null means that side is not chosen yet.
     */
    private var selectedRange: Pair<String?, String?> = Pair(null, null)

    private fun readArgs(): TimeOffDateFilterFragmentArgs {
        // The non-null cast throws if the Bundle or its entry is missing, so the arguments must be
        // set under ARGUMENT_KEY.
        val args = arguments?.getSerializable(TimeOffDateFilterFragmentArgs.ARGUMENT_KEY) as TimeOffDateFilterFragmentArgs

        return args
    }

    @JvmName("requireArgs")
    private fun getArgs(): TimeOffDateFilterFragmentArgs {
        return args
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        this.binding = TextIconFormBinding.inflate(inflater, container, false)
        val root = getBinding().root

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding along with the view, so getBinding only works between onCreateView
        // and onDestroyView.
        binding = null
    }

    private fun getBinding(): TextIconFormBinding {
        return binding!!
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before showDates and bindVisibility, which both read selectedRange; a null
        // date in the arguments leaves both sides empty.
        getArgs().date?.let { selectedRange = it }

        showDates()
        bindVisibility()
        setupViews()
    }

    /**
     * Each side is parsed from "yyyy-MM-dd" and reformatted as "EEE, MMM dd"; a null side or a
     * null parse result sets that label's text to null.
     */
    private fun showDates() {
        getBinding().startDateData.text =
            selectedRange.first?.let { start -> DateUtils.parseDate(start, "yyyy-MM-dd") }
                ?.let { date -> TimeClockHelper.formatDate(date, "EEE, MMM dd") }

        getBinding().endDateData.text =
            selectedRange.second?.let { start -> DateUtils.parseDate(start, "yyyy-MM-dd") }
                ?.let { date -> TimeClockHelper.formatDate(date, "EEE, MMM dd") }
    }

    /**
     * Returns early until both sides are set and parse. For example, a start one day after the end
     * fails both before and equals, so the callback is skipped and the error shows.
     */
    private fun validateDates() {
        val startDate = selectedRange.first ?: return
        val endDate = selectedRange.second ?: return

        val start = DateUtils.parseDate(startDate, "yyyy-MM-dd") ?: return
        val end = DateUtils.parseDate(endDate, "yyyy-MM-dd") ?: return

        if (isValidRange(start, end)) {
            getArgs().onFilterChanged?.invoke(selectedRange)
        }

        showDateError(!isValidRange(start, end))
    }

    /**
     * For each side the two conditions are opposite, so the side shows either its date label or
     * its button.
     */
    private fun bindVisibility() {
        getBinding().startDateData.setVisibleWhen { selectedRange.first != null }
        getBinding().startDateButton.setVisibleWhen { selectedRange.first == null }

        getBinding().endDateData.setVisibleWhen { selectedRange.second != null }
        getBinding().endDateButton.setVisibleWhen { selectedRange.second == null }
    }

    private fun setupViews() {
        with(LocalizedLabels) {
            getBinding().thirdLabel.text = translateId(ResourceIds2.thirdLabelText)
            getBinding().fifthLabel.text = translateId(ResourceIds2.fifthLabelText)

            getBinding().startDateButton.bind(
                TextIconButtonView.ViewEntity(
                    title = translateId(ResourceIds2.startDateButtonText),
                    onViewClicked = { showStartDatePicker() },
                ),
            )
            getBinding().endDateButton.bind(
                TextIconButtonView.ViewEntity(
                    title = translateId(ResourceIds2.endDateButtonText),
                    onViewClicked = { showEndDatePicker() },
                ),
            )

            // Tapping a chosen date reopens the same picker, so a side that is already set can
            // still be changed.
            getBinding().startDateData.setOnClickListener { showStartDatePicker() }
            getBinding().endDateData.setOnClickListener { showEndDatePicker() }
        }
    }

    private fun isValidRange(
        startDate: Date,
        endDate: Date,
    ): Boolean {
        // Equal dates count as valid, so a single-day range passes.
        return startDate.before(endDate) || startDate == endDate
    }

    /**
     * Pre-selects the current end if there is one, keeps the start, and stores the first picked
     * date; visibility and text are re-bound before validation.
     */
    private fun showEndDatePicker() {
        showDatePicker(
            selectedDates = listOfNotNull(selectedRange.second),
            onDatePicked = {
                this.selectedRange = Pair(
                    first = selectedRange.first,
                    second = TimeClockHelper.formatDate(it.first(), "yyyy-MM-dd"),
                )

                bindVisibility()
                showDates()
                validateDates()
            },
        )
    }

    /**
     * Does the same as showEndDatePicker, but for the start side.
     */
    private fun showStartDatePicker() {
        showDatePicker(
            selectedDates = listOfNotNull(selectedRange.first),
            onDatePicked = {
                this.selectedRange = Pair(
                    first = TimeClockHelper.formatDate(it.first(), "yyyy-MM-dd"),
                    second = selectedRange.second,
                )

                bindVisibility()
                showDates()
                validateDates()
            },
        )
    }

    private fun showDateError(show: Boolean) {
        getBinding().dateErrorTextView.setVisibleWhen { show }

        getBinding().dateErrorTextView.text =
            LocalizedLabels.translateId(ResourceIds2.dateErrorText)
    }

    private fun showDatePicker(
        selectedDates: List<String>,
        onDatePicked: (ArrayList<Date>) -> Unit,
    ) {
        // Uses SINGLE selection mode, so both picker handlers read only the first date of the
        // returned list.
        CalendarDialog(
            requireContext(),
            dates = selectedDates,
            mode = CalendarPickerView.SelectionMode.SINGLE,
            title = LocalizedLabels.translateId(ResourceIds2.datePickerTitle),
            callback = { selectedDates -> onDatePicked(selectedDates) },
        ).show()
    }
}
