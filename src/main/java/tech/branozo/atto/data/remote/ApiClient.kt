package tech.branozo.atto.data.remote

import app.di.AttoApiProvider
import tech.branozo.atto.network.AttoApi

/**
 * Hands out the app's shared AttoApi built by AttoApiProvider, under the names its callers use.
 */
class ApiClient {
    companion object {
        val instance: AttoApi
            get() = AttoApiProvider.attoApi

        val service: AttoApi
            get() = AttoApiProvider.attoApi
    }
}
