/*
 * Kotlin one-argument function that passes the name fixed at construction and the input, cast to
 * UploadInfo, to ActionRouter.route, then returns its result.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class StringArgInvoker2 implements Function1 {

    private final String name;

    public StringArgInvoker2(String name) {
        this.name = name;
    }

    @Override
    public Object invoke(Object input) {
        return ActionRouter.route(this.name, (EventModel.Data.UploadInfo) input);
    }
}
