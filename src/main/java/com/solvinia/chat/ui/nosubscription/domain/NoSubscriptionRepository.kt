/*
 * Declares the one server call for asking about a chat plan, returned as an RxJava Completable.
 */
package com.solvinia.chat.ui.nosubscription.domain

import io.reactivex.Completable

interface NoSubscriptionRepository {
    /**
     * Tells the server that the user asked for more information about the chat plan of the given type.
     */
    fun getMoreInfo(type: String): Completable
}
