/*
 * Retrofit interface whose suspending call POSTs to v2/company-activate-trial-plan with no request
 * body and returns the raw Response.
 */
package tech.branozo.atto.network.activatetrial;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.POST;

import tech.branozo.atto.network.MessageResponse;

public interface ApiActivateTrialPlanService {

    @POST("v2/company-activate-trial-plan")
    Object activateTrialPlan(Continuation<? super Response<MessageResponse>>continuation);
}
