/*
 * Request body naming one user by id, sent under the user_id key.
 */
package tech.branozo.atto.network.request

import com.google.gson.annotations.SerializedName

data class TeamActivityDetail(
        @SerializedName("user_id") val userId : Int
)
