package com.ixlalor.mall

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.StoreLoginHandler
import com.ixlalor.mall.sdk.activity.StoreActivity
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.singleproduct.SingleProductView
import com.oplus.community.foundation.EnvironmentTestApp
import android.widget.TextView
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
 * The store home against the store's API (the stand-in): the first of the categories it serves
 * opens on its page, whose list shows that category's product cards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class StoreHomeTest {
    private lateinit var api: ApiStandIn

    @Before
    fun start() {
        api = ApiStandIn.start(0)
        StoreLoginHandler().initStore(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        api.stop()
    }

    private fun View.cards(): List<SingleProductView> = when (this) {
        is SingleProductView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).cards() }
        else -> emptyList()
    }

    @Test
    fun theStoreHomeShowsTheProductsOfItsFirstCategory() {
        val home = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (home.window.decorView.cards().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val card = home.window.decorView.cards().first()
        assertEquals(2, (card.parent as RecyclerView).adapter?.itemCount)
        assertEquals("Phone 12", card.findViewById<TextView>(R.id.product_title).text.toString())
        assertEquals("\u20b964,999", card.findViewById<TextView>(R.id.price).text.toString())
    }
}
