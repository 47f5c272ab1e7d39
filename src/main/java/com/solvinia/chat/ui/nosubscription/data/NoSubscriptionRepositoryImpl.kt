/*
 * Implements the no-subscription repository by forwarding each getMoreInfo call to the injected
 * service and moving its subscription onto the RxJava IO scheduler, so callers get a Completable
 * whose work starts off the main thread.
 */
package com.solvinia.chat.ui.nosubscription.data

import com.solvinia.chat.ui.nosubscription.domain.NoSubscriptionRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class NoSubscriptionRepositoryImpl @Inject constructor(
    private val service: NoSubscriptionService
) : NoSubscriptionRepository {

    override fun getMoreInfo(type: String): Completable =
        service.getMoreInfo(type).subscribeOn(Schedulers.io())

}
