/*
 * Defines a named request handler; dispatch by default answers synchronously through handle.
 */
package com.oplus.epona;

public interface DynamicProvider {
    default void dispatch(Request request, Call.Callback callback) {
        callback.onReceive(handle(request));
    }

    String getName();

    Response handle(Request request);
}
