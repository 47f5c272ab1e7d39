/*
 * Holds an error body whose "error" key maps to a list of strings.
 */
package com.solvinia.chat.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiError(
    @SerializedName("error") val error: List<String>,
)
