package com.solvinia.chat.ui.conversation.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep stops shrinking tools from renaming these fields, so the annotated keys still map.
 */
@Keep
internal data class AttachmentResponse(

    @c_2("local_id")
    val localId: String,

    @c_2("file")
    val file: String,

    @c_2("type")
    val type: Int,

)
