/*
 * Adapts a ProviderSource to a no-argument Kotlin function; each invoke passes the stored source
 * to ProviderSource.resolveProvider and returns its result.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

class ProviderInvoker implements Function0 {
    private final ProviderSource source;

    public ProviderInvoker(ProviderSource source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return ProviderSource.resolveProvider(source);
    }
}
