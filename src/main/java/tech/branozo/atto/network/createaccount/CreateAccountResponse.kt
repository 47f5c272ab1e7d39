/*
 * Gson maps the response's access_token and user JSON fields onto these two immutable values.
 */
package tech.branozo.atto.network.createaccount

import tech.branozo.atto.network.dbModels.Users
import com.google.gson.annotations.SerializedName as ApiName

data class CreateAccountResponse(
    @ApiName("access_token") val accessToken: String,
    @ApiName("user") val user: Users
)
