/*
 * Dagger module for the conversation-list data layer. It binds the repository interface to
 * ConversationListRepositoryImpl and has Retrofit create the service implementation from its
 * interface.
 */
package com.solvinia.chat.ui.conversationslist.di

import com.solvinia.chat.ui.conversationslist.data.ConversationListRepositoryImpl
import com.solvinia.chat.ui.conversationslist.data.ConversationListService
import com.solvinia.chat.ui.conversationslist.domain.ConversationListRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
internal interface ConversationListDataModule {

    @Binds
    fun bindConversationListRepository(repositoryImpl: ConversationListRepositoryImpl): ConversationListRepository

    @Module
    companion object {
        @Provides
        fun provideConversationListService(retrofit: Retrofit): ConversationListService {
            return retrofit.create(ConversationListService::class.java)
        }
    }
}
