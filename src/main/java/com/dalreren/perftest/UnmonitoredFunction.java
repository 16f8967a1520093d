/*
 * A NamedFunction always named "unmonitored" whose call ignores its scope and arguments and
 * returns the function itself. The constructor only requires the logger host to be non-null.
 */
package com.dalreren.perftest;

import java.util.List;
import java.util.Objects;

final class UnmonitoredFunction extends NamedFunction {

    UnmonitoredFunction(InternalLoggerHost internalLoggerHost, String name) {
        super("unmonitored");
        Objects.requireNonNull(internalLoggerHost);
    }

    @Override
    public final FunctionResult call(FunctionScope scope, List callArguments) {
        return this;
    }
}
