/*
 * Interface whose default implementation leaves an effect's duration unchanged, returning the
 * given microseconds.
 */
package com.dalreren.perftest;

@Stable
public interface EffectDurationAdjuster {

    default long getDurationAfterEffectApplied(long durationUs) {
        return durationUs;
    }
}
