/*
 * Registers ConversationListViewModel under its own class key and returns it as a plain ViewModel
 * so a lookup by class can find it.
 */
package com.solvinia.chat.ui.conversationslist.di;

import androidx.lifecycle.ViewModel;

import com.solvinia.chat.di.annotations.ViewModelKey;
import com.solvinia.chat.ui.conversationslist.presentation.ConversationListViewModel;

abstract public interface ConversationListViewModelModule {

    @ViewModelKey(ConversationListViewModel.class)
    abstract ViewModel bindConversationListViewModel(ConversationListViewModel conversationListViewModel);
}
