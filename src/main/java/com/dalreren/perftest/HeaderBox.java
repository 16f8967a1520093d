/*
 * Parses a fixed-layout chunk header from a ByteReader into four int fields and reports a constant
 * chunk type code.
 */
package com.dalreren.perftest;

final class HeaderBox implements TypedChunk {
    public final int trackId;
    public final int flags;
    public final int duration;
    public final int size;

    private HeaderBox(int trackId, int flags, int duration, int size) {
        this.trackId = trackId;
        this.flags = flags;
        this.duration = duration;
        this.size = size;
    }

    /**
     * Reads in stream order with gaps skipped: int, skip 8, int, int, skip 4, int, skip 12, so
     * each call uses four readInt calls plus 24 skipped bytes and leaves the reader just past the
     * header.
     */
    public static HeaderBox fromBuffer(ByteReader paths) {
        int trackId = paths.readInt();
        paths.skipBytes(8);
        int flags = paths.readInt();
        int duration = paths.readInt();
        paths.skipBytes(4);
        int size = paths.readInt();
        paths.skipBytes(12);

        return new HeaderBox(trackId, flags, duration, size);
    }

    public boolean hasFlag() {
        // 0x10 equals 16, so this is true exactly when bit 4 of flags is set: flags 0x13 gives
        // true, 0x0F gives false.
        return (flags & 0x10) == 16;
    }

    @Override
    public int getType() {
        // four-character chunk code packed into an int
        return 1751742049;
    }
}
