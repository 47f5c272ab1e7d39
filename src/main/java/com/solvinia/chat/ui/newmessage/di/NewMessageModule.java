/*
 * Declares a method keyed by NewMessageViewModel's class that accepts that view model and returns
 * it typed as a plain ViewModel.
 */
package com.solvinia.chat.ui.newmessage.di;

import androidx.lifecycle.ViewModel;

import com.solvinia.chat.di.annotations.ViewModelKey;
import com.solvinia.chat.ui.newmessage.presentation.NewMessageViewModel;

public interface NewMessageModule {
    @ViewModelKey(NewMessageViewModel.class)
    ViewModel bindNewMessageViewModel(final NewMessageViewModel viewModel);
}
