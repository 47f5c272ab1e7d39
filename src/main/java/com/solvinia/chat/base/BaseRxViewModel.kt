/*
 * Gives view models one shared CompositeDisposable: subclasses register Rx subscriptions with
 * addToDisposable, and all of them are disposed when the view model is cleared.
 */
package com.solvinia.chat.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseRxViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    fun addToDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
