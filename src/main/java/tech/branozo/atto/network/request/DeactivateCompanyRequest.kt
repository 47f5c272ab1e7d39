package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * The only field sent is the password under the key "password"; it must be non-null.
 */
@Keep
data class DeactivateCompanyRequest(

    @c_2("password")
    val password: String,

    )
