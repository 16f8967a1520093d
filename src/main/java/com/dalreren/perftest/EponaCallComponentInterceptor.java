/*
 * Short-circuits a request to a handler found locally under the request's component name, logging
 * the caller, component, action and response, and passes the chain on with proceed when no handler
 * is found. Asynchronous chains give onCall a callback that logs and forwards the response;
 * synchronous chains take onCall's return value and forward it the same way.
 */
package com.dalreren.perftest;

import com.oplus.epona.Request;
import com.oplus.epona.Response;

/**
 * 跨模块组件通信拦截器
 *
 */

public class EponaCallComponentInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestInterceptor.RequestChain chain) {
        Request request = chain.request();
        String componentName = request.f();
        String actionName = request.d();
        // A null lookup means there is no handler, so the request continues down the chain
        // instead.
        RemoteCallHandler remoteCallHandler = AppContextHolder2.findComponent(componentName);
        if (remoteCallHandler != null) {
            String caller = request.e();
            RouteCall.ResponseCallback callback = chain.callback();
            if (chain.isAsync()) {
                remoteCallHandler.onCall(request, response -> {
                    EponaLogger.log("Epona->CallComponentInterceptor",
                            "Caller(%s) call component(%s) action(%s) response:(%s)", caller,
                            componentName, actionName, response);
                    callback.onReceive(response);
                });
            } else {
                Response response = remoteCallHandler.onCall(request);
                EponaLogger.log("Epona->CallComponentInterceptor",
                        "Caller(%s) call component(%s) action(%s) response:(%s)", caller,
                        componentName, actionName, response);
                // In both branches the chain's callback gets the response and proceed is never
                // called.
                callback.onReceive(response);
            }
        } else {
            chain.proceed();
        }
    }
}
