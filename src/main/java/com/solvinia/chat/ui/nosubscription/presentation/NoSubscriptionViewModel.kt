/*
 * Runs the repository's getMoreInfo request and only logs its outcome. The Completable is observed
 * on the Android main thread, success and failure each go to Logger, and the subscription is
 * handed to the base class through addToDisposable.
 */
package com.solvinia.chat.ui.nosubscription.presentation

import com.solvinia.chat.base.BaseRxViewModel
import com.solvinia.chat.ui.nosubscription.domain.NoSubscriptionRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import logging.Logger

class NoSubscriptionViewModel @Inject constructor(
    private val repository: NoSubscriptionRepository
) : BaseRxViewModel() {

    /**
     * Each call adds a new subscription, and no result is passed back to the view.
     */
    fun getMoreInfo(type: String) {
        addToDisposable(
            repository.getMoreInfo(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onSuccess() },
                    { onError(it) }
                )
        )
    }

    private fun onSuccess() {
        Logger.info("Get more info success")
    }

    private fun onError(error: Throwable) {
        Logger.error("Get more info error: ${error.message}")
    }

}
