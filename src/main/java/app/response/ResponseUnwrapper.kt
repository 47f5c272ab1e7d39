package app.response

import i7.K_2
import tech.branozo.atto.helpers.UnsuccessfulResponseException

object ResponseUnwrapper {
    @JvmStatic
    fun unwrapBody(response: K_2?): Any =
        if (response != null && response.f() && response.a() != null) {
            response.a()!!
        } else {
            Zf.a_2.c(response?.g() ?: "")
            // Null, unsuccessful and empty-body responses all end here and throw; a null response
            // yields the message "null".
            throw UnsuccessfulResponseException(response?.e().toString())
        }
}
