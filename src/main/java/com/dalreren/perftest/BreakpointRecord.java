/*
 * Copies one breakpoint row, taken from the cursor's current position, into immutable fields and
 * turns its three offsets into a DownloadSegment.
 */
package com.dalreren.perftest;

import android.database.Cursor;

public class BreakpointRecord {
    private final int breakpointId;
    private final long startOffset;
    private final long contentLength;
    private final long currentOffset;

    /**
     * The cursor must already sit on the wanted row. Columns are found by name, so their order in
     * the query does not matter.
     */
    public BreakpointRecord(Cursor c) {
        this.breakpointId = c.getInt(c.getColumnIndex("breakpoint_id"));
        // The offsets are read with getLong, so values beyond the int range are kept intact.
        this.startOffset = c.getLong(c.getColumnIndex("start_offset"));
        this.contentLength = c.getLong(c.getColumnIndex("content_length"));
        this.currentOffset = c.getLong(c.getColumnIndex("current_offset"));
    }

    public int getBreakpointId() {
        return breakpointId;
    }

    public DownloadSegment toSegment() {
        // The arguments are passed in the order start, length, current.
        return new DownloadSegment(startOffset, contentLength , currentOffset);
    }
}
