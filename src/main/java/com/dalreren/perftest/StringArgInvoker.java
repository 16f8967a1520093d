/*
 * Kotlin one-argument function that casts its input to UploadInfo and passes it, with a fixed
 * string, to ActionRouter.dispatch.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class StringArgInvoker implements Function1 {

    private final String arg;

    public StringArgInvoker(String arg) {
        this.arg = arg;
    }

    @Override
    public Object invoke(Object o) {
        // An input of any other type throws ClassCastException.
        return ActionRouter.dispatch(arg, (EventModel.Payload.UploadInfo) o);
    }
}
