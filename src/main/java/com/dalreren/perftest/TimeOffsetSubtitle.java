/*
 * initialize must run before any query. Times passed in are moved into the source's time base by
 * subtracting mTimeOffsetUs, and event times coming out are moved back by adding it.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Wraps a {@link Subtitle} so that its time elements are shifted by a uniform time offset.
 */
@Internal
public abstract class TimeOffsetSubtitle extends SubtitleBase implements Subtitle {

    @Nullable private Subtitle mSubtitleSource;
    private long mTimeOffsetUs;

    public void initialize(long start, Subtitle source, long subSampleOffsetUs) {
        this.timeUs = start;
        mSubtitleSource = source;
        // Long.MAX_VALUE selects start as the offset. For example, start 5000000 with that value
        // gives an offset of 5000000, so getCues(7000000) asks the source for 2000000.
        mTimeOffsetUs = subSampleOffsetUs == Long.MAX_VALUE ? start : subSampleOffsetUs;
    }

    @Override
    public void clear() {
        super.clear();
        mSubtitleSource = null;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return com.google.common.base.e.p(mSubtitleSource).getCues(timeUs - mTimeOffsetUs);
    }

    @Override
    public long getEventTime(int index) {
        return com.google.common.base.e.p(mSubtitleSource).getEventTime(index) + mTimeOffsetUs;
    }

    @Override
    public int getEventTimeCount() {
        return com.google.common.base.e.p(mSubtitleSource).getEventTimeCount();
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return com.google.common.base.e.p(mSubtitleSource).getNextEventTimeIndex(timeUs - mTimeOffsetUs);
    }
}
