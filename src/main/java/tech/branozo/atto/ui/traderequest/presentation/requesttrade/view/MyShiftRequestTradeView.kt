/*
 * Shows a ShiftData as stacked text lines and rebuilds its children on every bind.
 */
package tech.branozo.atto.ui.traderequest.presentation.requesttrade.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The user's own shift on the request screens: date, times, details and note, one line each. */
class MyShiftRequestTradeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Every field is optional; each one that is set becomes one line.
     */
    data class ShiftData(val date: String?, val times: String?, val details: String?, val note: String?)

    init {
        orientation = VERTICAL
    }

    fun bind(data: ShiftData) {
        removeAllViews()
        // Null or empty fields are skipped. A shift with only a date and a note shows two lines,
        // in that order.
        listOf(data.date, data.times, data.details, data.note).filter { !it.isNullOrEmpty() }
            .forEach { addView(TextView(context).apply { text = it }) }
    }
}
