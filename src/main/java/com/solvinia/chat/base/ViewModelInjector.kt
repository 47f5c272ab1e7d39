/*
 * Extension helpers that fetch a view model of the reified type through a given factory, scoped to
 * an activity or a fragment, so the same instance comes back while that owner's store lives.
 */
package com.solvinia.chat.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> FragmentActivity.injectViewModel(factory: ViewModelProvider.Factory): VM {
    val viewModelProvider = ViewModelProvider(this, factory)
    return viewModelProvider.get(VM::class.java)
}

inline fun <reified VM : ViewModel> Fragment.injectViewModel(factory: ViewModelProvider.Factory): VM {
    // A fragment-scoped provider keeps its instance separate from the host activity's instance.
    val viewModelProvider = ViewModelProvider(this, factory)
    return viewModelProvider.get(VM::class.java)
}
