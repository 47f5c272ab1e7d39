package tech.branozo.atto.network.timeentrydetail

import com.google.gson.annotations.SerializedName as c_2

/**
 * Not Parcelable, unlike its siblings, so it cannot be put into a Parcel directly.
 */
data class TotalsItem(
    @c_2("label")
    val label: String,
    @c_2("value")
    val value: String
)
