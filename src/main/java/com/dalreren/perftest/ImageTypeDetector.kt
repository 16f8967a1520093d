/*
 * Finds a file's real type from its leading bytes, not its name, and tells whether a WebP stream
 * is animated. detectType turns twelve bytes from readHeaderHex into uppercase hex and matches it
 * against the prefix table; isAnimatedWebp passes raw stream bytes to isVp8xAnimated, which checks
 * the tag through matchesPattern.
 */
package com.dalreren.perftest

import com.oplus.community.common.utils.FileIOUtils

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object ImageTypeDetector {
    private const val TAG = "FileMagicNumber"
    /**
     * Keys are hex prefixes scanned in insertion order, so an earlier overlapping key wins; the
     * RIFF prefix is itself a key, which is the fallback when bytes 8-11 are unknown.
     */
    private val extensionsByMagic = mutableMapOf<String, String>().apply {
        put("FFD8FFE1", "jpg")
        put("89504E47", "png")
        put("47494638", "gif")
        put("49492A00", "tif")
        put("424D", "bmp")
        put("255044462D312E", "pdf")
        put("504B0304", "zip")
        put("52617221", "rar")
        put("57415645", "wav")
        put("41564920", "avi")
        put("000001BA", "mpg")
        put("000001B3", "mpg")
        put("6D6F6F76", "mov")
        put("52494646", "webp")
        put("6674797069736F6D", "webp")
    }


    private fun asciiBytes(value: String): ByteArray
        = try {
            value.toByteArray(Charset.forName("ASCII"))
        } catch (e: UnsupportedEncodingException) {
            byteArrayOf()
        }


    /**
     * Each byte is masked to 0..255 and padded to two hex digits (10 gives "0a", -1 gives "ff"),
     * so the string is 24 characters; bytes the read leaves unfilled stay 0 and show as "00".
     */
    private fun readHeaderHex(file: File): String =
        StringBuilder().also { builder ->
            FileInputStream(file).use { fis ->
                val byteArray = ByteArray(12)
                fis.read(byteArray, 0, 12)
                for (element in 0..11) {
                    val value = Integer.toHexString(byteArray[element].toInt() and (0xff))
                    if (value.length < 2) {
                        builder.append(0)
                    }
                    builder.append(value)
                }
            }
        }.toString().uppercase(DeviceInfoHelper.locale)


    /**
     * Byte 12-15: Extended WebP "VP8X" tag
     * Byte 20-23: Extended Feature flags
     */
    private val VP8X_HEADER: ByteArray = asciiBytes("VP8X")

    // Both checks are evaluated; the flags byte is read even when the tag does not match.
    private fun isVp8xAnimated(imageHeaderBytes: ByteArray, offset: Int): Boolean =
        matchesPattern(imageHeaderBytes, offset + 12, VP8X_HEADER) and
                ((imageHeaderBytes[offset + 20].toInt() and 2) == 2)

    /**
     * Nulls, or a pattern running past byteArray's end, give false; the four-byte tag at offset 12
     * needs 16 bytes.
     */
    private fun matchesPattern(byteArray: ByteArray?, offset: Int, pattern: ByteArray?): Boolean =
        if (pattern != null && byteArray != null) {
            if (pattern.size + offset > byteArray.size) {
                false
            } else {
                pattern.indices.all { i -> byteArray[i + offset] == pattern[i] }
            }
        } else false

    /**
     * 检测文件的真实类型
     */
    fun detectType(file: File): String? =
        try {
            // The header is the uppercase hex of the first twelve bytes; a RIFF file is typed by
            // bytes 8-11, others by the first key the header starts with; unknown headers give null.
            val header = readHeaderHex(file)
            (if (header.startsWith("52494646")) extensionsByMagic[header.substring(16, 24)] else null)
                ?: extensionsByMagic.entries.firstOrNull { header.startsWith(it.key) }?.value
        } catch (e: Exception) {
            // Errors such as a missing file are logged and give null, just as an unknown header
            // does.
            Logger2.d(TAG, null, e)
            null
        }

    /**
     * A null read gives false; 21 bytes just covers the flags byte at index 20.
     */
    fun isAnimatedWebp(inputStream: InputStream) =
        FileIOUtils.readBytes(inputStream, 21, 0)?.let { isVp8xAnimated(it, 0)}?:false
}
