/*
 * Declares a suspending call, seen from Java as taking a Continuation, that yields a Flow of
 * Resource-wrapped MessageResponse values.
 */
package tech.branozo.atto.network.activatetrial;

import app.common.resource.Resource;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import tech.branozo.atto.network.MessageResponse;

public interface ActivateTrialPlanRepository {

    Object activateTrialPlan(Continuation<? super Flow<? extends Resource<MessageResponse>>>continuation);
}
