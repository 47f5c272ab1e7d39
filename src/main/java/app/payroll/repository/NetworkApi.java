/*
 * Retrofit declaration of one coroutine-style POST, taking a Continuation, that sends a
 * PayrollIntroBody as the body and yields the full response wrapping MessageWithTitleResponse.
 */
package app.payroll.repository;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import tech.branozo.atto.network.MessageWithTitleResponse;
import tech.branozo.atto.payroll.model.PayrollIntroBody;

public interface NetworkApi {
    @POST("v2/checkhq/company/payroll-intro")
    Object submitPayrollIntro(
            @Body PayrollIntroBody body,
            Continuation<? super Response<MessageWithTitleResponse>> continuation
    );
}
