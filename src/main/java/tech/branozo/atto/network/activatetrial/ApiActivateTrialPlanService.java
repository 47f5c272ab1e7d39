package tech.branozo.atto.network.activatetrial;

import async.ResumeCallback;

import response.ApiResponse;

import request.PostEndpoint;

import tech.branozo.atto.network.MessageResponse;

public interface ApiActivateTrialPlanService {

    /**
     * Posts with no request body and suspends until the response arrives.
     */
    @PostEndpoint("v2/company-activate-trial-plan")
    Object activateTrialPlan(ResumeCallback<? super ApiResponse<MessageResponse>>continuation);
}
