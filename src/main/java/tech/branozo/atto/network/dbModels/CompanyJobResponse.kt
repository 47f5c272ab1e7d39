package tech.branozo.atto.network.dbModels

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike the other company models this class is not Parcelable, so it cannot be put in a Bundle as
 * it stands.
 */
@Keep
data class CompanyJobResponse(
    @JsonFieldName("id")
    var id: Int? = null,
    @JsonFieldName("company_id")
    var companyId: Int? = null,
    @JsonFieldName("name")
    var name: String? = null,
    var checked: Boolean = false
)
