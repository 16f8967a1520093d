package com.oplus.community.foundation

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.oplus.community.model.entity.AttachmentInfoDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Glide, set up from the program's modules (OrbitAppGlideModule with OrbitLibraryGlideModule), loads an attachment from the URL sized for its target,
 * and a GIF from its full URL (a sized one would lose the animation).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class AttachmentImageLoaderTest {
    private fun loadedUrl(attachment: AttachmentInfoDTO, width: Int, height: Int): String {
        val loader = Glide.get(RuntimeEnvironment.getApplication()).registry.getModelLoaders(attachment).single()
        return (loader.buildLoadData(attachment, width, height, Options())!!.sourceKey as GlideUrl).toStringUrl()
    }

    @Test
    fun anAttachmentLoadsFromItsSizedUrlAndAGifWhole() {
        val photo = AttachmentInfoDTO(type = 1, url = "https://img.community.test/a.jpg", sourceWidth = 3000, sourceHeight = 2000)
        val url = loadedUrl(photo, 300, 200)
        assertEquals(photo.getScaledUrl(300, 200), url)
        assertNotEquals(photo.getUrl(), url)

        val gif = AttachmentInfoDTO(type = 1, url = "https://img.community.test/b.gif", sourceWidth = 3000, sourceHeight = 2000)
        assertEquals(gif.getUrl(), loadedUrl(gif, 300, 200))
    }
}
