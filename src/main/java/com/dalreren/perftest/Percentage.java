/*
 * Holds one int percent, annotated but not checked at runtime to 0–100.
 */
package com.dalreren.perftest;

import androidx.annotation.IntRange;

@UnstableApiMarker
public final class Percentage {

    @IntRange(from = 0, to = 100)
    public int percent;
}
