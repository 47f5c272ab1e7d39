/*
 * Holds a response parsed by Gson, whose snake_case keys map onto camelCase properties; only id is
 * nullable, so a missing id stays null, while missing Int fields read 0 and the created_at and
 * updated_at strings stay empty.
 */
package tech.branozo.atto.network.dbModels

import com.google.gson.annotations.SerializedName

data class MarkNewChangesResponse(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("company_jobs")
    var companyJobs: Int = 0,
    @SerializedName("user_settings")
    var userSettings: Int = 0,
    @SerializedName("companies")
    var companies: Int = 0,
    @SerializedName("updated_at")
    var updatedAt: String = "",
    @SerializedName("user_id")
    var userId: Int = 0,
    @SerializedName("company_settings")
    var companySettings: Int = 0,
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("users")
    var users: Int = 0,
    @SerializedName("company_users")
    var companyUsers: Int = 0
)
