package app.payroll.repository;

import http.ApiResponse;

import coroutine.Continuation;

import endpoint.Body;
import endpoint.Post;

import tech.branozo.atto.network.MessageWithTitleResponse;
import tech.branozo.atto.payroll.model.PayrollIntroBody;

public interface NetworkApi {
    /**
     * This posts the intro body. The response is delivered through the continuation, and the
     * Object return is left untyped.
     */
    @Post("v2/checkhq/company/payroll-intro")
    Object submitPayrollIntro(
            @Body PayrollIntroBody body,
            Continuation<? super ApiResponse<MessageWithTitleResponse>> continuation
    );
}
