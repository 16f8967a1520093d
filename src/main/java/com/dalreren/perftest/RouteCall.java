/*
 * Wraps a Request as a call. execute returns the Response directly, and asyncExecute hands it to a
 * ResponseCallback.
 */
package com.dalreren.perftest;

import com.oplus.epona.Request;
import com.oplus.epona.Response;

public interface RouteCall {

    public interface ResponseCallback {
        void onReceive(Response response);
    }

    void asyncExecute(ResponseCallback responseCallback);

    Response execute();

    Request request();
}
