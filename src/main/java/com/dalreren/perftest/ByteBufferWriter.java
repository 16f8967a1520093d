/*
 * Writes bytes into a little-endian heap ByteBuffer that the constructor creates with 10240 bytes
 * of capacity. reset reuses the buffer unless a larger capacity is asked for, and always rewinds
 * it. position and skip read and move the write cursor.
 */
package com.dalreren.perftest;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteBufferWriter implements ByteWriter2 {
    protected ByteBuffer buffer;
    
    public ByteBufferWriter() {
        this.reset(10240);
    }
    
    public void close() {
    }
    
    public int position() {
        return this.buffer.position();
    }
    
    public void putByte(byte value) {
        this.buffer.put(value);
    }
    
    public void putBytes(byte[] value) {
        this.buffer.put(value);
    }
    
    public void reset(int capacity) {
        // Capacity only grows; for example, reset(100) after construction keeps the 10240-byte
        // buffer and only clears it.
        if (this.buffer == null || capacity > this.buffer.capacity()) {
            this.buffer = ByteBuffer.allocate(capacity);
            this.buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        
        ((Buffer) this.buffer).clear();
    }
    
    public void skip(int value) {
        ((Buffer) this.buffer).position(this.position() + value);
    }
    
    /**
     * Returns the whole backing array, including bytes past position().
     */
    public byte[] toByteArray() {
        return this.buffer.array();
    }
}
