/*
 * Builds the RepositoryContract implementation by passing its class to the supplied Retrofit's
 * create.
 */
package app.factories

import app.team.RepositoryContract
import retrofit2.Retrofit

interface ServiceFactory {
    companion object {

        fun createService(retrofit: Retrofit): RepositoryContract {
            return retrofit.create(RepositoryContract::class.java)
        }
    }
}
