package com.oplus.community.webview

import com.dalreren.perftest.UiState2
import com.dalreren.perftest.WebCacheManager
import com.dalreren.perftest.WebViewCacheStorage
import com.oplus.community.foundation.ApiStandInRule
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.webview.net.entity.CacheInfo
import com.oplus.community.webview.net.repository.DefaultWebViewCacheRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The in-app web pages' offline cache through the program's own pieces, against the API stand-in:
 * the initializer registers the cache, the update reads the spec, downloads and checks the package
 * and unpacks it, and the web views' requests under the cached page are then answered from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class WebViewCacheTest {
    @get:Rule
    val api = ApiStandInRule()

    @Before
    fun start() {
        WebViewCacheInitializer().create(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theSpecsPackageIsDownloadedUnpackedAndServesThePage() = runBlocking {
        val page = api.baseUrl() + "h5/convention/index.html"
        assertNull(WebCacheManager.instance.interceptRequest(page))

        val repository = DefaultWebViewCacheRepository()
        val spec = (repository.checkWebViewCacheInfos(api.baseUrl() + "h5cache/spec.json") as UiState2.Success).data
        assertEquals(1, spec.size)
        assertTrue(WebViewCache.updateCache(repository, spec))

        val response = WebCacheManager.instance.interceptRequest(page)!!
        assertEquals("text/html", response.mimeType)
        assertTrue(response.data.readBytes().toString(Charsets.UTF_8).contains("Community convention"))
        // Pages outside the cached address are loaded normally.
        assertNull(WebCacheManager.instance.interceptRequest(api.baseUrl() + "h5/credit/index.html"))
    }

    @Test
    fun aPackageWhoseHashDiffersIsNotKept() = runBlocking {
        val repository = DefaultWebViewCacheRepository()
        val real = (repository.checkWebViewCacheInfos(api.baseUrl() + "h5cache/spec.json") as UiState2.Success).data.single()
        val forged = CacheInfo(real.hostWithPath, "0".repeat(64), real.downloadLink)
        assertFalse(WebViewCache.updateCache(repository, listOf(forged)))
        assertFalse(WebViewCache.shouldIntercept(api.baseUrl() + "h5/convention/index.html"))
        assertEquals(listOf("versions.json"), WebViewCacheStorage.directory.list()!!.toList())
    }

    @Test
    fun aPackageThatIsNotFoundLeavesNoFile() = runBlocking {
        val repository = DefaultWebViewCacheRepository()
        val real = (repository.checkWebViewCacheInfos(api.baseUrl() + "h5cache/spec.json") as UiState2.Success).data.single()
        val gone = CacheInfo(real.hostWithPath, real.sha256, api.baseUrl() + "h5cache/gone.zip")
        assertFalse(WebViewCache.updateCache(repository, listOf(gone)))
        assertEquals(listOf("versions.json"), WebViewCacheStorage.directory.list()!!.toList())
    }
}
