/*
 * Intercepts a request and looks up a binder for its target through AppContextHolder2. If the
 * binder yields an IRemoteTransfer, it makes the call across processes. Async chains use a
 * callback stub, and sync chains pass the returned Response straight to the chain's callback. A
 * RemoteException is logged with the target and method, and the callback then receives
 * Response.c(). If no remote interface is found, the request continues down the chain through
 * proceed().
 */
package com.dalreren.perftest;

import android.os.IBinder;
import android.os.RemoteException;

import com.oplus.epona.IRemoteTransfer;
import com.oplus.epona.ITransferCallback;
import com.oplus.epona.Request;
import com.oplus.epona.Response;

public class EponaIpcInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestChain requestChain) {
        final Request request = requestChain.request();
        IBinder binder = AppContextHolder2.getInstance().fetch(request.f());
        // asInterface returns null for a null binder, which sends a request with no registered
        // remote to proceed().
        IRemoteTransfer remoteTransfer = IRemoteTransfer.Stub.asInterface(binder);
        if (null != remoteTransfer) {
            final RouteCall.ResponseCallback callback = requestChain.callback();
            try {
                if (requestChain.isAsync()) {
                    remoteTransfer.asyncCall(request, new ITransferCallback.Stub() {
                        @Override
                        public void onReceive(Response response) throws RemoteException {
                            callback.onReceive(response);
                        }
                    });
                } else {
                    Response response = remoteTransfer.call(request);
                    callback.onReceive(response);
                }
            } catch (RemoteException e) {
                EponaLogger.d("Epona->IPCInterceptor", "fail to call %s#%s and exception is %s",
                        request.f(), request.d(), e.toString());
                callback.onReceive(Response.c());
            }
        } else {
            requestChain.proceed();
        }
    }
}
