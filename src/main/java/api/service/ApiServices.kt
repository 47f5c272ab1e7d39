/*
 * Builds the TimeCardApi client by having the given Retrofit instance create an implementation of
 * that interface.
 */
package api.service

import app.timecard.data.TimeCardApi
import retrofit2.Retrofit

interface ApiServices {

    companion object {
        fun createService(retrofit: Retrofit): TimeCardApi {
            return retrofit.create(TimeCardApi::class.java)
        }
    }
}
