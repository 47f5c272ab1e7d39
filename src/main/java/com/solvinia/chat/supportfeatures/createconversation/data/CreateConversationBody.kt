/*
 * Request body that Gson writes as a JSON object whose members key holds the given member ids.
 */
package com.solvinia.chat.supportfeatures.createconversation.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateConversationBody constructor(
    @SerializedName("members")
    val members: List<String>,
)
