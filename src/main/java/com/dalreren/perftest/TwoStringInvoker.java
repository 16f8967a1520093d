/*
 * Kotlin one-argument function that passes a fixed origin and id, captured at construction,
 * together with the input cast to UploadInfo, to ActionRouter.routeWithId. It returns that call's
 * result, and an input of another type throws ClassCastException.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class TwoStringInvoker implements Function1 {

    private final String origin;

    private final String id;

    public TwoStringInvoker(String origin, String id) {
        this.origin = origin;
        this.id = id;
    }

    @Override
    public Object invoke(Object input) {
        return ActionRouter.routeWithId(this.origin, this.id, (EventModel.Data.UploadInfo) input);
    }
}
