/*
 * Gson-parsed member entry from the activity list, made Parcelable so it can be passed between
 * Android components.
 */
package tech.branozo.atto.network.activity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Activities(
    @SerializedName("id") val id: Int,
    @SerializedName("uid") val uid: String,
    @SerializedName("name") val name: String,
    @SerializedName("initials") val initials: String,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("department_id") val departmentId: Int,
    @SerializedName("timesheet") val timesheet: Timesheet? = null,
    var selected: Boolean = false,
    var viewType: Int = 0
) : Parcelable {

    /**
     * Codes for viewType, so one list can hold member, add-member, no-member and indicator rows;
     * MEMBER matches viewType's default of 0.
     */
    companion object {
        const val MEMBER = 0
        const val ADD_MEMBER = 1
        const val NO_MEMBER = 2
        const val INDICATOR = 3
    }

}
