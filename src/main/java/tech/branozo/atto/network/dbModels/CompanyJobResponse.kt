/*
 * Holds a job record that Gson fills from the id, company_id and name JSON keys, while checked
 * defaults to false.
 */
package tech.branozo.atto.network.dbModels

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CompanyJobResponse(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("company_id")
    var companyId: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    var checked: Boolean = false
)
