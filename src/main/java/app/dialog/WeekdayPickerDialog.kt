/*
 * Lets the user pick one weekday from a list in a fully expanded bottom sheet and hands it to
 * callback. showWithWeekdays must be used to open it, since onCreate builds WeekdayAdapter from
 * the lateinit weekdays and selectedDay fields that it sets. The adapter's taps only replace
 * selectedDay, and the select button reports the latest value and dismisses. The button text comes
 * from the layout, as onCreate sets none.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.res.ResourceIds
import app.res.ResourceIdsSecondary
import app.resources.MaterialIds
import tech.branozo.atto.network.init.Weekday
import weekdaypicker.WeekdayAdapter

class WeekdayPickerDialog(
    private val mContext: Context,
    private val callback: (Weekday) -> Unit
) : BottomSheetDialog(mContext, ResourceIdsSecondary.bottomSheetTheme), DialogInterface.OnCancelListener {
    private var recyclerView: RecyclerView? = null
    private var adapter: WeekdayAdapter? = null
    private var selectButton: Button? = null
    private lateinit var selectedDay: Weekday
    private lateinit var weekdays: List<Weekday>

    private fun onSelectClicked(dialog: WeekdayPickerDialog, view: View) {
        dialog.callback.invoke(dialog.selectedDay)
        dialog.dismiss()
    }

    private fun onDaySelected(dialog: WeekdayPickerDialog, weekday: Weekday) {
        dialog.selectedDay = weekday
    }

    override fun onCancel(dialogInterface: DialogInterface) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView = findViewById(ResourceIds.recyclerView)

        selectButton = findViewById(ResourceIds.selectButton)
        val bottomSheet = findViewById<FrameLayout>(MaterialIds.bottomSheet)!!
        val bottomSheetBehavior = BottomSheetBehavior.from( bottomSheet )
        // Skipping the collapsed state makes a downward drag hide the sheet rather than settle at
        // the peek height.
        bottomSheetBehavior.setState( BottomSheetBehavior.STATE_EXPANDED )
        bottomSheetBehavior.setSkipCollapsed( true )
        selectButton?.setOnClickListener { onSelectClicked(this, it) }

        recyclerView?.setHasFixedSize(true)
        adapter = WeekdayAdapter( weekdays, selectedDay, { onDaySelected(this, it) } )
        recyclerView?.setAdapter(adapter)
    }

    fun showWithWeekdays(startDay: Weekday, weekdays: List<Weekday>) {
        this.weekdays = weekdays
        this.selectedDay = startDay
        // With no weekdays the sheet stays hidden and callback never fires; the fields are still
        // assigned.
        if (weekdays.isNotEmpty()) {
            super.show()
        }
    }
}
