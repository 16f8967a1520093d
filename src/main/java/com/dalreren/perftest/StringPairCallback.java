/*
 * Kotlin Function1 that casts its argument to UploadInfo and forwards it to ActionRouter.route,
 * together with two strings fixed at construction.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class StringPairCallback implements Function1 {
    private final String first;
    private final String second;

    public StringPairCallback(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object obj) {
        return ActionRouter.route(this.first, this.second, (UploadInfo) obj);
    }
}
