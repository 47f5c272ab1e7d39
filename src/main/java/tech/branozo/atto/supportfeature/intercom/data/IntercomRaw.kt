/*
 * Gson model of Intercom connection settings: API base, app id, user JWT and user hash, each
 * nullable when absent.
 */
package tech.branozo.atto.supportfeature.intercom.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class IntercomRaw(
    @SerializedName("api_base")
    val apiBase: String? = null,
    @SerializedName("app_id")
    val appId: String? = null,
    @SerializedName("intercom_user_jwt")
    val intercomUserJwt: String? = null,
    @SerializedName("intercom_user_hash")
    val intercomUserHash: String? = null,
)
