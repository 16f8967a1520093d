package com.ixlalor.mall

import android.view.View
import android.webkit.WebView
import com.dalreren.perftest.ModuleCache
import com.ixlalor.mall.sdk.activity.StoreActivity
import com.ixlalor.mall.webview.CommonWebActivity
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.singleproduct.SingleProductView
import com.oplus.community.foundation.EnvironmentTestApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The store's web pages: a tap on a product card of the store home opens the product's page
 * (its module's link, from the store's API, the stand-in) in the store's web screen, which loads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class StoreWebPageTest {
    @get:Rule
    val api = StoreStandIn()

    @Before
    fun start() {
        // The store keeps each category's last modules and shows them first: those an earlier test
        // of this JVM stored link to its own stand-in, whose port is another.
        ModuleCache.save("1001", emptyList())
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
