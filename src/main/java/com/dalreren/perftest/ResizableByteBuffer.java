package com.dalreren.perftest;

import java.util.Arrays;

/**
 * Collects the bytes of one unit whose type matches expectedType. Each unit starts after a 3-byte
 * 00 00 01 prefix, which stays at indexes 0 to 2.
 */
@gee
public final class ResizableByteBuffer {

    private final int expectedType;
    
    /** Current data buffer */
    public byte[] data;


    /** The current offset */
    public int size;
    private boolean active;
    private boolean finished;

    /**
     * Creates a new ResizableByteBuffer with the specified expected type and size.
     *
     * @param expectedType The expected type of data to be stored in the buffer
     * @param size The initial size of the buffer
     */
    public ResizableByteBuffer(int expectedType, int size) {
        this.expectedType = expectedType;
        // The 3 extra bytes hold the prefix; Java zero-fills indexes 0 and 1.
        data = new byte[size + 3];
        // Initialize with a start code prefix (3 bytes: 0x00 0x00 0x01)
        data[2] = 1;

    }

    /**
     * Appends data to the buffer from the specified byte array, starting at the given offset and ending at the specified offset.
     *
     * @param buffer The byte array containing the data to be appended
     * @param startOffset The starting offset of the data in the buffer
     * @param endOffset The ending offset of the data in the buffer
     */
    public void append(byte[] buffer, int startOffset, int endOffset) {
        // Data that arrives outside an active matching unit is dropped.
        if(!active) {
            return;
        }

        int appendLength = endOffset - startOffset;
        // Ensure the buffer is large enough to append the data by copying the content
        // if necessary
       if (data.length < size + appendLength) {
            // Growing to double the needed size keeps the copying amortized. Example: size 10 plus
            // 20 bytes against a length of 13 gives a new length of 60.
            data = Arrays.copyOf(data, (size + appendLength) * 2);
        }

        // Append the data to the internal buffer
        System.arraycopy(buffer, startOffset, data, size, appendLength);
        size += appendLength;
    }

    /**
     * Rolls back the buffer by the specified number of bytes, effectively removing the specified number of bytes from the end of the buffer.
     *
     * @param bytes The number of bytes to roll back the buffer by
     * @return True if the buffer was rolled back successfully, false if the buffer is not active
     */
    public boolean rollback(int bytes){
        if(!active) {
            return false;
        }
        else {
          // Removes trailing bytes that already belong to the next unit. This also closes the
          // unit, so later appends are ignored until setMode is called again.
          size -= bytes;
          active = false;
          finished = true;
          return true;
        }
    }

    /**
     * Checks if the buffer has been marked as finished.
     *
     * @return True if the buffer has been marked as finished, false otherwise
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Resets the buffer so it can be reused.
     * This method sets the `active` and `finished` flags to false.
     * The internal data array is not cleared or modified.
     */
    public void reset() {
        active = false;
        finished = false;
    }

    /**
     * Starts collecting data if the specified type matches the expected type.
     *
     * @param type The type of the data that follows
     */
    public void setMode(int type) {
        // Fails if setMode is called while a unit is still being collected.
        com.google.common.base.e.v(!active);

        active = type == expectedType;
        if (active) {
            // Collection restarts just after the prefix, so earlier bytes beyond it are
            // overwritten.
            size = 3;
            finished = false;
        }

    }

}
