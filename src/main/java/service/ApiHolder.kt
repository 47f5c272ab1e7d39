/*
 * Builds the paywall API by having the supplied Retrofit instance generate its implementation.
 */
package service

import app.paywall.PaywallApi
import retrofit2.Retrofit

interface ApiHolder {

    companion object ApiFactory {

        fun createApi(retrofit: Retrofit) : PaywallApi = retrofit.create(PaywallApi::class.java)

    }
}
