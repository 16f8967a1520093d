package com.dalreren.perftest;

import java.nio.ByteBuffer;

/**
 * Base class for reading data from a FlatBuffer table.
 * Handles buffer navigation and field access logic.
 */
public class FlatBufferTable {
    /**
     * Reference to the underlying ByteBuffer.
     */
    protected ByteBuffer buffer;
    /**
     * Start of the vtable in the buffer.
     */
    private int vtableStart;
    /**
     * Length of the vtable.
     */
    private int vtableLength;
    /**
     * Current position in the buffer.
     */
    protected int position;
    /**
     * Shared helper instance.
     */
    ByteOrderHelper encodingHelper = ByteOrderHelper.getInstance();

    /**
     * Gets the position of a table pointed to by the scalar at the specified offset.
     */
    protected int indirectOffset(int offset) {
        // The int stored at offset is relative to offset itself; for example, offset 8 holding 12
        // gives position 20.
        return offset + buffer.getInt(offset);
    }

    /**
     * Gets a field offset from the vtable at the specified index.
     */
    protected int getVtableEntry(int index) {
        // Indices beyond the vtable length mean the field is absent and give 0; callers then use
        // the default value.
        if (index < vtableLength) {
            return buffer.getShort(vtableStart + index);
        } else {
            return 0;
        }
    }

    /**
     * Initializes the buffer and vtable metadata.
     */
    protected void init(int start, ByteBuffer buffer) {
        this.buffer = buffer;
        if (buffer != null) {
            position = start;
            // The int at the table start is subtracted from it to find the vtable; for example,
            // start 40 holding 10 puts the vtable at 30.
            vtableStart = position - buffer.getInt(start);
            // The first short of the vtable is its length in bytes, so byte-based indices can be
            // checked against it.
            vtableLength = buffer.getShort(vtableStart);
        } else {
            // A null buffer resets all metadata, so getVtableEntry returns 0 and every field reads
            // as absent.
            position = 0;
            vtableStart = 0;
            vtableLength = 0;
        }
    }

    /**
     * Position of the vector start.
     */
    protected int getVectorStart(int offset) {
        // Adding 4 skips the int length prefix that starts the vector.
        return (offset + position) + buffer.getInt(offset + position) + 4;
    }

    /**
     * Number of elements in the vector.
     */
    protected int getVectorLength(int offset) {
        // Follows the same relative offset as getVectorStart but reads the length prefix itself.
        return buffer.getInt((offset + position) + buffer.getInt(offset + position));
    }
}
