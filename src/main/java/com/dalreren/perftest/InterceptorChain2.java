/*
 * Runs a Request through an ordered list of RequestInterceptors as a chain. Each proceed hands the
 * interceptor at index num a new chain for num + 1 that shares the list, request, callback and
 * async flag, so the interceptors advance the position themselves. Once num reaches the list size,
 * the callback receives Response.d built from "<f>#<d> cannot be proceeded". For example, with two
 * interceptors the chains run at 0, 1 and 2, and only the chain at 2 calls the callback.
 */
package com.dalreren.perftest;

import com.oplus.epona.Request;
import com.oplus.epona.Response;

import java.util.List;

class InterceptorChain2 implements RequestInterceptor.RequestChain {

    private final RouteCall.ResponseCallback callback;
    private final boolean isAsync;
    /**
     * Index of the next interceptor to run; a chain object never changes it, and copyAt makes the
     * next position.
     */
    private final int num;
    private final List<RequestInterceptor> ris;

    private final Request request;

    InterceptorChain2(List<RequestInterceptor> ris, int num, Request request, RouteCall.ResponseCallback callback, boolean isAsync) {
        this.ris = ris;
        this.num = num;
        this.request = request;
        this.callback = callback;
        this.isAsync = isAsync;
    }

    private InterceptorChain2 copyAt(int index) {
        return new InterceptorChain2(this.ris, index, this.request, this.callback, this.isAsync);
    }

    @Override
    public RouteCall.ResponseCallback callback() {
        return this.callback;
    }

    @Override
    public boolean isAsync() {
        return this.isAsync;
    }

    @Override
    public void proceed() {
        if (this.num < this.ris.size()) {
            this.ris.get(this.num).intercept(copyAt(this.num + 1));
            return;
        }
        this.callback.onReceive(Response.d(this.request.f() + "#" + this.request.d() + " cannot be proceeded"));
    }

    @Override
    public Request request() {
        return this.request;
    }
}
