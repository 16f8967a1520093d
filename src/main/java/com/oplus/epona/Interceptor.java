/*
 * Declares a step that handles a request or passes it down a chain.
 */
package com.oplus.epona;

public interface Interceptor {

    public interface Chain {
        Call.Callback getCallback();

        boolean isAsync();

        void proceed();

        Request request();
    }

    void intercept(Chain chain);
}
