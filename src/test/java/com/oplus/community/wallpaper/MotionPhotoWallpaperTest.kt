package com.oplus.community.wallpaper

import android.app.Application
import com.dalreren.perftest.isOliveImage
import com.oplus.gallery.olive_decoder.jpeg.JpegLazyHolder
import com.oplus.gallery.olive_decoder.jpeg.JpegSectionParser
import com.oplus.gallery.olive_decoder.mpf.MpfConstants
import com.oplus.gallery.olive_decoder.mpf.MpfFacade
import com.oplus.gallery.olive_decoder.mpf.MpfInfo
import com.oplus.gallery.olive_decoder.mpf.MpfItem
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode
import com.oplus.gallery.olive_editor.OLiveCreator
import com.oplus.gallery.utils.JpegXmpFinder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteOrder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The last step of a motion-photo wallpaper (MotionPhotoWallpaperGenerator): the watermarked video is written into
 * the cover JPEG by OLiveCreator, and the result screen then tells it for a motion photo by its XMP.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MotionPhotoWallpaperTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context get() = RuntimeEnvironment.getApplication()

    /** SOI, a JFIF APP0, a short SOS with a few bytes of image data, EOI. */
    private fun plainJpeg(): ByteArray = ByteArrayOutputStream().apply {
        write(byteArrayOf(0xFF.toByte(), 0xD8.toByte()))
        val jfif = byteArrayOf('J'.code.toByte(), 'F'.code.toByte(), 'I'.code.toByte(), 'F'.code.toByte(), 0, 1, 1, 0, 0, 1, 0, 1, 0, 0)
        write(byteArrayOf(0xFF.toByte(), 0xE0.toByte(), 0, (jfif.size + 2).toByte()))
        write(jfif)
        write(byteArrayOf(0xFF.toByte(), 0xDA.toByte(), 0, 8, 1, 1, 0, 0, 0x3F, 0))
        write(byteArrayOf(0x12, 0x34, 0x56, 0x78, 0x9A.toByte()))
        write(byteArrayOf(0xFF.toByte(), 0xD9.toByte()))
    }.toByteArray()

    @Test
    fun theVideoIsWrittenIntoTheCoverAndTheResultReadsAsAMotionPhoto() {
        // a device that shows OLive photos (the decoder is gated on this system feature)
        shadowOf(context.packageManager).setSystemFeature("oplus.software.gallery.olive", true)
        val cover = folder.newFile("image1.jpg").apply { writeBytes(plainJpeg()) }
        assertFalse(AndroidOliveDecode.create(context, cover.absolutePath).isOliveImage())
        val video = ByteArray(300) { (it * 7).toByte() }

        val creator = OLiveCreator.create(context, cover.absolutePath)
        assertNotNull(creator)
        val code = creator!!.setVideoData(ByteArrayInputStream(video), "video/mp4", 0L, "", false)

        assertEquals(0, code)
        val bytes = cover.readBytes()
        // the video follows the picture, whole
        assertArrayEquals(video, bytes.copyOfRange(bytes.size - video.size, bytes.size))
        // the XMP names it: a motion photo whose appended video has the video's length
        val sections = cover.inputStream().use { JpegSectionParser.parse(it, JpegLazyHolder.DEFAULT_PARSER_CONFIG.value) }
        val xmp = JpegXmpFinder.findFirstXmpPair(sections)!!.second
        assertEquals(1, xmp.livePhotoFlag)
        assertEquals(video.size.toLong(), xmp.appendedVideoLength)
        // the MPF index holds the primary picture, all the bytes before the video
        val mpf = sections!!.firstNotNullOf { MpfFacade.parse(it.data) }
        assertEquals(1, mpf.items.size)
        assertEquals(bytes.size - video.size, mpf.items[0].size)
        // what the result screen checks to show the motion preview
        assertTrue(AndroidOliveDecode.create(context, cover.absolutePath).isOliveImage())
    }

    @Test
    fun theXmpFollowsTheCoversJfifHeader() {
        val cover = folder.newFile("image3.jpg").apply { writeBytes(plainJpeg()) }
        OLiveCreator.create(context, cover.absolutePath)!!
            .setVideoData(ByteArrayInputStream(ByteArray(10)), "video/mp4", 0L, "", false)

        val sections = cover.inputStream().use { JpegSectionParser.parse(it, JpegLazyHolder.DEFAULT_PARSER_CONFIG.value) }!!
        // SOI, then the JFIF APP0 still first, then the XMP APP1
        assertEquals(listOf(0xD8, 0xE0, 0xE1), sections.take(3).map { it.marker })
    }

    @Test
    fun aCoverThatIsAlreadyAMotionPhotoIsLeftAsItIs() {
        val cover = folder.newFile("image2.jpg").apply { writeBytes(plainJpeg()) }
        OLiveCreator.create(context, cover.absolutePath)!!
            .setVideoData(ByteArrayInputStream(ByteArray(10)), "video/mp4", 0L, "", false)
        val once = cover.readBytes()

        val code = OLiveCreator.create(context, cover.absolutePath)!!
            .setVideoData(ByteArrayInputStream(ByteArray(10)), "video/mp4", 0L, "", false)

        assertEquals(6, code)
        assertArrayEquals(once, cover.readBytes())
    }

    @Test
    fun onlyJpegFilesGetACreator() {
        val png = File(folder.root, "image.png").apply { writeBytes(ByteArray(8)) }
        assertNull(OLiveCreator.create(context, png.absolutePath))
    }

    @Test
    fun theMpfIndexReadsBackAsWritten() {
        val info = MpfInfo(
            "0100", ByteOrder.BIG_ENDIAN,
            listOf(MpfItem(MpfConstants.TYPE_CODE_PRIMARY.copyOf(), 0, 5000), MpfItem(ByteArray(4), 4800, 1200))
        )

        val back = MpfFacade.parse(info.toBytes())!!

        assertEquals("0100", back.version)
        assertEquals(info.items, back.items)
    }
}
