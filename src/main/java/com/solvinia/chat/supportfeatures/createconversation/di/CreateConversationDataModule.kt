/*
 * Wires the create-conversation data layer into Dagger: the service is built from the shared
 * Retrofit instance, and requests for the repository interface get its implementation.
 */
package com.solvinia.chat.supportfeatures.createconversation.di

import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationRepository
import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationRepositoryImpl
import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationService
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
interface CreateConversationDataModule {
    companion object {
        @Provides
        fun provideCreateConversationService(retrofit: Retrofit): CreateConversationService {
            // Retrofit generates the service implementation at runtime from the interface's
            // annotations.
            return retrofit.create(CreateConversationService::class.java)
        }
    }

    @Binds
    fun bindCreateConversationRepository(impl: CreateConversationRepositoryImpl): CreateConversationRepository
}
