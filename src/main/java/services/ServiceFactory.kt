/*
 * Builds the create account API client from an already configured Retrofit instance.
 */
package services

import createaccount.CreateAccountService
import retrofit2.Retrofit

interface ServiceFactory {

  companion object {
    /**
     * Callable as ServiceFactory.createService without any implementing instance.
     */
    fun createService(retrofit: Retrofit): CreateAccountService {
      return retrofit.create(CreateAccountService::class.java)
    }
  }
}
