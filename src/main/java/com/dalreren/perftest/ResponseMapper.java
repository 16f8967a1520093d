/*
 * Kotlin Function1 that casts its argument to ModuleDescriptor and returns ResponseMapping.map for
 * it with the captured Request2.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class ResponseMapper implements Function1 {
    private final Request2 config;

    public ResponseMapper(Request2 config) {
        this.config = config;
    }

    @Override
    public Object invoke(Object moduleResult) {
        return ResponseMapping.map(config, (ModuleDescriptor) moduleResult);
    }
}
