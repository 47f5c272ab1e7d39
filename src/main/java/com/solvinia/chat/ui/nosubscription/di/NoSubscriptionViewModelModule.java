/*
 * Declares one method keyed by NoSubscriptionViewModel's class that takes that view model and
 * returns it as a ViewModel.
 */
package com.solvinia.chat.ui.nosubscription.di;

import androidx.lifecycle.ViewModel;

import com.solvinia.chat.di.annotations.ViewModelKey;
import com.solvinia.chat.ui.nosubscription.presentation.NoSubscriptionViewModel;

public interface NoSubscriptionViewModelModule {
    @ViewModelKey(NoSubscriptionViewModel.class)
    ViewModel bindNoSubscriptionViewModel(final NoSubscriptionViewModel viewModel);
}
