package com.dalreren.perftest;

import com.heytap.epona.Request;
import com.heytap.epona.Response;

public interface RemoteCallHandler2 {
    String getName();

    /**
     * plugin handle remote call request
     *
     * @param request see {@link Request}
     * @return {@link Response}
     */
    Response onCall(Request request);

    /**
     * Defaults to in-process handling; implementations override to ask for IPC.
     */
    default boolean needIPC() {
        return false;
    }

    /**
     * The async form just runs the synchronous onCall and hands its result to the callback on the
     * same thread.
     */
    default void onCall(final Request request, final RemoteCall.Callback callback) {
        callback.onReceive(onCall(request));
    }
}
