/*
 * Reads bit fields least-significant bit first from a byte array, tracking a byte index and a bit
 * offset from 0 to 7. Every read advances through skipBits, which rechecks the position
 * afterwards.
 */
package com.dalreren.perftest;

@ApiMarker
public final class BitReader {
    private final byte[] data;
    private final int length;
    private int bitPosition;
    private int bytePosition;

    public BitReader(byte[] data) {
        this.data = data;
        this.length = data.length;
    }

    private final void checkPosition() {
        boolean z = false;
        // Valid when the byte index is inside the array, or sits exactly at the end with no
        // pending bits.
        if ((0 <= this.bytePosition && this.bytePosition < this.length) || (this.bytePosition == this.length && this.bitPosition == 0)) {
            z = true;
        }
        com.google.common.base.e.v(z);
    }

    public final int getPosition() {
        // Absolute bit offset; for example byte 2, bit 3 gives 19.
        return (this.bytePosition * 8) + this.bitPosition;
    }

    public final boolean readBoolean() {
        boolean z = (((this.data[this.bytePosition] & 255) >> this.bitPosition) & 1) == 1;
        skipBits(1);
        return z;
    }

    public final int readBits(int numberOfBits) {
        int i = this.bytePosition;
        // Bits still available in the current byte; with bitPosition 5 and 6 requested this is
        // min(6, 3) = 3.
        int iMin = Math.min(numberOfBits, 8 - this.bitPosition);
        int i2 = i + 1;
        // Takes those bits from the top of the current byte, here (byte >> 5) & 7.
        int i3 = ((this.data[i] & 255) >> this.bitPosition) & (255 >> (8 - iMin));
        while (iMin < numberOfBits) {
            // Each following whole byte is shifted above the bits already read, so the next byte
            // lands at bit 3.
            i3 |= (this.data[i2] & 255) << iMin;
            iMin += 8;
            i2++;
        }
        skipBits(numberOfBits);
        // Masks to exactly numberOfBits, so 6 bits gives -1 >>> 26 = 63.
        return i3 & (-1 >>> (32 - numberOfBits));
    }

    public final void skipBits(int n) {
        this.bytePosition += n / 8;
        int i = n % 8;
        int i2 = this.bitPosition;
        this.bitPosition = i2 + i;
        // Carries into the next byte, so bitPosition 6 plus 5 becomes byte + 1, bit 3.
        if (i2 + i > 7) {
            this.bytePosition++;
            this.bitPosition -= 8;
        }
        checkPosition();
    }
}
