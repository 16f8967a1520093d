/*
 * Callback receiving a work identifier and a boolean result after that work executes.
 */
package com.dalreren.perftest;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ExecutionCallback {
    void onExecuted(WorkIdentifier workId, boolean result);
}
