/*
 * Binds the ConversationRepository interface to ConversationRepositoryImpl through one bodiless
 * method that takes the implementation and returns the interface.
 */
package com.solvinia.chat.ui.conversation.di;

import com.solvinia.chat.ui.conversation.data.ConversationRepositoryImpl;
import com.solvinia.chat.ui.conversation.domain.ConversationRepository;

public interface ConversationDataModule {

  ConversationRepository bindConversationRepository(
      ConversationRepositoryImpl conversationRepositoryImpl);
}
