package com.oplus.community.foundation

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.dalreren.perftest.HttpClientProvider
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.oplus.community.common.ui.glide.OkHttpUrlLoader
import org.junit.Assert.assertArrayEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.api.ApiStandIn
import java.io.InputStream
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * Glide, set up from the program's modules, fetches an image address through the program's own
 * OkHttp loader (OrbitLibraryGlideModule's OkHttpUrlLoader on the app's client).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class ImageUrlLoaderTest {
    /** The program's start gives BigImageViewer its loader once per JVM: give it one on the new Glide, as the start does. */
    @After
    fun restoreBigImageLoader() {
        BigImageViewer.initialize(GlideImageLoader.with(RuntimeEnvironment.getApplication(), HttpClientProvider.obtainClient()))
    }

    @Test
    fun anImageAddressIsFetchedThroughTheProgramsOkHttpLoader() {
        val url = GlideUrl(ApiStandIn.start(0).baseUrl() + "static/img/push11-loader.png")
        // Another test's start may have given BigImageViewer its loader, which swaps in its own; start Glide afresh.
        Glide.tearDown()
        val loader = Glide.get(RuntimeEnvironment.getApplication()).registry.getModelLoaders(url).single()
        assertTrue("$loader", loader is OkHttpUrlLoader)

        val bytes = CompletableFuture<ByteArray>()
        (loader as OkHttpUrlLoader).buildLoadData(url, 100, 100, Options()).fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<InputStream> {
            override fun onDataReady(data: InputStream?) {
                bytes.complete(data!!.readBytes())
            }

            override fun onLoadFailed(e: Exception) {
                bytes.completeExceptionally(e)
            }
        })
        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
        assertArrayEquals(png, bytes.get(10, TimeUnit.SECONDS).copyOf(4))
    }
}
