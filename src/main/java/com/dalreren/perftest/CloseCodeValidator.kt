/*
 * Checks integer close codes against an allowed range and reserved values, and XORs buffer
 * segments reached through a cursor with a repeating key.
 */
package com.dalreren.perftest

import kotlin.experimental.xor

object CloseCodeValidator {
    fun getCloseCodeError(code: Int): String? {
        if (code < 1000 || code >= 5000) return "Code must be in range [1000,5000): $code"
        if (code in 1004..1006 || code in 1015..2999) return  "Code $code is reserved and may not be used."
        return null
    }

    fun xorWithKey(cursor: Buffer.Cursor, key: ByteArray) {
        var keyIndex = 0
        val keySize = key.size

        do {
            val data = cursor.data
            val limit = cursor.end

            if (data != null) {
                for (i in cursor.start until limit) {
                    // keyIndex carries across segments: with a 4-byte key and a 6-byte first
                    // segment, the next segment starts at key byte 2.
                    val keyByteIndex = keyIndex % keySize
                    data[i] =
                        (data[i] xor key[keyByteIndex]).toByte()
                    keyIndex = keyByteIndex + 1
                }
            }
        } while (cursor.next() != -1)
    }

     fun checkCloseCode(code: Int) {
        val message = getCloseCodeError(code)
        require(message == null) { message.toString() }
    }
}
