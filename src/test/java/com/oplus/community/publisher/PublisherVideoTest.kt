package com.oplus.community.publisher

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.publisher.ui.helper.PublisherVideoHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * A video picked for a post goes through PublisherVideoHelper's compressor: its media info is read,
 * then an MP4 (within the settings' durations; none are set here) is uploaded as it is when it fits
 * (no side above 1280, no more than 60 frames a second), else it is compressed (its placeholder
 * shown at its upright size); any other video is turned down.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class PublisherVideoTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    private class Outcome {
        var rejected: Uri? = null
        var uploadedAsPicked: Uri? = null
        var placeholder: Triple<Uri, Int?, Int?>? = null
        fun isEmpty() = rejected == null && uploadedAsPicked == null && placeholder == null
    }

    private fun video(
        name: String,
        width: Int,
        height: Int,
        mimeType: String = "video/mp4",
        durationMs: Long = 10_000,
        rotation: Int = 0,
    ): Uri {
        val uri = Uri.parse("file:///videos/$name")
        val source = DataSource.toDataSource(context, uri)
        mapOf(
            MediaMetadataRetriever.METADATA_KEY_MIMETYPE to mimeType,
            MediaMetadataRetriever.METADATA_KEY_DURATION to "$durationMs",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT to "${durationMs * 30 / 1000}",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "$width",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "$height",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to "$rotation",
            MediaMetadataRetriever.METADATA_KEY_BITRATE to "4000000",
        ).forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(source, key, value) }
        return uri
    }

    private fun pick(uri: Uri): Outcome {
        val outcome = Outcome()
        val helper = PublisherVideoHelper(context, { outcome.rejected = it }, { outcome.uploadedAsPicked = it })
        helper.handleVideoList(
            CoroutineScope(Dispatchers.Main),
            listOf(uri),
            { picked, width, height -> outcome.placeholder = Triple(picked, width, height) },
            null,
        )
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return outcome
    }

    @Test
    fun aVideoThatFitsIsUploadedAsPicked() {
        val uri = video("fits.mp4", 1280, 720)

        val outcome = pick(uri)

        assertEquals(uri, outcome.uploadedAsPicked)
        assertNull(outcome.placeholder)
        assertNull(outcome.rejected)
    }

    @Test
    fun aLargerVideoIsCompressedBehindAPlaceholderOfItsUprightSize() {
        val uri = video("portrait.mp4", 1920, 1080, rotation = 90)

        val outcome = pick(uri)

        assertEquals(Triple(uri, 1080, 1920), outcome.placeholder)
        assertNull(outcome.uploadedAsPicked)
        assertNull(outcome.rejected)
    }

    @Test
    fun aVideoNotInMp4IsTurnedDown() {
        val uri = video("clip.mov", 1280, 720, mimeType = "video/quicktime")

        val outcome = pick(uri)

        assertEquals(uri, outcome.rejected)
        assertNull(outcome.uploadedAsPicked)
        assertNull(outcome.placeholder)
    }
}
