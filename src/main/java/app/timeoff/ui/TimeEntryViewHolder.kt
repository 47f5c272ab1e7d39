/*
 * Renders one time entry row of a RecyclerView list. bind fills texts, colors and icons from a
 * Header, picks a look by status code, and hides the location views when no location data exists.
 * It also wires the action button to handleClick. With an active plan, handleClick opens a manual
 * clock-in dialog for status 1 and a manual clock-out dialog otherwise. Without an active plan it
 * only runs the showPlanExpiredDialog lambda. The holder is reused across rows, so bind resets the
 * visibilities and default texts it later changes.
 */
package app.timeoff.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.dialog.ManualClockInDialog
import app.dialog.ManualClockOutDialog
import app.extensions.hideView
import app.extensions.normalizeWords
import app.extensions.showView
import app.res.R
import app.session.action.ActionType
import app.session.action.SessionAction
import tech.branozo.atto.network.memberActivity.Header
import tech.branozo.atto.network.memberActivity.TimeEntry

class TimeEntryViewHolder(itemView: View, context: Context, showPlanExpiredDialog: () -> Unit) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
  private val container: ConstraintLayout = itemView.findViewById(R.id.constraint_time_container)

  private val statusLabel: TextView = itemView.findViewById(R.id.time_title)
  private val timeText: TextView = itemView.findViewById(R.id.time_text)
  private val locationText: TextView = itemView.findViewById(R.id.location_status_text)
  private val addressText: TextView = itemView.findViewById(R.id.address_text_view)
  private val accuracyText: TextView = itemView.findViewById(R.id.accuracy_text)
  private val jobText: TextView = itemView.findViewById(R.id.job_text)
  private val hintText: TextView = itemView.findViewById(R.id.time_note_text_view)
  private val actionButton: Button = itemView.findViewById(R.id.clock_out_btn)
  private val statusIcon: ImageView = itemView.findViewById(R.id.status_icon)
  private val jobIcon: ImageView = itemView.findViewById(R.id.job_icon)
  private val trackingIcon: ImageView = itemView.findViewById(R.id.tracking_icon)
  private val rootView: View = itemView.findViewById(R.id.time_entry)
  private val context = context
  /**
   * The plan-expired lambda; handleClick invokes it when no active plan exists.
   */
  private val ac = showPlanExpiredDialog

  // Without an active plan, the plan-expired dialog is shown instead of a clock dialog.
  private fun handleClick(h: Header, th: TimeEntryViewHolder, str: String, te: TimeEntry, vc: (SessionAction) -> Unit, v: View){
    // The trailing else belongs to the outer hasActivePlan check, because the inner status check
    // already has its own else.
    if(FeatureFlags.instance.hasActivePlan()) if (h.status == 1) {
      // Status 1 marks a missed clock-in; the lambda given to the dialog turns it into a manual
      // clock-in action for the header's user.
      ManualClockInDialog(th.context, str) {
        clockInManually(vc, h)
      }.show()
    } else ManualClockOutDialog(th.context, h.timesheetId, te.id, h.userId, str, vc).show()
    else th.ac.invoke()
  }

  /**
   * Sends the callback a MANUAL_CLOCK_IN SessionAction for the header's user, with manualClockIn
   * set and null as the second argument.
   */
  private fun clockInManually(callback: (SessionAction) -> Unit, header: Header) {
    callback.invoke(SessionAction(header.userId, null, manualClockIn = true, actionType = ActionType.MANUAL_CLOCK_IN))
  }

    fun bind(header: Header, timeEntry: TimeEntry, name: String, showAction: Boolean, clockInCallback: (SessionAction) -> Unit) {
    statusLabel.text = header.statusLabel
    timeText.text = header.time
    addressText.text = header.address
    accuracyText.text = header.accuracy
    // Starts hidden on each bind; only the branch for missing location permission shows it again.
    trackingIcon.visibility = View.GONE

    val engine = LocalizedLabels.instance
    // These are defaults: status 1 relabels the button, and the location branches below may
    // overwrite the location text.
    actionButton.text = engine.translate("clock_out")
    locationText.text = engine.translate("location_not_available")
    hintText.text = engine.translate("earlier_today")

    // Any status other than 0, 1, 2 or 4 leaves the icon and colors from an earlier bind.
    when (header.status) {
      2 -> {
        statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.clockout))
        jobIcon.visibility = View.VISIBLE
        jobText.visibility = View.VISIBLE
        jobText.text = header.job
      }
      4 -> {
        statusLabel.setTextColor(ContextCompat.getColor(context, R.color.warm_grey))
        timeText.setTextColor(ContextCompat.getColor(context, R.color.warm_grey))
        statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.clockedout))
      }
      1 -> {
        statusLabel.setTextColor(ContextCompat.getColor(context, R.color.missed_clock_0))
        timeText.setTextColor(ContextCompat.getColor(context, R.color.missed_clock_0))
        actionButton.text = engine.translate("clock_in")
        actionButton.background = ContextCompat.getDrawable(context, R.drawable.grey_strokes_button_BG)
        statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.miss))
      }
      0 -> statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.clockout))
    }

    // A non-null job shows the job views for any status; status 2 shows them even when job is
    // null.
    header.job?.let {
      jobText.text = it
      jobIcon.visibility = View.VISIBLE
      jobText.visibility = View.VISIBLE
    }

    // All location views are made visible first, so a recycled row hidden earlier reappears.
    rootView.visibility = View.VISIBLE
    locationText.visibility = View.VISIBLE
    statusIcon.visibility = View.VISIBLE
    addressText.visibility = View.VISIBLE
    accuracyText.visibility = View.VISIBLE
    // Only when address, latitude and longitude are all null are the location views hidden; the
    // whole row disappears only if job is null as well.
    if (header.address == null && header.latitude == null && header.longitude == null) {
      locationText.visibility = View.GONE
        statusIcon.visibility = View.GONE
      addressText.visibility = View.GONE
      accuracyText.visibility = View.GONE

      if (header.job == null) {
        rootView.visibility = View.GONE
      }
    }

    // Both coordinates are needed; if either is null, the error branch below runs instead.
    if (header.latitude != null && header.longitude != null) {
      // With tracking mode 1, the text shows a relative sync time in place of %time%; if syncTime
      // is null, it keeps the location_not_available default.
      if(FeatureFlags.instance.locationTracking == 1){
          val syncTime = header.syncTime
          if(syncTime != null){
              locationText.text = engine.translate("last_location_update").replace("%time%", TimeClockHelper.instance.formatRelativeTime(syncTime), false)
          }
      }else{
          // Status 0 gets the clock-in location label; every other status gets the clock-out one.
          locationText.text = if (header.status == 0) {
            engine.translate("clock_in_location").normalizeWords()
          } else {
            engine.translate("clock_out_location").normalizeWords()
          }
      }
    } else {
      statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.location_status_error))
      // Pin the status icon below the location text.
      val constrainSet = ConstraintSet()
      constrainSet.clone(container)
      constrainSet.connect(statusIcon.id, ConstraintSet.TOP, locationText.id, ConstraintSet.BOTTOM, 0)
      constrainSet.applyTo(container)
    }

    // Disabled tracking takes precedence: the permission check runs only when tracking is enabled.
    if (!header.enabledLocationTracking) {
      locationText.text = engine.translate("location_tracking_for_user_disabled")
    } else if (!header.enabledLocationPermission) {
      addressText.text = engine.translate("location_permissions_off")
      addressText.setTextColor(ContextCompat.getColor(context, R.color.missed_clock_0))
      addressText.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
      statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.location_status_error))
      trackingIcon.visibility = View.VISIBLE
    }

    // A new listener replaces the old one on each bind, so clicks always act on this row's header
    // and entry.
    actionButton.setOnClickListener { b -> handleClick(header, this, name, timeEntry, clockInCallback, b) }

    // The button is shown only when the header and the caller both allow it.
    if (header.showClockInOutButton && showAction) actionButton.showView() else actionButton.hideView()
  }
}
