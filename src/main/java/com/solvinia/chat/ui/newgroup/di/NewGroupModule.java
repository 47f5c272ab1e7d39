/*
 * Declares a method keyed by NewGroupViewModel's class that takes that view model and returns it
 * as a plain ViewModel.
 */
package com.solvinia.chat.ui.newgroup.di;

import androidx.lifecycle.ViewModel;

import com.solvinia.chat.di.annotations.ViewModelKey;
import com.solvinia.chat.ui.newgroup.presentation.NewGroupViewModel;

public interface NewGroupModule {
    @ViewModelKey(NewGroupViewModel.class)
    ViewModel bindNewGroupViewModel(final NewGroupViewModel viewModel);
}
