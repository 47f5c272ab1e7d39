/*
 * Request body that Gson serializes to a single "name" field.
 */
package com.solvinia.chat.network.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChangeGroupName(
    @SerializedName("name")
    val name: String
)
