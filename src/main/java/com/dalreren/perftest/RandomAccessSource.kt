/*
 * Gives positioned reads, size and close over a RandomAccessFile, each synchronized on the
 * instance so that one caller's seek and read are not interleaved with another's.
 */
package com.dalreren.perftest

import java.io.RandomAccessFile

class RandomAccessSource internal constructor(
    readWrite: Boolean,
    private val randomAccessFile: RandomAccessFile,
) : BaseFileHandle(readWrite) {

    @Synchronized
    override fun close() = randomAccessFile.close()

    @Synchronized
    override fun read(fileOffset: Long, array: ByteArray, arrayOffset: Int, byteCount: Int): Int {
        randomAccessFile.seek(fileOffset)
        var i = 0
        // Loops because one read may return fewer bytes than asked. It returns -1 only when end of
        // file comes before any byte; asking for 100 bytes with 30 left returns 30.
        while (i < byteCount) {
            val read = randomAccessFile.read(array, arrayOffset + i, byteCount - i)
            if (read == -1) {
                return if (i == 0) -1 else i
            }
            i += read
        }
        return i
    }

    @Synchronized
    override fun size(): Long = randomAccessFile.length()
}
