package com.oplus.community.appupgrade

import com.dalreren.perftest.UiState2
import com.oplus.community.appupgrade.entity.VersionInfo
import com.oplus.community.appupgrade.repository.DefaultAppUpgradeRepository
import com.oplus.community.foundation.ApiStandInRule
import com.oplus.community.foundation.EnvironmentTestApp
import creator.ServiceCreatorProvider
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.Base64

/**
 * The app upgrade job through the program's own repository and VersionInfo, against the API
 * stand-in: the upgrade check finds the newest published release, its APK is downloaded and kept
 * only when its SHA-256 matches the one the check announced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class AppUpgradeTest {
    @get:Rule
    val api = ApiStandInRule()

    private fun publish(versionCode: Long, apk: ByteArray) {
        val body = """{"versionCode":$versionCode,"versionName":"9.$versionCode","releaseNote":"Faster feed","type":0,""" +
            """"content":"${Base64.getEncoder().encodeToString(apk)}"}"""
        val request = Request.Builder().url(api.baseUrl() + "operate/api/apk/v2/publish")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        ServiceCreatorProvider.getServiceCreator().okHttpClient.newCall(request).execute().use {
            assertTrue("publish answered ${it.code}", it.isSuccessful)
        }
    }

    /** Runs the download the way the upgrade panel's view model does, and returns its outcome. */
    private fun download(info: VersionInfo, repository: DefaultAppUpgradeRepository): Pair<File?, Throwable?> = runBlocking {
        var file: File? = null
        var error: Throwable? = null
        info.downloadTo(repository) { callbacks ->
            callbacks.onSuccess { file = it }
            callbacks.onError { error = it }
        }
        file to error
    }

    @Test
    fun findsTheNewestReleaseAndDownloadsItsVerifiedApk() {
        val apk = ByteArray(20_000) { (it % 251).toByte() }
        publish(120, byteArrayOf(1, 2, 3))
        publish(121, apk)
        val repository = DefaultAppUpgradeRepository()

        val result = runBlocking { repository.checkForUpdates() }
        assertTrue("check failed: $result", result is UiState2.Success)
        val info = (result as UiState2.Success).data
        assertEquals(121L, info.versionCode)
        assertEquals(apk.size.toLong(), info.fileSize)
        assertTrue(info.isDirectDownload())
        assertFalse(info.isForceUpdate())
        assertTrue(info.isNewerThanInstalled())

        val (file, error) = download(info, repository)
        assertNull(error)
        assertNotNull(file)
        assertArrayEquals(apk, file!!.readBytes())
    }

    @Test
    fun aDownloadWhoseHashDoesNotMatchIsDiscarded() {
        publish(122, ByteArray(4096) { 7 })
        val repository = DefaultAppUpgradeRepository()
        val published = (runBlocking { repository.checkForUpdates() } as UiState2.Success).data
        val tampered = published.copy(apkHashCode = "0".repeat(64))

        val (file, error) = download(tampered, repository)
        assertNull(file)
        assertNotNull(error)
        val kept = File(RuntimeEnvironment.getApplication().cacheDir, "${RuntimeEnvironment.getApplication().packageName}_122.apk")
        assertFalse(kept.exists())
    }

    @Test
    fun aCheckWithNoPublishedReleaseEndsInAnErrorState() {
        val result = runBlocking { DefaultAppUpgradeRepository().checkForUpdates() }
        assertTrue("expected an error, got $result", result is UiState2.Error)
    }
}
