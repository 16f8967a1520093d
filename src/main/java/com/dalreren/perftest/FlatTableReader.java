/*
 * Reads a FlatBuffers-style table from a little-endian ByteBuffer: the int at the buffer's
 * position is an offset that, added to that position, gives the table start. The field at vtable
 * offset 6 is a vector of offsets to FlatTableEntry tables, and the one at offset 4 is an int; an
 * absent field yields null, length 0 or value 0.
 */
package com.dalreren.perftest;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FlatTableReader extends FlatBufferTable {
    public static FlatTableReader getRootAs(ByteBuffer _bb) {
        return initRoot(_bb, new FlatTableReader());
    }

    public static FlatTableReader initRoot(ByteBuffer _bb, FlatTableReader obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // E.g. position 0 holding 12 puts the table at absolute index 12.
        return obj.initPosition(_bb.getInt(_bb.position()) + _bb.position(), _bb);
    }

    public FlatTableReader initPosition(int _i, ByteBuffer _bb) {
        initBuffer(_i, _bb);
        return this;
    }

    public void initBuffer(int i, ByteBuffer bb) {
        init(i, bb);
    }

    public FlatTableEntry getItem(FlatTableEntry obj, int j) {
        int o = getVtableEntry(6);
        // Each element is a 4-byte offset, so item j sits at vector start plus j*4; the caller
        // keeps j within 0 to getLength()-1, and the passed obj is reused rather than a new one
        // made.
        return o != 0 ? obj.initPosition(indirectOffset(getVectorStart(o) + j * 4), this.buffer) : null;
    }

    public int getLength() {
        int o = getVtableEntry(6);
        return o != 0 ? getVectorLength(o) : 0;
    }

    public int getFieldInt() {
        int o = getVtableEntry(4);
        return o != 0 ? buffer.getInt((o + position)) : 0;
    }
}
