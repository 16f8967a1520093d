/*
 * Wraps RequestHandler.INSTANCE.handle as a stateless Kotlin one-argument function whose argument
 * must be a Request2.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class CallbackInvoker implements Function1 {
    public static final CallbackInvoker INSTANCE = new CallbackInvoker();

    public CallbackInvoker() {
    }

    @Override
    public Object invoke(Object t) {
        return RequestHandler.INSTANCE.handle((Request2) t);
    }
}
