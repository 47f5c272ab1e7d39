/*
 * Returns the non-null body of a successful Retrofit response; otherwise it logs the message and
 * throws UnsuccessfulResponseException with the status code.
 */
package app.response

import retrofit2.Response
import tech.branozo.atto.helpers.UnsuccessfulResponseException
import timber.log.Timber

object ResponseUnwrapper {
    @JvmStatic
    fun <T> unwrapBody(response: Response<T>?): T =
        if (response != null && response.isSuccessful && response.body() != null) {
            response.body()!!
        } else {
            Timber.e(response?.message() ?: "")
            // For a null response, the code text is "null".
            throw UnsuccessfulResponseException(response?.code().toString())
        }
}
