package com.oplus.gallery.olive_decoder.jpeg

import com.oplus.gallery.olive_decoder.mpf.MpfFacade
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream

/**
 * Splits a JPEG stream into its marker sections (SOI, APPn, DQT, ..., SOS), as the OLive reader
 * and writer need them. Each section keeps its marker (the byte after 0xFF), its payload without
 * the two length bytes, the stream offset of its marker and the payload length.
 */
object JpegSectionParser {
    private const val MARKER_PREFIX = 0xFF
    private const val MARKER_SOI = 0xD8
    private const val MARKER_EOI = 0xD9
    private const val MARKER_SOS = 0xDA
    private const val MARKER_APP1 = 0xE1
    private const val MARKER_APP2 = 0xE2

    /**
     * Returns null when the stream is not a JPEG (no SOI) or breaks off inside the headers. With
     * [JpegParserConfig.onlyXmpMarker] only the XMP APP1 section is returned (reading stops there),
     * with [JpegParserConfig.onlyMpfMarker] only the MPF APP2 section; otherwise every section up to
     * SOS, and SOS with the rest of the stream (the entropy-coded image and anything appended) unless
     * [JpegParserConfig.delayLoadSOS] is set.
     */
    @JvmStatic
    fun parse(input: InputStream, config: JpegParserConfig): List<JpegSection>? {
        val stream = DataInputStream(input)
        val sections = ArrayList<JpegSection>()
        try {
            if (stream.readUnsignedByte() != MARKER_PREFIX || stream.readUnsignedByte() != MARKER_SOI) {
                return null
            }
            var offset = 2
            if (!config.onlyXmpMarker && !config.onlyMpfMarker) {
                sections.add(section(MARKER_SOI, ByteArray(0), 0))
            }
            while (true) {
                var b = stream.readUnsignedByte()
                var skipped = 0
                while (b != MARKER_PREFIX) {
                    b = stream.readUnsignedByte()
                    skipped++
                }
                var marker = stream.readUnsignedByte()
                while (marker == MARKER_PREFIX) {
                    marker = stream.readUnsignedByte()
                    skipped++
                }
                val markerOffset = offset + skipped
                offset = markerOffset + 2
                if (marker == MARKER_EOI) {
                    if (!config.onlyXmpMarker && !config.onlyMpfMarker) sections.add(section(marker, ByteArray(0), markerOffset))
                    break
                }
                if (marker == MARKER_SOS) {
                    if (!config.onlyXmpMarker && !config.onlyMpfMarker && !config.delayLoadSOS) {
                        val rest = ByteArrayOutputStream()
                        stream.copyTo(rest)
                        sections.add(section(marker, rest.toByteArray(), markerOffset))
                    }
                    break
                }
                val length = stream.readUnsignedShort()
                if (length < 2) throw IOException("Invalid JPEG section length $length")
                val data = ByteArray(length - 2)
                stream.readFully(data)
                offset += length
                val section = section(marker, data, markerOffset)
                when {
                    config.onlyXmpMarker -> if (marker == MARKER_APP1 && JpegXmpParser.instance.isXmpSection(data)) {
                        sections.add(section)
                        break
                    }
                    config.onlyMpfMarker -> if (marker == MARKER_APP2 && MpfFacade.isMpfSection(data)) {
                        sections.add(section)
                        break
                    }
                    else -> sections.add(section)
                }
            }
        } catch (e: EOFException) {
            return null
        } catch (e: IOException) {
            OLiveDecodeLogHolder.logger.warning("JpegSectionParser, [parse] ${config.name} failed: ${e.message}")
            return null
        }
        return sections
    }

    private fun section(marker: Int, data: ByteArray, offset: Int): JpegSection = JpegSection().apply {
        this.marker = marker
        this.data = data
        this.offset = offset
        this.length = data.size
    }
}
