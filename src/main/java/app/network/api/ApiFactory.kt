/*
 * Builds the ApiService2 client by having the given Retrofit instance create its implementation.
 */
package app.network.api

import ixvozo.repository.ApiService2
import retrofit2.Retrofit

interface ApiFactory {

    companion object {

        fun createApi(retrofit: Retrofit): ApiService2 =
            retrofit.create(ApiService2::class.java)

    }
}
