/*
 * Makes an extractor input report positions relative to a fixed offset. Length, position and peek
 * position subtract the offset, and setRetryPosition adds it back. For example, with offset 100,
 * an underlying position of 150 is reported as 50, and a retry at 20 goes to 120.
 */
package com.dalreren.perftest;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class OffsetExtractorInput extends ExtractorInputWrapper {
    private final long offset;

    public OffsetExtractorInput(iu4 input, long offset) {
        super(input);
        com.google.common.base.e.d(input.getPosition() >= offset);
        this.offset = offset;
    }

    @Override
    public long getLength() {
        return super.getLength() - offset;
    }

    @Override
    public long getPeekPosition() {
        return super.getPeekPosition() - offset;
    }

    @Override
    public long getPosition() {
        return super.getPosition() - offset;
    }

    @Override
    public <E extends Throwable> void setRetryPosition(long position, E error) throws E {
        super.setRetryPosition(offset + position, error);
    }
}
