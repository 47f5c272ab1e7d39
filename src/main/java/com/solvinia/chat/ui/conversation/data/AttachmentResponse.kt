/*
 * Holds one attachment entry that Gson reads from the JSON keys local_id, file and type.
 */
package com.solvinia.chat.ui.conversation.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class AttachmentResponse(

    @SerializedName("local_id")
    val localId: String,

    @SerializedName("file")
    val file: String,

    @SerializedName("type")
    val type: Int,

)
