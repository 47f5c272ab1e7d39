/*
 * Binds the app's ViewModelFactory as the ViewModelProvider.Factory that ViewModel lookups
 * receive.
 */
package com.solvinia.chat.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.solvinia.chat.base.ViewModelFactory;

public interface ViewModelModule {
    ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory viewModelFactory);
}
