/*
 * Adapts a ResultHost to the one-argument function interface, casting each argument to
 * ResultHost.Input for handleResult.
 */
package com.dalreren.perftest;

class ResultInvoker implements SingleArgFunction {
    private final ResultHost owner;

    public ResultInvoker(ResultHost owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return ResultHost.handleResult(owner, (ResultHost.Input) arg);
    }
}
