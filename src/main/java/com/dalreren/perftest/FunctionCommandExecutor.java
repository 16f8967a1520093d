/*
 * Calls a function by name: it looks the name up in the call context and calls it with the
 * argument list. A null, empty or undefined name throws IllegalArgumentException "Command not
 * found". An entry that is not a BaseFunction throws "Function %s is not defined".
 */
package com.dalreren.perftest;

import java.util.List;

public final class FunctionCommandExecutor extends FunctionExecutorBase {
    @Override
    public final FunctionValue callFunction(String str, CallContext callContext, List list) {
        if (str != null && !str.isEmpty() && callContext.isDefined(str)) {
            FunctionValue function = callContext.lookup(str);
            if (function instanceof BaseFunction) {
                return ((BaseFunction) function).call(callContext, list);
            }
            throw new IllegalArgumentException(String.format("Function %s is not defined", str));
        }
        throw new IllegalArgumentException(String.format("Command not found: %s", str));
    }
}
