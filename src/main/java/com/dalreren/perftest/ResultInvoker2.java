/*
 * Adapts a ResultHolder to Function0: each invoke passes the stored holder to
 * ResultHolder.computeResult and returns what it gives.
 */
package com.dalreren.perftest;

class ResultInvoker2 implements Function0 {

    private final ResultOwner.ResultHolder holder;

    public ResultInvoker2(ResultOwner.ResultHolder resultHolder) {
        holder = resultHolder;
    }

    @Override
    public Object invoke() {
        return ResultOwner.ResultHolder.computeResult(holder);
    }
}
