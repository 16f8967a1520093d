/*
 * A named function, "internal.remoteConfig", that registers a getValue ConfigValueFunction built
 * with the given transformer. Calling the object itself always returns UNDEFINED.
 */
package com.dalreren.perftest;

import java.util.List;

public final class RemoteConfigFunction extends NamedFunction {
    public RemoteConfigFunction(String str, StringTransformer stringTransformer) {
        super("internal.remoteConfig");
        this.functions.put("getValue", new ConfigValueFunction(this, "getValue", stringTransformer));
    }

    @Override
    public final FunctionResult call(FunctionScope functionScope, List list) {
        return FunctionResult.UNDEFINED;
    }
}
