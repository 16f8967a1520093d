/*
 * Registers one callable, getVersion, by putting a VersionFunction into the inherited functions
 * map under the name internal.platform; calling this object directly ignores its arguments and
 * returns FunctionValue.UNDEFINED.
 */
package com.dalreren.perftest;

import java.util.List;

/**
 * The internal platform function providing getVersion.
 */
public final class PlatformVersionFunction extends BaseFunction {
    public PlatformVersionFunction() {
        super("internal.platform");
        this.functions.put(
                "getVersion",
                new VersionFunction(
                        this,
                        "getVersion"
                )
        );
    }

    @Override
    public final FunctionValue call(
            CallContext callContext,
            List list
    ) {
        return FunctionValue.UNDEFINED;
    }
}
