/*
 * Retrofit GET call that sends type as a query parameter. The Completable signals only success or
 * failure.
 */
package com.solvinia.chat.ui.nosubscription.data;

import io.reactivex.Completable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NoSubscriptionService {
    @GET("api/v2/get-more-info")
    Completable getMoreInfo(@Query("type") final String type);
}
