/*
 * Inflates a status header row and colours its icon, counter and status text from a Status value.
 * bindEntity sets the date, timer and status text, applies the three status mappings and wires the
 * reports click. updateTimerAndStatus and setCounterText later refresh single parts without
 * touching the click listener. Colours and icons are looked up through ContextCompat against the
 * view's context on each call.
 */
package tech.branozo.atto.ui.timeclock.oldimpl.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ItemRowBinding
import tech.branozo.atto.R.color as CalendarColors
import tech.branozo.atto.R.color as ColorRes
import app.res.DrawableRes

class TimeClockHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ItemRowBinding =
        ItemRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindEntity(viewEntity: ViewEntity) = with(binding) {
        // All three helpers read only the status, so their order relative to each other and to the
        // text assignments does not change the result.
        setCounterTextColor(viewEntity.status)
        setStatusIcon(viewEntity.status)
        setStatusTextColor(viewEntity.status)

        title.text = viewEntity.date
        label.text = viewEntity.timer
        subtitle.text = viewEntity.statusText

        // The listener captures this entity; only a later bindEntity replaces it.
        button.setOnClickListener {
            viewEntity.onOpenReportsClicked()
        }
    }

    fun updateTimerAndStatus(timer: String, status: Status) = with(binding) {
        subtitle.text = timer
        setCounterTextColor(status)
        setStatusIcon(status)
        setStatusTextColor(status)
    }

    fun setCounterText(timer: String) = with(binding) {
        label.text = timer
    }

    fun setCounterTextColor(status: Status) = with(binding) {
        // Only CLOCK_OUT gets its own counter colour; CLOCK_IN, BREAK and END_OF_DAY all fall to
        // counter_text, so a BREAK header shows its timer in counter_text.
        val textColorId: Int = when (status) {
            // CalendarColors and ColorRes are both aliases of R.color, so both branches read from
            // the same resource class.
            Status.CLOCK_OUT -> ColorRes.status_clock_out
            else -> CalendarColors.counter_text
        }
        label.setTextColor(ContextCompat.getColor(context, textColorId))
    }

    /**
     * These whens are exhaustive with no else, so adding a Status value fails to compile until
     * each is mapped.
     */
    private fun setStatusIcon(status: Status) = with(binding) {
        val drawableId: Int = when (status) {
            Status.CLOCK_OUT -> DrawableRes.ic_status_clock_out
            Status.CLOCK_IN -> DrawableRes.ic_status_clock_in
            Status.BREAK -> DrawableRes.ic_status_break
            Status.END_OF_DAY -> DrawableRes.ic_status_end_of_day
        }
        // ContextCompat.getDrawable returns a nullable Drawable; passing null to setImageDrawable
        // clears the icon.
        val drawable = ContextCompat.getDrawable(context, drawableId)
        icon.setImageDrawable(drawable)
    }

    private fun setStatusTextColor(status: Status) = with(binding) {
        // Unlike the counter colour, every status has its own subtitle colour.
        val textColorId: Int = when (status) {
            Status.CLOCK_OUT -> ColorRes.status_clock_out
            Status.CLOCK_IN -> ColorRes.status_clock_in
            Status.BREAK -> ColorRes.status_break
            Status.END_OF_DAY -> ColorRes.status_end_of_day
        }
        subtitle.setTextColor(ContextCompat.getColor(context, textColorId))
    }

    enum class Status {
        CLOCK_IN,
        CLOCK_OUT,
        BREAK,
        END_OF_DAY
    }

    companion object {
        /** The entity under the names the time clock screen builds it with. */
        fun HeaderViewEntity(title: String, timer: String, status: String, headerStatus: Status, actionItemListener: () -> Unit) =
            ViewEntity(title, timer, status, headerStatus, actionItemListener)
    }

    data class ViewEntity(
        val date: String,
        val timer: String,
        val statusText: String,
        val status: Status,
        val onOpenReportsClicked: () -> Unit,
    )
}
