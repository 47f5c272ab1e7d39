package tech.branozo.atto.network.activatetrial;

import async.ResumeCallback;

import result.ActivationResult;

public interface ActivateTrialPlanRepository {

    /**
     * Suspends until activation finishes; the returned Object is the result or a suspension
     * marker, and the callback receives the result.
     */
    Object activateTrialPlan(ResumeCallback<? super ActivationResult>continuation);
}
