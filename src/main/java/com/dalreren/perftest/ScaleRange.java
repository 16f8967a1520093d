/*
 * Holds an index with a minimum and maximum scale as immutable public fields, unchecked against
 * each other.
 */
package com.dalreren.perftest;

public class ScaleRange {
    public final int index;
    public final float minScale;
    public final float maxScale;

    public ScaleRange(int index, float minScale, float maxScale) {
        this.index = index;
        this.minScale = minScale;
        this.maxScale = maxScale;
    }
}
