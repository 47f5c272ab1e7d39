/*
 * Gson target for a JSON object describing one user: identity, login and timezone keys, each
 * nullable so missing keys read as null.
 */
package tech.branozo.atto.network.init

import com.google.gson.annotations.SerializedName

/**
 * active, timezoneDst and currentCompany are Int?, so the JSON must carry numbers there, and a
 * JSON boolean would make Gson's parse fail. signupPlatform is Any?, so it keeps whatever shape
 * the JSON gives it.
 */
data class CompanyUsersItem(@SerializedName("signup_platform")
                            val signupPlatform: Any? = null,
                            @SerializedName("last_login")
                            val lastLogin: String? = null,
                            @SerializedName("timezone_offset")
                            val timezoneOffset: String? = null,
                            @SerializedName("name")
                            val name: String? = null,
                            @SerializedName("current_company")
                            val currentCompany: Int? = null,
                            @SerializedName("active")
                            val active: Int? = null,
                            @SerializedName("timezone_dst")
                            val timezoneDst: Int? = null,
                            @SerializedName("id")
                            val id: Int? = null,
                            @SerializedName("avatar")
                            val avatar: String? = null,
                            @SerializedName("email")
                            val email: String? = null,
                            @SerializedName("intro_step")
                            val introStep: String? = null)
