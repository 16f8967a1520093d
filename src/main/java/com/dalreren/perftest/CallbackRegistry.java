/*
 * Keeps script callbacks in two priority-ordered maps, one for edit callbacks and one for create
 * callbacks, and runs them against an event. dispatch always runs every edit callback before any
 * create callback, each map in ascending key order.
 */
package com.dalreren.perftest;

import java.util.Collections;
import java.util.Set;
import java.util.TreeMap;

public final class CallbackRegistry {
    final TreeMap editCallbacks = new TreeMap();
    final TreeMap createCallbacks = new TreeMap();

    /**
     * Returns the callback's numeric result as an int, or -1 when the result is not a NumberValue.
     */
    private static final int evaluateCallback(FunctionScope scope, ScriptFunction callback, FunctionResult result) {
        FunctionResult callResult = callback.call(scope, Collections.singletonList(result));
        return callResult instanceof NumberValue ? ScriptUtils.toInt(callResult.numberValue()) : -1;
    }

    public final void registerCallback(String type, int priority, ScriptFunction callback, String callbackType) {
        TreeMap treeMap;
        if ("create".equals(callbackType)) {
            treeMap = this.createCallbacks;
        } else if ("edit".equals(callbackType)) {
            treeMap = this.editCallbacks;
        } else {
            throw new IllegalStateException("Unknown callback type: ".concat(String.valueOf(callbackType)));
        }
        // A taken priority is moved past the current highest key, so the new callback runs last:
        // with keys 1 and 5, registering at 1 stores it under 6.
        if (treeMap.containsKey(Integer.valueOf(priority))) {
            priority = ((Integer) treeMap.lastKey()).intValue() + 1;
        }
        treeMap.put(priority, callback);
    }

    public final void dispatch(FunctionScope scope, EventContext context) {
        EventContextValue contextValue = new EventContextValue(context);
        TreeMap treeMap = this.editCallbacks;
        for (Integer key : (Set<Integer>) treeMap.keySet()) {
            // Snapshot taken before each edit callback; a result of 2, or -1 for a non-numeric
            // result, restores it and discards that callback's changes.
            EventData data = context.getData().clone();
            int evaluateCallback = evaluateCallback(scope, (ScriptFunction) treeMap.get(key), contextValue);
            if (evaluateCallback == 2 || evaluateCallback == -1) {
                context.setData(data);
            }
        }
        TreeMap treeMap2 = this.createCallbacks;
        for (Integer key2 : (Set<Integer>) treeMap2.keySet()) {
            evaluateCallback(scope, (ScriptFunction) treeMap2.get(key2), contextValue);
        }
    }
}
