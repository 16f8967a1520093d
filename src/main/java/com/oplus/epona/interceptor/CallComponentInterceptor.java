/*
 * Delivers a request to the provider registered under its component name, logging the response
 * before passing it to the chain's callback. When no such provider exists, it hands the request on
 * via proceed.
 */
package com.oplus.epona.interceptor;

import com.oplus.epona.Call;
import com.oplus.epona.DynamicProvider;
import com.oplus.epona.Epona;
import com.oplus.epona.Interceptor;
import com.oplus.epona.Request;
import com.oplus.epona.Response;
import com.dalreren.perftest.Logger;

public class CallComponentInterceptor implements Interceptor {
    @Override
    public void intercept(Interceptor.Chain chain) {
        final Request request = chain.request();
        DynamicProvider provider = Epona.findProvider(request.getComponentName());
        if (provider == null) {
            chain.proceed();
            return;
        }
        final Call.Callback callback = chain.getCallback();
        // Async chains go through dispatch, which may answer later; sync chains call handle
        // directly on this thread.
        if (chain.isAsync()) {
            // The wrapper logs before forwarding, so responses delivered later are logged too.
            provider.dispatch(request, new Call.Callback() {
                @Override
                public void onReceive(Response response) {
                    Logger.log("CallComponentInterceptor", "Component(%s).Action(%s) response : %s", request.getComponentName(), request.getActionName(), response);
                    callback.onReceive(response);
                }
            });
            return;
        }
        Response response = provider.handle(request);
        Logger.log("CallComponentInterceptor", "Component(%s).Action(%s) response : %s", request.getComponentName(), request.getActionName(), response);
        callback.onReceive(response);
    }
}
