package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class SchedulesRaw(
    @c_2("date")
    val date: String?,
    @c_2("date_label")
    val dateLabel: String?,
    @c_2("total_hours")
    val totalHours: String?,
    @c_2("all_shifts")
    val shifts: List<AllShiftRaw>?,
    @c_2("open_shifts")
    val openShifts: List<OpenShiftRaw>?,
    @c_2("my_shifts")
    val myShifts: List<MyShiftRaw>?
)
