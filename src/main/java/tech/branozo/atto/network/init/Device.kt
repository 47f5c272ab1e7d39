package tech.branozo.atto.network.init

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each field is sent under the snake_case key named in its annotation.
 */
data class Device(

        @c_2("device_token")
        val deviceToken: String,
        @c_2("version_name")
        val versionName: String)
