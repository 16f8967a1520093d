package com.dalreren.perftest;

import android.database.Cursor;

/**
 * Holds one row of saved download progress, read from a cursor.
 */
public class BreakpointRecord {
    private final int breakpointId;
    private final long startOffset;
    private final long contentLength;
    private final long currentOffset;

    public BreakpointRecord(Cursor c) {
        this.breakpointId = c.getInt(c.getColumnIndex("breakpoint_id"));
        // The offsets are read with getInt, so values beyond the int range are truncated before
        // being widened to long.
        this.startOffset = c.getInt(c.getColumnIndex("start_offset"));
        this.contentLength = c.getInt(c.getColumnIndex("content_length"));
        this.currentOffset = c.getInt(c.getColumnIndex("current_offset"));
    }

    public int getBreakpointId() {
        return breakpointId;
    }

    /**
     * Builds a segment from the stored start, length and current offsets.
     */
    public DownloadSegment toSegment() {
        return new DownloadSegment(startOffset, contentLength , currentOffset);
    }
}
