/*
 * Describes whether a media stream can be seeked, how long it lasts, and which seek points bracket
 * a requested time. SeekPoints holds one or two non-null points and is compared by value.
 * UnseekableSeekMap reports itself as not seekable and returns one fixed pair for every time it is
 * asked about.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

@Stable
public interface SeekMap {
    public final class SeekPoints {

        public final SeekPoint first;

        public final SeekPoint second;

        /**
         * Stores the same point as both first and second, so equals and toString treat the pair as
         * a single point.
         */
        public SeekPoints(SeekPoint point) {
            this(point, point);
        }

        public SeekPoints(SeekPoint first, SeekPoint second) {
            // Both points must be non-null, which equals, hashCode and toString rely on.
            this.first = com.google.common.base.Preconditions.checkNotNull(first);
            this.second = com.google.common.base.Preconditions.checkNotNull(second);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if(this == obj){
                return true;
            }
            if(obj == null || SeekPoints.class != obj.getClass()){
                return false;
            }

            SeekPoints that = (SeekPoints)obj;
            return this.first.equals(that.first) && this.second.equals(that.second);
        }

        @Override
        public int hashCode() {
            int result = first.hashCode();
            result = 31 * result + second.hashCode();
            return result;
        }

        @Override
        public String toString() {
            // Prints "[p]" when the two points are equal and "[p, q]" when they differ.
            return  "[" + first + (first.equals(second) ? "" : ", " + second) + "]";
        }
    }

    class UnseekableSeekMap implements SeekMap {
        private final long durationUs;
        private final SeekPoints seekPoints;

        public UnseekableSeekMap(long durationUs) {
            this(durationUs, 0);
        }

        public UnseekableSeekMap(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            // A start position of 0 reuses SeekPoint.START; any other value builds a new SeekPoint
            // from 0 and that position.
            this.seekPoints = new SeekPoints(startPosition == 0 ? SeekPoint.START : new SeekPoint(0, startPosition));
        }

        @Override
        public boolean isSeekable() {
            return false;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            // Ignores timeUs and returns the same pair precomputed in the constructor.
            return seekPoints;
        }
    }

    boolean isSeekable();

    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);
}
