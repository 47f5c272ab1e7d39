/*
 * Turns a notification tap into a launch of the bottom navigation screen, copies timesheet details
 * into the new intent and then finishes itself.
 */
package tech.branozo.atto.activities

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.res.LayoutRes

import tech.branozo.atto.ui.main.BottomNavigationActivity

class TimesheetCardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.redirectScreen)
        val intent = Intent(this, BottomNavigationActivity::class.java)
        try {
            val extras = getIntent().extras
            if (extras != null) {
                intent.let {
                    // A missing id defaults to "0", which fails the id > 0 check. A non-numeric id
                    // makes toInt throw; the catch below swallows it and the screen opens without
                    // timesheet extras.
                    val id = extras.getString("timesheet_id", "0").toInt()
                    val tSheetLocalId = extras.getString("timesheet_local_id", "")
                    if (id > 0 && !tSheetLocalId.isNullOrEmpty()) {
                        val uid = extras.getString("uid")
                        val memberId = extras.getString("member_id")
                        val date = extras.getString("date")
                        // Only the string "1" counts as a time entry, so a missing value or any
                        // other string gives false.
                        val isTimeEntry = (extras.getString("is_time_entry") ?: "0") == "1"

                        // The id is forwarded as an Int, not as the String it arrived as.
                        it.putExtra("timesheet_id", id)
                        it.putExtra("timesheet_local_id", tSheetLocalId)
                        it.putExtra("uid", uid)
                        it.putExtra("member_id", memberId)
                        it.putExtra("date", date)
                        it.putExtra("from_notification", true)
                        it.putExtra("is_time_entry", isTimeEntry)
                    }
                }
            }
        } catch (_: Exception) { }

        startActivity(intent)
        finish()
    }
}
