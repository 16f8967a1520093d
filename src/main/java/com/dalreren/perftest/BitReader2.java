/*
 * Reads bits and Exp-Golomb codes from a byte range, most significant bit first. Every forward
 * move (skipBit, skipBits, readBits, byteAlign) steps over any byte equal to 3 that follows two
 * zero bytes, so those bytes never reach callers. The position is the pair byt/bt, shared by all
 * methods. After each move, checkInvariants passes whether that pair still lies within the range.
 * canReadBits and canReadExpGolombCode check ahead with the same skipping rule before a read is
 * attempted.
 */
package com.dalreren.perftest;

@Stable
public final class BitReader2 {
    /**
     * Current byte index; it starts at the reset offset and only moves forward.
     */
    private byte[] data;
    /**
     * Exclusive end of the readable bytes.
     */
    private int limit;
    private int byt = 0;
    /**
     * Bit offset inside data[byt], 0 to 7, where 0 is the most significant bit (mask 128 >> bt).
     */
    private int bt = 0;

    public BitReader2(byte[] data, int offset, int limit) {
        reset(data, offset, limit);
    }

    /**
     * The position is valid when byt is in [0, limit), or equals limit with bt 0, meaning every
     * bit has been consumed exactly.
     */
    private void checkInvariants() {
        boolean valid;
        int byteOffset = this.byt;
        if (byteOffset >= 0 && (byteOffset < this.limit || (byteOffset == this.limit && this.bt == 0))) {
            valid = true;
        } else {
            valid = false;
        }
        com.google.common.base.e.v(valid);
    }

    /**
     * Counts zero bits up to the first 1, then reads that many suffix bits: value = 2^zeros - 1 +
     * suffix. For example, bits 00101 give zeros 2 and suffix 01, so the value is 3 + 1 = 4.
     */
    private int readExpGolombCodeNum() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        return ((1 << leadingZeros) - 1) + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    /**
     * True only for a byte of value 3 at index 2 or later inside the limit whose two previous
     * bytes are both 0.
     */
    private boolean isEmulationPreventionByteAt(int position) {
        if (2 <= position && position < this.limit) {
            byte[] bytes = this.data;
            if (bytes[position] == 3 && bytes[position - 2] == 0 && bytes[position - 1] == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves to the next byte boundary. For example, bt 3 skips 5 bits; at bt 0 nothing moves.
     */
    public void byteAlign() {
        if (this.bt > 0) {
            skipBits(8 - this.bt);
        }
    }

    /**
     * Predicts the end position of an n-bit read without moving. For example, byt 0, bt 6 and n 4
     * give byteOffset 1, bitOffset 2.
     */
    public boolean canReadBits(int n) {
        int position = this.byt;
        int byteOffset = this.byt + (n / 8);
        int bitOffset = this.bt + (n - ((n / 8) * 8));
        if (bitOffset > 7) {
            byteOffset++;
            bitOffset -= 8;
        }
        // Walks the bytes up to the target. Each skippable 3-byte pushes the target one byte
        // further, and the walk also jumps past it and the following byte.
        while (true) {
            position++;
            if (position > byteOffset || byteOffset >= this.limit) {
                break;
            }
            if (isEmulationPreventionByteAt(position)) {
                byteOffset++;
                position += 2;
            }
        }
        // Passes when the end stays before limit, or lands exactly on limit at bit 0.
        int end = this.limit;
        return byteOffset < end || (byteOffset == end && bitOffset == 0);
    }

    /**
     * Scans the zero prefix by reading, then restores byt and bt, so the reader never moves.
     */
    public boolean canReadExpGolombCode() {
        int initialByteOffset = this.byt;
        int initialBitOffset = this.bt;
        int leadingZeros = 0;
        // The byt < limit guard stops the scan at the end of the range instead of reading past it.
        while (this.byt < this.limit && !readBit()) {
            leadingZeros++;
        }
        int hitLimit = this.byt == this.limit ? 1 : 0;
        this.byt = initialByteOffset;
        this.bt = initialBitOffset;
        // A full code is the zero prefix, the terminating 1 and as many suffix bits as zeros, so 2
        // * zeros + 1 bits must be readable from the start.
        return hitLimit == 0 && canReadBits((leadingZeros * 2) + 1);
    }

    /**
     * Tests the bit at bt in the current byte, then advances one bit with skipBit.
     */
    public boolean readBit() {
        boolean set = (this.data[this.byt] & (128 >> this.bt)) != 0;
        skipBit();
        return set;
    }

    /**
     * Adds n to bt and, while more than 8 bits are pending, shifts in the rest of each whole byte.
     * The top bits of the final byte are then ORed in and the result is masked to its low n bits.
     * For example, bt 6 and n 4 combine the low 2 bits of the current byte with the top 2 bits of
     * the next.
     */
    public int readBits(int n) {
        int value = 0;
        this.bt += n;
        while (true) {
            int bitOffset = this.bt;
            if (bitOffset <= 8) {
                break;
            }
            this.bt = bitOffset - 8;
            value |= (this.data[this.byt] & 255) << this.bt;
            // Moving to the next byte jumps two bytes when the next one is a skippable 3.
            this.byt += isEmulationPreventionByteAt(this.byt + 1) ? 2 : 1;
        }
        int result = (value | ((this.data[this.byt] & 255) >> (8 - this.bt))) & (-1 >>> (32 - n));
        // A read that ends exactly on a byte boundary moves to the next byte, so bt is back in 0
        // to 7.
        if (this.bt == 8) {
            this.bt = 0;
            this.byt += isEmulationPreventionByteAt(this.byt + 1) ? 2 : 1;
        }
        checkInvariants();
        return result;
    }

    /**
     * Maps code k to signed values in the order 1, -1, 2, -2. Odd k gives +(k+1)/2 and even k
     * gives -(k)/2, for example k 3 gives 2 and k 4 gives -2.
     */
    public int readSignedExpGolombCode() {
        int iReadExpGolombCodeNum = readExpGolombCodeNum();
        return ((iReadExpGolombCodeNum % 2 == 0 ? -1 : 1) * ((iReadExpGolombCodeNum + 1) / 2)) >> 0;
    }

    public int readUnsignedExpGolombCode() {
        return readExpGolombCodeNum();
    }

    /**
     * Points the reader at data starting from offset with bit 0. The range is checked right away
     * through checkInvariants.
     */
    public void reset(byte[] data, int offset, int limit) {
        this.data = data;
        this.byt = offset;
        this.limit = limit;
        this.bt = 0;
        checkInvariants();
    }

    /**
     * Only the step that wraps bt back to 0 moves byt, by one byte or by two when the next byte is
     * a skippable 3.
     */
    public void skipBit() {
        int step = 1;
        this.bt++;
        if (this.bt == 8) {
            this.bt = 0;
            int byteOffset = this.byt;
            if (isEmulationPreventionByteAt(this.byt + 1)) {
                step = 2;
            }
            this.byt = byteOffset + step;
        }
        checkInvariants();
    }

    /**
     * First jumps n bits by plain arithmetic. It then rescans each byte passed over, and every
     * skippable 3-byte found adds one more byte to the new position.
     */
    public void skipBits(int n) {
        int oldByteOffset = this.byt;
        this.byt += n / 8;
        this.bt += n - ((n / 8) * 8);
        if (this.bt > 7) {
            this.byt++;
            this.bt -= 8;
        }
        for (int i = oldByteOffset + 1; i <= this.byt; i++) {
            if (isEmulationPreventionByteAt(i)) {
                this.byt++;
                i += 2;
            }
        }
        checkInvariants();
    }
}
