/*
 * Registers ConversationViewModel under its own class key and exposes it as a plain ViewModel, so
 * a lookup by class can find it.
 */
package com.solvinia.chat.ui.conversation.di;

import androidx.lifecycle.ViewModel;

import com.solvinia.chat.di.annotations.ViewModelKey;
import com.solvinia.chat.ui.conversation.presentation.ConversationViewModel;

public interface ConversationViewModelModule {
  @ViewModelKey(ConversationViewModel.class)
  ViewModel bindConversationViewModel(ConversationViewModel conversationViewModel);
}
