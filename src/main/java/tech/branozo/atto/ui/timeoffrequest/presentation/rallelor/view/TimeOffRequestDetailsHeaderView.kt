/*
 * Shows the header badge for a request in the details screen. bind styles the badge by request
 * status and writes the request-time line. Each known status picks its own background drawable and
 * colour for all three labels, plus an icon and status text on the first label. A null or unlisted
 * status skips styling entirely, but the request-time text is still written.
 */
package tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view

import resources.R
import app.ui.binding.StatsRowBinding
import timeoff.model.TimeOffStatus
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

/**
 * View for showing header in request details screen
 */
class TimeOffRequestDetailsHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Inflated once and attached as this view's child, so the styling in bind changes the same
     * views on every call.
     */
    private val binding: StatsRowBinding = StatsRowBinding.inflate(LayoutInflater.from(context), this, true)

    data class ViewEntity(
            val status: TimeOffStatus?,
            val requestedOnDate: String?
    )

    fun bind(viewEntity: ViewEntity) {
        // Each branch must set the same set of properties. Otherwise, rebinding with a different
        // status would leave some styling from the previous status behind.
        when (viewEntity.status) {
            TimeOffStatus.PENDING -> {
                binding.innerLayout.setBackgroundResource(R.drawable.badge_bg_pending)
                // The third label gets the status colour here, but its text is not set anywhere in
                // this view.
                binding.thirdLabel.setTextColor(ContextCompat.getColor(context, R.color.time_off_pending_color))
                binding.secondLabel.setTextColor(ContextCompat.getColor(context, R.color.time_off_pending_color))
                binding.firstLabel.setTextColor(ContextCompat.getColor(context, R.color.time_off_pending_color))
                binding.firstLabel.background = ContextCompat.getDrawable(context, R.drawable.ic_time_off_pending)
                binding.firstLabel.text = context.getString(R.string.time_off_details_status_pending)
            }

            TimeOffStatus.APPROVED -> {
                binding.innerLayout.setBackgroundResource(R.drawable.badge_bg_approved)
                binding.thirdLabel.setTextColor(ContextCompat.getColor(context, R.color.time_off_approved_color))
                binding.secondLabel.setTextColor(ContextCompat.getColor(context, R.color.time_off_approved_color))
                binding.firstLabel.setTextColor(ContextCompat.getColor(context, R.color.time_off_approved_color))
                binding.firstLabel.background = ContextCompat.getDrawable(context, R.drawable.ic_time_off_approved)
                binding.firstLabel.text = context.getString(R.string.time_off_details_status_approved)
            }

            TimeOffStatus.REJECTED -> {
                binding.innerLayout.setBackgroundResource(R.drawable.badge_bg_rejected)
                binding.thirdLabel.setTextColor(ContextCompat.getColor(context, R.color.time_off_rejected_color))
                binding.secondLabel.setTextColor(ContextCompat.getColor(context, R.color.time_off_rejected_color))
                binding.firstLabel.setTextColor(ContextCompat.getColor(context, R.color.time_off_rejected_color))
                binding.firstLabel.background = ContextCompat.getDrawable(context, R.drawable.ic_time_off_rejected)
                binding.firstLabel.text = context.getString(R.string.time_off_details_status_rejected)
            }

            // EXPIRED follows the same pattern with its own badge, colour, icon and text.
            TimeOffStatus.EXPIRED -> {
                binding.innerLayout.setBackgroundResource(R.drawable.badge_bg_expired)
                binding.thirdLabel.setTextColor(ContextCompat.getColor(context, R.color.time_off_expired_color))
                binding.secondLabel.setTextColor(ContextCompat.getColor(context, R.color.time_off_expired_color))
                binding.firstLabel.setTextColor(ContextCompat.getColor(context, R.color.time_off_expired_color))
                binding.firstLabel.background = ContextCompat.getDrawable(context, R.drawable.ic_time_off_expired)
                binding.firstLabel.text = context.getString(R.string.time_off_details_status_expired)
            }

            else -> {}
        }

        // The text is built as a space, the request-time string, another space, then the date. For
        // example, a date "D" gives " <request time> D". Because of Kotlin string concatenation, a
        // null date shows the literal "null".
        binding.secondLabel.text = " " + context.getString(R.string.time_off_details_request_time) + " " + viewEntity.requestedOnDate

    }


}
