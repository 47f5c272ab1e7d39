/*
 * Gson-mapped country entry with id, name, prefix, flag emoji, primary flag and ISO code; @Keep
 * preserves the fields that Gson accesses by reflection.
 */
package tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountryRaw(
    @SerializedName("id") var id : Int,
    @SerializedName("name") var name : String,
    @SerializedName("prefix") var prefix : String,
    @SerializedName("flag_emoji") var flagEmoji : String,
    @SerializedName("is_primary") var isPrimary : Boolean,
    @SerializedName("iso_code") var isoCode : String
)
