/*
 * Wires the no-subscription data layer into Dagger. A qualified Retrofit is built from the app
 * base URL with a Gson converter and an RxJava2 call adapter, the service interface is created
 * from that Retrofit, and the repository interface is bound to its implementation.
 * ChatInitialization.APP_BASE_URL has to be set before anything requests this Retrofit, or
 * building it throws.
 */
package com.solvinia.chat.ui.nosubscription.di

import com.solvinia.chat.initialization.ChatInitialization
import com.solvinia.chat.ui.nosubscription.data.NoSubscriptionRepositoryImpl
import com.solvinia.chat.ui.nosubscription.data.NoSubscriptionService
import com.solvinia.chat.ui.nosubscription.domain.NoSubscriptionRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
interface NoSubscriptionDataModule {

    companion object {
        @Provides
        @AppRetrofitScope
        fun provideRetrofit(
            okHttpClient: OkHttpClient,
            gsonConverterFactory: GsonConverterFactory
        ): Retrofit {
            // Fails fast with IllegalArgumentException on a null or empty URL, so a missing
            // setting surfaces with this message when the graph first builds the Retrofit.
            if (ChatInitialization.APP_BASE_URL.isNullOrEmpty()) throw IllegalArgumentException("Api url must be initialized!")

            return Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ChatInitialization.APP_BASE_URL ?: "").addConverterFactory(gsonConverterFactory)
                .client(okHttpClient).build()
        }

        @Provides
        fun provideNoSubscriptionService(@AppRetrofitScope retrofit: Retrofit): NoSubscriptionService =
            retrofit.create(NoSubscriptionService::class.java)
    }

    @Binds
    fun bindNoSubscriptionRepository(impl: NoSubscriptionRepositoryImpl): NoSubscriptionRepository
}
