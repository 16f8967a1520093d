package com.oplus.gallery

import com.oplus.gallery.olive_decoder.OLiveDecode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream

/**
 * Live photos (OLive / motion photo JPEGs): a JPEG whose XMP declares a motion photo carries its
 * video after the image, and the decoder hands out the cover image and the video as those bytes; a
 * plain JPEG, or one whose motion photo is switched off, is no live photo.
 */
class OLiveDecodeTest {
    private fun app1Xmp(motionPhoto: Int, videoLength: Int): ByteArray {
        val xmp = """<x:xmpmeta xmlns:x="adobe:ns:meta/"><rdf:RDF xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#">""" +
            """<rdf:Description rdf:about="" xmlns:GCamera="http://ns.google.com/photos/1.0/camera/" """ +
            """xmlns:OpCamera="http://ns.oplus.com/photos/1.0/camera/" GCamera:MotionPhoto="$motionPhoto" """ +
            """GCamera:MotionPhotoVersion="1" GCamera:MotionPhotoPresentationTimestampUs="500000" """ +
            """OpCamera:VideoLength="$videoLength"/></rdf:RDF></x:xmpmeta>"""
        val payload = "http://ns.adobe.com/xap/1.0/\u0000".toByteArray(Charsets.ISO_8859_1) + xmp.toByteArray()
        return segment(0xE1, payload)
    }

    private fun segment(marker: Int, payload: ByteArray): ByteArray {
        val length = payload.size + 2
        return byteArrayOf(0xFF.toByte(), marker.toByte(), (length shr 8).toByte(), length.toByte()) + payload
    }

    /** SOI, the given APP segments, a quantisation table, SOS with some image bytes, EOI. */
    private fun jpeg(vararg segments: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0xFF.toByte(), 0xD8.toByte()))
        segments.forEach { out.write(it) }
        out.write(segment(0xDB, ByteArray(65) { it.toByte() }))
        out.write(segment(0xDA, ByteArray(10)))
        out.write(ByteArray(40) { (it + 1).toByte() })
        out.write(byteArrayOf(0xFF.toByte(), 0xD9.toByte()))
        return out.toByteArray()
    }

    @Test
    fun aMotionPhotoGivesItsCoverAndItsAppendedVideo() {
        val video = ByteArray(300) { (it * 7).toByte() }
        val image = jpeg(app1Xmp(motionPhoto = 1, videoLength = video.size))
        val decoder = OLiveDecode.create(image + video)

        assertTrue(decoder.isLivePhoto())
        val photo = decoder.decode()!!
        assertEquals(image.size.toLong(), photo.videoOffset)
        assertEquals(500000L, photo.presentationTimestampUs)
        assertFalse(decoder.isCoverChanged())
        assertArrayEquals(video, decoder.videoStream!!.readBytes())
        assertArrayEquals(image, decoder.coverStream!!.readBytes())
        val exported = ByteArrayOutputStream()
        assertTrue(decoder.exportVideo(exported))
        assertArrayEquals(video, exported.toByteArray())
    }

    @Test
    fun aPlainJpegOrASwitchedOffMotionPhotoIsNoLivePhoto() {
        val plain = OLiveDecode.create(jpeg())
        assertFalse(plain.isLivePhoto())
        assertNull(plain.decode())
        assertNull(plain.videoStream)

        val off = OLiveDecode.create(jpeg(app1Xmp(motionPhoto = 0, videoLength = 10)) + ByteArray(10))
        assertFalse(off.isLivePhoto())
        assertNull(off.decode())
    }

    @Test
    fun notAJpegIsNoLivePhoto() {
        assertFalse(OLiveDecode.create(byteArrayOf(1, 2, 3, 4)).isLivePhoto())
    }

    /** An MPF (APP2) index of two images, big-endian: the primary of [primarySize] bytes, the second at [secondOffset] past the TIFF header. */
    private fun app2Mpf(primarySize: Int, secondSize: Int, secondOffset: Int): ByteArray {
        val out = java.nio.ByteBuffer.allocate(4 + 8 + 2 + 3 * 12 + 4 + 32).order(java.nio.ByteOrder.BIG_ENDIAN)
        out.put("MPF".toByteArray()).put(0)
        out.put("MM".toByteArray()).putShort(0x2A).putInt(8)
        out.putShort(3)
        out.putShort(0xB000.toShort()).putShort(7).putInt(4).put("0100".toByteArray())
        out.putShort(0xB001.toShort()).putShort(4).putInt(1).putInt(2)
        val entries = 8 + 2 + 3 * 12 + 4
        out.putShort(0xB002.toShort()).putShort(7).putInt(32).putInt(entries)
        out.putInt(0)
        out.putInt(0x030000).putInt(primarySize).putInt(0).putShort(0).putShort(0)
        out.putInt(0x010000).putInt(secondSize).putInt(secondOffset).putShort(0).putShort(0)
        return segment(0xE2, out.array())
    }

    @Test
    fun anEditedMotionPhotoGivesItsOriginalImageFromTheMpfIndex() {
        val video = ByteArray(50) { 9 }
        val original = jpeg()
        // the MPF segment comes first after SOI: its TIFF header starts at 2 + 4 + 4
        val primarySize = jpeg(app2Mpf(0, 0, 0), app1Xmp(1, video.size)).size
        val cover = jpeg(app2Mpf(primarySize, original.size, primarySize - (2 + 4 + 4)), app1Xmp(1, video.size))
        assertEquals(primarySize, cover.size)
        val decoder = OLiveDecode.create(cover + original + video)

        assertTrue(decoder.isCoverChanged())
        assertArrayEquals(cover, decoder.coverStream!!.readBytes())
        assertArrayEquals(original, decoder.originalStream!!.readBytes())
        assertArrayEquals(video, decoder.videoStream!!.readBytes())
    }
}
