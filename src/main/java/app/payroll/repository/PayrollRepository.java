/*
 * Repository contract whose coroutine-style upload takes a PayrollViewEntity and yields a Flow of
 * Resource values wrapping MessageWithTitleResponse.
 */
package app.payroll.repository;

import app.common.resource.Resource;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import payroll.PayrollViewEntity;

import tech.branozo.atto.network.MessageWithTitleResponse;

public interface PayrollRepository {

    Object upload(PayrollViewEntity entity, Continuation<? super Flow<? extends Resource<MessageWithTitleResponse>>> continuation);

}
