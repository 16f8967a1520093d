/*
 * Assembles Ogg packets from pages into one growing payload buffer. Each readPage call reads a
 * page header through OggHeaderInfo, walks the lacing values segment by segment and appends each
 * run of segment bytes, until a lace below 255 ends the packet. When a packet continues onto the
 * next page, reading carries on there. currentSegment and segmentOffset keep the position between
 * calls, and reset() returns everything to the start.
 */
package com.dalreren.perftest;

import java.io.IOException;
import java.util.Arrays;

final class OggPageReader {
    /**
     * -1 means the next loop pass must read a new page header before any segment.
     */
    private int currentSegment = -1;
    private final OggHeaderInfo header = new OggHeaderInfo();
    private boolean pageEnded;

    private final ByteParser payload;
    private int segmentOffset;

    public OggPageReader() {
        // 65025 is 255 * 255: at most 255 segments of at most 255 bytes each.
        byte[] data = new byte[65025];
        this.payload = new ByteParser(data, 0);
    }

    // Sums lacing values from the given segment until one below 255 ends the packet.
    private int readLacingSum(int start) {
        // segmentOffset counts the lacing values consumed, and the caller adds it to the start
        // index. Example: laces 255, 255, 10 from start 0 give 520 with segmentOffset 3. If the
        // page ends on a 255 lace, the partial sum is returned at its last segment.
        int lacingSum = 0;
        this.segmentOffset = 0;
        int index = start;
        while (true) {
            int offset = this.segmentOffset;
            int position = offset + index;
            OggHeaderInfo oggPageHeader = this.header;
            if (position >= oggPageHeader.pageSegmentCount) {
                return lacingSum;
            }
            int[] laceValues = oggPageHeader.laceValues;
            this.segmentOffset = offset + 1;
            int lace = laceValues[offset + index];
            lacingSum += lace;
            if (lace != 255) {
                return lacingSum;
            }
        }
    }

    public OggHeaderInfo getHeader() {
        return this.header;
    }

    public ByteParser getPayload() {
        return this.payload;
    }

    public boolean readPage(MediaInput input) throws IOException {
        com.google.common.base.e.v(input != null);
        // The previous call's packet has already been returned, so its bytes are dropped before a
        // new packet is gathered.
        if (this.pageEnded) {
            this.pageEnded = false;
            this.payload.reset(0);
        }
        while (!this.pageEnded) {
            if (this.currentSegment < 0) {
                if (!this.header.skipToNextPage(input) || !this.header.populate(input, true)) {
                    return false;
                }
                OggHeaderInfo oggPageHeader = this.header;
                int headerSize = oggPageHeader.headerSize;
                int firstSegment;
                // Bit 0 of the page type marks a packet continued from the previous page. With no
                // bytes buffered, that tail cannot be joined to anything, so its segments are
                // skipped along with the header.
                if ((oggPageHeader.type & 1) == 1 && this.payload.limit() == 0) {
                    headerSize += readLacingSum(0);
                    firstSegment = this.segmentOffset;
                } else {
                    firstSegment = 0;
                }
                if (!InputReadUtil.trySkipFully(input, headerSize)) {
                    return false;
                }
                this.currentSegment = firstSegment;
            }
            int segment = this.currentSegment;
            int segmentSize = readLacingSum(segment);
            int nextSegment = segment + this.segmentOffset;
            if (segmentSize > 0) {
                ByteParser buffer = this.payload;
                buffer.ensureCapacity(buffer.limit() + segmentSize);
                if (!InputReadUtil.tryReadFully(input, this.payload.getData(), this.payload.limit(), segmentSize)) {
                    return false;
                }
                ByteParser buffer2 = this.payload;
                buffer2.setLimit(buffer2.limit() + segmentSize);
                // The packet is complete when the last lace consumed is below 255. A run ending on
                // 255 means the page ran out, and a later pass reads the rest from the next page.
                this.pageEnded = this.header.laceValues[nextSegment + (-1)] != 255;
            }
            int segmentCount = this.header.pageSegmentCount;
            if (nextSegment == segmentCount) {
                nextSegment = -1;
            }
            this.currentSegment = nextSegment;
        }
        return true;
    }

    public void reset() {
        this.header.reset();
        this.payload.reset(0);
        this.currentSegment = -1;
        this.pageEnded = false;
    }

    public void ensureCapacity() {
        // Shrinks an enlarged buffer back toward 65025 bytes, keeping it larger only while the
        // current limit needs the room.
        if (this.payload.getData().length == 65025) {
            return;
        }
        ByteParser buffer = this.payload;
        buffer.replaceData(Arrays.copyOf(buffer.getData(), Math.max(65025, this.payload.limit())), this.payload.limit());
    }
}
