package tech.branozo.atto.network.dbModels

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The counter fields hold zero and the timestamps hold empty strings when their keys are missing.
 * Only id can be null, so an absent id stays distinguishable from zero.
 */
data class MarkNewChangesResponse(
    @JsonFieldName("id")
    var id: Int? = null,
    @JsonFieldName("company_jobs")
    var companyJobs: Int = 0,
    @JsonFieldName("user_settings")
    var userSettings: Int = 0,
    @JsonFieldName("companies")
    var companies: Int = 0,
    @JsonFieldName("updated_at")
    var updatedAt: String = "",
    @JsonFieldName("user_id")
    var userId: Int = 0,
    @JsonFieldName("company_settings")
    var companySettings: Int = 0,
    @JsonFieldName("created_at")
    var createdAt: String = "",
    @JsonFieldName("users")
    var users: Int = 0,
    @JsonFieldName("company_users")
    var companyUsers: Int = 0
)
