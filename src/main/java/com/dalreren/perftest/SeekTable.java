/*
 * Parses an immutable table from a ParsableByteArray: one unsigned count byte, then that many
 * SeekEntry records read back to back, some of them carrying SeekPoint lists. Each record's layout
 * depends on flag bits read inside it, so reading must start exactly at the count byte. Every list
 * is wrapped as unmodifiable.
 */
package com.dalreren.perftest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Stable
public final class SeekTable extends DecodedPacket {
    public final List<SeekEntry> entries;

    private SeekTable(List<SeekEntry> entries) {
        super();
        this.entries = Collections.unmodifiableList(entries);
    }

    static SeekTable parse(ParsableByteArray mflData) {
        // An unsigned byte allows 0 to 255 entries; a count of 0 yields an empty table.
        int entryCount = mflData.readUnsignedByte();
        List<SeekEntry> entries = new ArrayList<>(entryCount);
        for (int i = 0; i < entryCount; i++) {
            entries.add(SeekEntry.parseEntry(mflData));
        }
        return new SeekTable(entries);
    }

    public static final class SeekEntry {
        public final long timeUs;
        public final boolean keyFrame;
        public final boolean hasSize;
        public final boolean hasDurationField;
        public final List<SeekPoint> points;
        public final long duration;
        public final boolean hasOffset;
        public final long offset;
        public final int rank;
        public final int lengthHint;
        public final int flags;

        private SeekEntry(long timeUs, boolean keyFrame, boolean hasSize, boolean hasDurationField, List<SeekPoint> points, long duration, boolean hasOffset, long offset, int rank, int lengthHint, int flags) {
            super();
            this.timeUs = timeUs;
            this.keyFrame = keyFrame;
            this.hasSize = hasSize;
            this.hasDurationField = hasDurationField;
            this.points = Collections.unmodifiableList(points);
            this.duration = duration;
            this.hasOffset = hasOffset;
            this.offset = offset;
            this.rank = rank;
            this.lengthHint = lengthHint;
            this.flags = flags;
        }

        private static SeekEntry parseEntry(ParsableByteArray mflData) {
            long timeUs = mflData.readUnsignedInt();
            int data = mflData.readUnsignedByte();
            // A set top bit (128) ends the record after these 5 bytes and leaves every other field
            // at its default.
            boolean keyframe = (data & 128) != 0;
            boolean hasSize = false;
            boolean hasDurationField = false;
            boolean hasOffset = false;
            List<SeekPoint> points = new ArrayList<>(0);
            // This value stays in duration and offset whenever the stream does not carry them.
            long duration = -9223372036854775807L;
            long offset = -9223372036854775807L;
            int rank = 0;
            int lengthHint = 0;
            int flags = 0;

            if (!keyframe) {
                data = mflData.readUnsignedByte();
                // In the second flag byte, bit 128 sets hasSize but reads nothing more, 64 means a
                // 4-byte duration follows, and 32 means an offset follows.
                hasSize = (data & 128) != 0;
                hasDurationField = (data & 64) != 0;
                boolean hasOffsetField = (data & 32) != 0;
                duration = hasDurationField ? mflData.readUnsignedInt() : -9223372036854775807L;
                // Without a duration, a count byte is read, followed by that many 5-byte points
                // (1-byte index, 4-byte time); with a duration the point list stays empty.
                if (!hasDurationField) {
                    int pointCount = mflData.readUnsignedByte();
                    points = new ArrayList<>(pointCount);
                    for (int j = 0; j < pointCount; j++) {
                        int index = mflData.readUnsignedByte();
                        long pointTimeUs = mflData.readUnsignedInt();
                        points.add(new SeekPoint(index, pointTimeUs));
                    }
                }
                if (hasOffsetField) {
                    int offsetData = mflData.readUnsignedByte();
                    // Bit 0x80 sets hasOffset and bit 0x01 becomes bit 32 of a 33-bit value; for
                    // example, 0x80 followed by 180 gives offset 180, which is then scaled to 180
                    // * 1000 / 90 = 2000.
                    hasOffset = (offsetData & 0x80L) != 0L;
                    long offsetHigh = (offsetData & 0x01L) << 32;
                    offset = offsetHigh | mflData.readUnsignedInt();
                    offset = offset * 1000 / 90;
                }
                // Every non-key record ends with a 2-byte rank, a 1-byte length hint and a 1-byte
                // flags field, so one with a duration and no offset takes 4+1+1+4+2+1+1 = 14
                // bytes.
                rank = mflData.readUnsignedShort();
                lengthHint = mflData.readUnsignedByte();
                flags = mflData.readUnsignedByte();
            }


            return new SeekEntry(
                    timeUs,
                    keyframe,
                    hasSize,
                    hasDurationField,
                    points,
                    duration,
                    hasOffset,
                    offset,
                    rank,
                    lengthHint,
                    flags);
        }
    }

    public static final class SeekPoint {
        public final int index;
        public final long timeUs;

        private SeekPoint(int index, long timeUs) {
            super();
            this.index = index;
            this.timeUs = timeUs;
        }
    }
}
