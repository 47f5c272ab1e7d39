package app.payroll.repository;

import coroutine.Continuation;

import payroll.PayrollViewEntity;

public interface PayrollRepository {

    /**
     * The result is delivered through the continuation. The Object return is not typed further
     * here.
     */
    Object upload(PayrollViewEntity entity, Continuation continuation);

}
