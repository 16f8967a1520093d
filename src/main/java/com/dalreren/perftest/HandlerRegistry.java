/*
 * Dispatches function-call values to handlers by function name. The constructor registers seven
 * handlers, each under every command name in its supportedCommands. handle looks up the call's
 * name and runs it on the matching handler; values that are not calls pass through unchanged.
 */
package com.dalreren.perftest;

import com.google.android.gms.internal.measurement.zzbk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HandlerRegistry {
    final Map handlersByType = new HashMap();
    final FunctionCommandExecutor defaultHandler = new FunctionCommandExecutor();

    public HandlerRegistry() {
        this.registerHandler(new BasicFunctionHandler());
        this.registerHandler(new ComparisonFunction());
        this.registerHandler(new ControlFunctionHandler());
        this.registerHandler(new LogicalOperatorFunction());
        this.registerHandler(new MathFunctionHandler());
        this.registerHandler(new ObjectFunctionHandler());
        this.registerHandler(new VariableFunctionHandler());
    }

    /**
     * Keys come from each command's zzb().toString(). A name that is already present is
     * overwritten, so the later registration wins.
     */
    final void registerHandler(FunctionExecutorBase handler) {
        for (zzbk command : (List<zzbk>) handler.supportedCommands) {
            String name = command.zzb().toString();
            this.handlersByType.put(name, handler);
        }

    }

    public final FunctionValue handle(CallContext context, FunctionValue value) {
        // The context must be non-null even when the value is not a call.
        FunctionUtils.checkNotNull(context);
        if (value instanceof FunctionCallValue) {
            FunctionCallValue call = (FunctionCallValue) value;
            ArrayList arguments = call.getArguments();
            String name = call.getName();
            FunctionExecutorBase handler;
            // Unregistered function names fall back to the default handler.
            if (this.handlersByType.containsKey(name)) {
                handler = (FunctionExecutorBase) this.handlersByType.get(name);
            } else {
                handler = this.defaultHandler;
            }

            // The name is passed along because one handler serves several names.
            return handler.callFunction(name, context, arguments);
        } else {
            return value;
        }
    }
}
