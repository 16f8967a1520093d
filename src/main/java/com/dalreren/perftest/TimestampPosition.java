/*
 * Immutable pair of a time in microseconds and a position, compared by value on both fields. ZERO
 * has both set to 0. hashCode truncates each long to int, so values that differ only in their
 * upper 32 bits share a hash; for example, timeUs 2 and position 5 give 2 * 31 + 5 = 67. toString
 * prints "[timeUs=2, position=5]".
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

@Stable
public final class TimestampPosition {
    public static final TimestampPosition ZERO = new TimestampPosition(0, 0);
    public final long position;
    public final long timeUs;

    /**
     * The argument order is time first, then position, unlike the field order.
     */
    public TimestampPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TimestampPosition timestampPosition = (TimestampPosition) o;
        return this.timeUs == timestampPosition.timeUs && this.position == timestampPosition.position;
    }

    @Override
    public int hashCode() {
        return (((int) this.timeUs) * 31) + ((int) this.position);
    }

    @Override
    public String toString() {
        return "[timeUs=" + this.timeUs + ", position=" + this.position + "]";
    }
}
