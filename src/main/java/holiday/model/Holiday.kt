package holiday.model

import java.io.Serializable

/** A public or custom holiday as the holidays screen lists it (made by HolidayMapper). */
data class Holiday(
    val id: Int,
    val publicHolidayId: Int,
    val type: String,
    val holidayName: String,
    val holidayDate: String,
    val holidayYear: Int,
    val countryId: Int,
    val uid: String,
    val companyId: Int,
    val date: String
) : Serializable
