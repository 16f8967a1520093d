package com.oplus.community.foundation

import com.dalreren.perftest.ApiResult
import com.dalreren.perftest.OssPresignItem
import com.oplus.community.common.AppConfig
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.data.ocs.api.ImageService
import creator.ServiceCreatorProvider
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The network layer (ServiceCreator with its interceptors, converter and call adapter) reaches the
 * API at the base URL that the setting community.api.baseUrl gives, and the upload services sign,
 * store and serve a picture there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class NetworkLayerTest {
    @get:Rule
    val api = ApiStandInRule()

    private fun imageService(): ImageService =
        ServiceCreatorProvider.getServiceCreator().createService(ImageService::class.java)

    @Test
    fun signsUploadsAndServesAPictureAtTheConfiguredBaseUrl() = runBlocking {
        assertEquals(api.baseUrl(), AppConfig.getInstance().gatewayUrl)

        val signed = imageService().requestOssParams(listOf(OssPresignItem("thread", ".png", "image", "image/png")))
        assertTrue("signing failed: $signed", signed is ApiResult.Success)
        val target = (signed as ApiResult.Success).data.single()
        assertTrue(target.uploadUrl, target.uploadUrl.startsWith(api.baseUrl()))

        val picture = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        val upload = imageService().uploadFileToAwsS3(target.uploadUrl, picture.toRequestBody("image/png".toMediaType()))
        assertTrue("upload answered ${upload.code()}", upload.isSuccessful)

        val client = ServiceCreatorProvider.getServiceCreator().okHttpClient
        val served = client.newCall(Request.Builder().url(target.accessUrl!!).build()).execute()
        assertEquals("image/png", served.header("Content-Type"))
        assertArrayEquals(picture, served.body!!.bytes())
    }

    @Test
    fun aCallThatNeedsASignedInUserEndsInUnauthorizedException() = runBlocking {
        val result = imageService().requestMessageOssParams(hashMapOf("gid" to 1L, "tuid" to 2L, "ocsPresignList" to emptyList<Any>()))
        assertTrue("expected a failure, got $result", result is ApiResult.Failure)
        assertTrue((result as ApiResult.Failure).exception is UnauthorizedException)
    }
}
