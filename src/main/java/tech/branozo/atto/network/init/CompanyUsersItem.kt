package tech.branozo.atto.network.init

import com.google.gson.annotations.SerializedName as c_2

/**
 * One company user as received; active and timezoneDst arrive as Int, not Boolean, and
 * timezoneOffset as String, so callers convert them. Absent keys stay null through the defaults.
 */
data class CompanyUsersItem(@c_2("signup_platform")
                            val signupPlatform: Any? = null,
                            @c_2("last_login")
                            val lastLogin: String? = null,
                            @c_2("timezone_offset")
                            val timezoneOffset: String? = null,
                            @c_2("name")
                            val name: String? = null,
                            @c_2("current_company")
                            val currentCompany: Int? = null,
                            @c_2("active")
                            val active: Int? = null,
                            @c_2("timezone_dst")
                            val timezoneDst: Int? = null,
                            @c_2("id")
                            val id: Int? = null,
                            @c_2("avatar")
                            val avatar: String? = null,
                            @c_2("email")
                            val email: String? = null,
                            @c_2("intro_step")
                            val introStep: String? = null)
