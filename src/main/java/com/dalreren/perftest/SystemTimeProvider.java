/*
 * TimeProvider that returns the system wall clock, in milliseconds since the Unix epoch, on each
 * call.
 */
package com.dalreren.perftest;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SystemTimeProvider implements TimeProvider {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
