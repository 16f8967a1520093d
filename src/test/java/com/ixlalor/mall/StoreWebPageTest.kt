package com.ixlalor.mall

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.dalreren.perftest.ModuleCache
import com.dalreren.perftest.StoreLoginHandler
import com.ixlalor.mall.sdk.activity.StoreActivity
import com.ixlalor.mall.webview.CommonWebActivity
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.singleproduct.SingleProductView
import com.oplus.community.foundation.EnvironmentTestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.api.ApiStandIn

/**
 * The store's web pages: a tap on a product card of the store home opens the product's page
 * (its module's link, from the store's API, the stand-in) in the store's web screen, which loads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class StoreWebPageTest {
    private lateinit var api: ApiStandIn

    @Before
    fun start() {
        api = ApiStandIn.start(0)
        StoreLoginHandler().initStore(RuntimeEnvironment.getApplication())
        // The store keeps each category's last modules and shows them first: those an earlier test
        // of this JVM stored link to its own stand-in, whose port is another.
        ModuleCache.save("1001", emptyList())
    }

    @After
    fun stop() {
        api.stop()
    }

    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aProductCardOpensTheProductsPageInTheStoresWebScreen() {
        val home = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        awaitMain { home.window.decorView.all(SingleProductView::class.java).isNotEmpty() }
        home.window.decorView.all(SingleProductView::class.java).first()
            .findViewById<View>(R.id.product_img).performClick()

        val page = shadowOf(home).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, page.component?.className)
        val web = Robolectric.buildActivity(CommonWebActivity::class.java, page).setup().get()
        awaitMain { web.window.decorView.all(WebView::class.java).isNotEmpty() }
        assertEquals(api.baseUrl() + "store/h5/product/SP-1001",
            shadowOf(web.window.decorView.all(WebView::class.java).single()).lastLoadedUrl)
    }
}
