package tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept so these snake_case JSON keys still bind after shrinking; every field is non-null.
 */
@Keep
data class CountryRaw(
    @c_2("id") var id : Int,
    @c_2("name") var name : String,
    @c_2("prefix") var prefix : String,
    @c_2("flag_emoji") var flagEmoji : String,
    @c_2("is_primary") var isPrimary : Boolean,
    @c_2("iso_code") var isoCode : String
)
