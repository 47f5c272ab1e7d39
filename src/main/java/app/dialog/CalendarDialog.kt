/*
 * Shows a full-screen, non-cancelable date picker built on times-square's CalendarPickerView. It
 * preselects the given date strings and returns the chosen dates through the callback. onCreate
 * labels the views, builds a weekday header in locale order, computes a range from three years
 * back to now or a little later, inflates the calendar from a stub and wires the buttons to the
 * companion handlers. The handlers get the calendar and the dialog as arguments. Confirm reads the
 * selection, the repeat checkbox reinitialises the calendar in multiple or single mode over the
 * same range, and clear empties the selection.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import app.R
import app.config.LocalizedLabels
import app.extensions.DateUtils
import app.extensions.hideView
import app.extensions.showToast
import com.squareup.timessquare.CalendarPickerView
import com.squareup.timessquare.CalendarPickerView.SelectionMode
import com.squareup.timessquare.DefaultDayViewAdapter
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * dates are strings in the yyyy-MM-dd pattern, parsed in onCreate. mode picks single or multiple
 * selection. The two extend flags choose the range end, and extendSixMonths wins when both are
 * set. callback receives the dates only on a successful confirm.
 */
class CalendarDialog(
    private val mContext: Context,
    private val dates: List<String>,
    private val mode: SelectionMode = SelectionMode.MULTIPLE,
    private val extendSixMonths: Boolean = false,
    private val extendOneWeek: Boolean = false,
    private val title: String? = null,
    private val repeatsHidden: Boolean = mode == SelectionMode.MULTIPLE,
    private val callback: (ArrayList<Date>) -> Unit
) :
    Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_calendar)
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.dialog_background)))
        // The status bar is hidden while the dialog shows.
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Back presses and outside touches do not close it; dismiss is called only by the close
        // button and by a confirm with a selection.
        setCancelable(false)
        val primaryTextView = findViewById<Button>(R.id.selectDatesButton)
        primaryTextView.text = LocalizedLabels.translate("select_dates").uppercase(Locale.getDefault())
        // The header defaults to the multiple-dates label whatever the mode, and a non-null title
        // replaces it.
        val headerTitle = findViewById<TextView>(R.id.titleText)
        headerTitle.text = LocalizedLabels.translate("multiple_dates")
        if (title != null) {
            headerTitle.text = title
        }
        val clearButton = findViewById<TextView>(R.id.clearButton)
        clearButton.text = LocalizedLabels.translate("clear")
        if (!repeatsHidden) hideRepeatViews()

        // Overrides the plural button label set a few lines above.
        if (mode == SelectionMode.SINGLE) {
            primaryTextView.text = LocalizedLabels.translate("select_date").uppercase(Locale.getDefault())
        }

        // Setup first day of the week
        val daysOfWeekContainer = findViewById<LinearLayout>(R.id.daysOfWeekContainer)
        // Seven cells are added, starting at the locale's first day. plus(1) wraps around, so a
        // locale starting on Monday gets Mon through Sun, with Sunday plus one giving Monday again
        // after the last cell.
        var localeStartDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        for (i in DayOfWeek.values().indices) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_day_of_week, daysOfWeekContainer, false)
            val shortDayOfWeekText = inflate.findViewById<TextView>(R.id.dayOfWeekText)
            shortDayOfWeekText.text = localeStartDayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            daysOfWeekContainer.addView(inflate)
            localeStartDayOfWeek = localeStartDayOfWeek.plus(1)
        }

        val repeatsTitle = findViewById<TextView>(R.id.repeatsTitle)
        repeatsTitle.text = LocalizedLabels.translate("repeats")
        val repeatsText = findViewById<TextView>(R.id.descriptionText)
        repeatsText.text = LocalizedLabels.translate("repeats_description")

        val min = Calendar.getInstance()
        // The range starts three years before the current instant.
        min.add(Calendar.YEAR, -3)

        val max = Calendar.getInstance()
        // Captured before max is moved, so the calendar scrolls to the current date rather than to
        // the range end.
        val maxDate = max.time
        if (extendSixMonths) {
            max.add(Calendar.MONTH, 6)
        } else if (extendOneWeek) {
            // Adding 1 to WEEK_OF_YEAR moves the date one week forward. With neither
            // flag set, the range ends at the current instant.
            max.add(Calendar.WEEK_OF_YEAR, 1)
        }
        // This is the exclusive upper bound passed to init. Despite its name, it is today, today
        // plus 6 months, or today plus 1 week.
        val nextYear = max.time

        // Month titles use the medium family and day numbers use the regular one.
        val mediumFont = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        val regularFont = Typeface.create("sans-serif", Typeface.NORMAL)

        // Preset dates that cannot be parsed or selected are logged and the calendar still works.
        // Any other failure here is logged, and the dialog opens with only the close button working.
        try {
            // The calendar view exists only after the stub is inflated, so the lookup on the next
            // line must come after this call.
            findViewById<ViewStub>(R.id.calendarStub).inflate()
            val calendar = findViewById<CalendarPickerView>(R.id.calendarView)
            calendar.setCustomDayView(DefaultDayViewAdapter())
            calendar.setDecorators(listOf())
            calendar.setTitleTypeface(mediumFont)
            calendar.setDateTypeface(regularFont)

            // The selection mode set here also governs the preset dates chosen just below.
            val initializer = calendar.init(min.time, nextYear)
                .inMode(mode)
            try {
                // Each string is parsed with the yyyy-MM-dd pattern. If any one fails, map throws
                // before withSelectedDates runs, so no date is preset.
                initializer.withSelectedDates(dates.map { DateUtils.parse(it, "yyyy-MM-dd") })
            } catch (e: Exception) {
                Log.w("CalendarDialog", "Preset dates could not be selected", e)
            }

            calendar.scrollToDate(maxDate)


            // The dialog itself is passed so that the companion handlers can reach its callback,
            // title and context.
            primaryTextView.setOnClickListener { view -> onConfirmClicked(calendar, this, view) }
            val checkBox = findViewById<AppCompatCheckBox>(R.id.repeatCheckBox)
            // The same min Calendar and nextYear are passed, so toggling keeps the range computed
            // here.
            checkBox.setOnCheckedChangeListener { button, isChecked ->
                onRepeatToggled(
                    calendar,
                    min,
                    nextYear,
                    this,
                    headerTitle,
                    button,
                    isChecked
                )
            }
            clearButton.setOnClickListener { view ->
                onClearClicked(calendar, view)
            }
        } catch (e: Exception) {
            Log.e("CalendarDialog", "Calendar setup failed", e)
        }


        // Wired outside the try, so the dialog can still be closed when calendar setup throws.
        val imageView = findViewById<ImageView>(R.id.closeButton)
        imageView.setOnClickListener { view -> onCloseClicked(this, view) }
    }

    companion object {
        private fun onConfirmClicked(
            calendar: CalendarPickerView,
            dialog: CalendarDialog,
            v: View?
        ) {
            // selectedDate is null when nothing is picked. In that case a toast asks for a date
            // and the dialog stays open. Otherwise every selected date goes to the callback before
            // the dialog is dismissed.
            if (calendar.selectedDate != null) {
                dialog.callback.invoke(calendar.selectedDates as ArrayList<Date>)
                dialog.dismiss()
            } else {
                showToast(dialog.mContext, LocalizedLabels.translate("please_select_date"))
            }
        }

        private fun onRepeatToggled(
            calendar: CalendarPickerView,
            min: Calendar,
            nextYear: Date,
            dialog: CalendarDialog,
            headerTitle: TextView,
            button: CompoundButton?,
            isChecked: Boolean
        ) {
            // Checked means multiple selection and unchecked means single. Each toggle calls init
            // again over the same range, and the preset dates are not reapplied.
            if (isChecked) {
                calendar.init(min.time, nextYear).inMode(SelectionMode.MULTIPLE)
                // A caller-given title is kept in both branches; otherwise the header names the
                // current mode.
                if (dialog.title == null) {
                    headerTitle.text = LocalizedLabels.translate("multiple_dates")
                } else headerTitle.text = dialog.title

            } else {
                calendar.init(min.time, nextYear).inMode(SelectionMode.SINGLE)
                if (dialog.title == null) {
                    headerTitle.text = LocalizedLabels.translate("single_date")
                } else {
                    headerTitle.text = dialog.title
                }
            }
        }

        private fun onClearClicked(calendar: CalendarPickerView, view: View?) {
            // times-square 1.6.5 keeps its clearing of the selection private.
            CalendarPickerView::class.java.getDeclaredMethod("clearOldSelections").apply { isAccessible = true }.invoke(calendar)
            // Redraws the month cells so the cleared selection shows at once.
            calendar.invalidateViews()
        }

        private fun onCloseClicked(dialog: CalendarDialog, view: View) {
            dialog.dismiss()
        }
    }

    /**
     * Hides the repeat checkbox together with its title and description text.
     */
    private fun hideRepeatViews() {
        val checkBox = findViewById<View>(R.id.repeatCheckBox)
        hideView(checkBox)
        val repeatsTitle = findViewById<View>(R.id.repeatsTitle)
        hideView(repeatsTitle)
        val repeatsText = findViewById<View>(R.id.descriptionText)
        hideView(repeatsText)
    }
}
