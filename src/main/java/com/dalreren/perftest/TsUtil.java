/*
 * Helpers for scanning MPEG transport stream bytes, whose packets are 188 bytes long and begin
 * with the sync byte 0x47. findSyncByte finds the next candidate sync byte, hasSyncBytePattern
 * confirms a candidate sits in a run of packet-spaced sync bytes, and readPcr reads the program
 * clock reference from the packet header at a given position. readPcr returns
 * -9223372036854775807L whenever the buffer is too short, the packet is marked in error, belongs
 * to another PID or carries no PCR.
 */
package com.dalreren.perftest;

@Stable
public final class TsUtil {

    public static int findSyncByte(byte[] data, int startOffset, int endOffset) {
        int i = startOffset;
        // Returns endOffset when no 0x47 lies in [startOffset, endOffset); for bytes 00 47 scanned
        // from 0 it returns 1.
        for (; i < endOffset && data[i] != 0x47; i++) {
        }
        return i;
    }

    public static boolean hasSyncBytePattern(
            byte[] data, int startOffset, int endOffset, int position) {
        int previousSynced = 0;
        // Checks nine positions from four packets before to four after; five consecutive in-range
        // sync bytes prove alignment, and any out-of-range or non-sync position resets the run.
        // For position 800 from startOffset 0 the first index checked is 800 - 4 * 188 = 48.
        for (int seek = -4; seek <= 4; seek++) {
            int index = position + seek * 188;
            if (index < startOffset || index >= endOffset || data[index] != 0x47) {
                previousSynced = 0;
            } else {
                previousSynced++;
                if (previousSynced == 5) {
                    return true;
                }
            }
        }
        return false;
    }

    public static long readPcr(ParsableByteArray tsBuffer, int firstPossibleHeaderPosition, int pcrPid) {

        tsBuffer.setPosition(firstPossibleHeaderPosition);
        // Five bytes cover the 4-byte header plus the adaptation field length byte.
        if (tsBuffer.bytesLeft() < 5) {
            return -9223372036854775807L;
        }

        int tsPacketHeader = tsBuffer.readInt();
        // Bit 23 of the 32-bit header is the transport error indicator; a damaged packet is never
        // trusted.
        if ((tsPacketHeader & 0x800000) != 0x000000) {
            // transport_error_indicator set.
            return -9223372036854775807L;
        }
        // The PID is the 13 bits after the three flag bits: header 0x47011130 gives 0x011100 after
        // masking and PID 0x0111 after the shift.
        int pid = (tsPacketHeader & 0x1FFF00) >> 8;
        if (pid != pcrPid) {
            return -9223372036854775807L;
        }

        // The same example header gives control value 3; values 2 and 3 carry an adaptation field,
        // while 1 carries payload only.
        int adaptationFieldControl = (tsPacketHeader & 0x30) >> 4;
        if ((adaptationFieldControl & 0x02) != 0) {
            // adaptation_field is present.
            int adaptationFieldLength = tsBuffer.readUnsignedByte();
            // Seven bytes cover the flags byte plus the 6-byte PCR field that follows it.
            if (adaptationFieldLength >= 7 && tsBuffer.bytesLeft() >= 7) {
                int flags = tsBuffer.readUnsignedByte();
                boolean pcrFlagSet = (flags & 0x10) == 0x10;
                if (pcrFlagSet) {
                    byte[] pcrBytes = new byte[6];
                    tsBuffer.readBytes(pcrBytes, 0, pcrBytes.length);
                    long pcr = parsePcrBytes(pcrBytes);
                    return pcr;
                }
            }
        }
        return -9223372036854775807L;
    }
    private static long parsePcrBytes(byte[] pcrBytes) {
        // Builds the 33-bit PCR base from the first four bytes shifted left by one plus the top
        // bit of the fifth byte, dropping the 9-bit extension: bytes 00 00 00 01 80 give (1 << 1)
        // | 1 = 3.
        return (0xFFL & (pcrBytes[0])) << 25
                | (0xFFL & (pcrBytes[1])) << 17
                | (0xFFL & (pcrBytes[2])) << 9
                | (0xFFL & (pcrBytes[3])) << 1
                | (0xFFL & (pcrBytes[4])) >> 7;
    }

}
