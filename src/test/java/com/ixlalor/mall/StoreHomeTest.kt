package com.ixlalor.mall

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.mall.productdetail.ProductDetailActivity
import com.ixlalor.mall.sdk.activity.StoreActivity
import com.ixlalor.mall.webview.CommonWebActivity
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.goodsshelf.GoodsShelfView
import com.ixlalor.store.base.home.component.mulitcoupon.MultiCouponView
import com.ixlalor.store.base.home.component.mulitcoupon.PadCouponView
import com.ixlalor.store.base.home.component.product.ProductView
import com.ixlalor.store.base.home.component.singleimge.PadSingleImageView
import com.ixlalor.store.base.home.component.singleproduct.SingleProductView
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dalreren.perftest.AccessoryFilterPopup
import com.dalreren.perftest.AnalyticsReporter
import com.dalreren.perftest.AnalyticsTracker
import com.dalreren.perftest.GoodsItem
import com.dalreren.perftest.GoodsShelfData
import com.dalreren.perftest.ModuleCache
import com.dalreren.perftest.ModuleProductAdapter
import com.ixlalor.mall.store.api.response.ModuleResponse
import com.google.gson.Gson
import com.dalreren.perftest.StoreLoginHandler
import com.ixlalor.mall.sdk.facade.OpStoreHelper
import com.ixlalor.mall.store.api.response.AccessoryFilterOptionResponse
import com.ixlalor.mall.store.api.response.AccessoryFilterResponse
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.datastore.DataStore
import com.oplus.community.foundation.EnvironmentTestApp
import android.widget.ImageView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemProperties

/**
 * The store home against the store's API (the stand-in): the first of the categories it serves
 * opens on its page, whose list shows that category's slideshow (a slide's button opens its product)
 * and product cards; the accessory category's
 * page shows its goods, narrowed to a type chosen in its filter pop-up, and a tap on one opens the
 * product's page with its name and price; on a phone a category's coupons show their amount and
 * condition; on a tablet a category's products are rows of one list and its coupon module lists its coupons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class StoreHomeTest {
    @get:Rule
    val api = StoreStandIn()

    private fun View.cards() = all(SingleProductView::class.java)

    private fun View.accessories() = all(ProductView::class.java)

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.padCoupons() = all(PadCouponView::class.java)

    /** Signed out after each test: the token and the store's user service are the JVM's. */
    @After
    fun signOut() {
        OPRequestUtils.clear()
        DataStore.removeBoolean("already_logged")
        OpStoreHelper.userService = null
    }

    @Test
    fun theStoreHomeShowsTheProductsOfItsFirstCategory() {
        val home = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        awaitMain(STEP) { home.window.decorView.cards().isNotEmpty() }
        val card = home.window.decorView.cards().first()
        assertEquals(3, (card.parent as RecyclerView).adapter?.itemCount)
        assertEquals("Phone 12", card.findViewById<TextView>(R.id.product_title).text.toString())
        assertEquals("\u20b964,999", card.findViewById<TextView>(R.id.price).text.toString())
    }

    /** A tap on a product card itself is the item's tap (as its picture's), not its buy button's. */
    @Test
    fun aTapOnAProductCardIsTheItemsTap() {
        val home = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        awaitMain(STEP) { home.window.decorView.cards().isNotEmpty() }
        val titles = mutableListOf<String?>()
        AnalyticsReporter.init(home, object : AnalyticsTracker {
            override fun onEvent(event: String, bundle: Bundle) { if (event == "select_item") titles.add(bundle.getString("title")) }
            override fun setUserProperty(key: String, value: String) {}
        })
        home.window.decorView.cards().first().performClick()
        assertEquals(CommonWebActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        assertEquals(listOf("img+Phone 12"), titles)
    }

    @Test
    fun theHomeCarouselShowsItsSlideWhoseButtonOpensTheProduct() {
        val home = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        awaitMain(STEP) { home.window.decorView.cards().isNotEmpty() }
        (home.window.decorView.cards().first().parent as RecyclerView).scrollToPosition(2)
        fun slides() = home.window.decorView.all(TextView::class.java).filter { it.id == R.id.carousel_new_title && it.text.isNotEmpty() }
        awaitMain(STEP) { slides().isNotEmpty() }
        val slide = slides().first().parent as View
        assertEquals("Phone 12", slides().first().text.toString())
        assertEquals("Buy now", slide.findViewById<TextView>(R.id.carousel_new_first_button).text.toString())
        assertEquals("Learn more", slide.findViewById<TextView>(R.id.carousel_new_second_button).text.toString())
        slide.findViewById<View>(R.id.carousel_new_first_button).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, started.component?.className)
        assertTrue(started.getStringExtra("data")!!.endsWith("/store/h5/product/SP-1001"))
    }

    /** The store home on its accessory category (the third tab), once its two goods show. */
    private fun accessoryPage(): StoreActivity {
        val home = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        val tabs = home.findViewById<TabLayout>(com.ixlalor.mall.store.R.id.tab_layout)
        awaitMain(STEP) { tabs.tabCount == 3 }
        tabs.getTabAt(2)!!.select()
        awaitMain(STEP) { home.window.decorView.accessories().size == 2 }
        return home
    }

    @Test
    fun aFilterOptionNarrowsTheAccessoriesToItsType() {
        val home = accessoryPage()
        assertEquals(listOf("Clear Case", "65W Charger"), home.window.decorView.accessories()
            .map { it.findViewById<TextView>(R.id.product_title).text.toString() })
        home.findViewById<View>(com.ixlalor.mall.store.R.id.filterContainer).performClick()
        awaitMain(STEP) { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val grid = popup.findViewById<RecyclerView>(com.ixlalor.mall.store.R.id.recycler_view)
        awaitMain(STEP) { grid.childCount == 3 }
        assertEquals(listOf("Type", "Cases", "Chargers"), grid.texts())
        (grid.getChildAt(1) as ViewGroup).performClick()
        popup.findViewById<View>(com.ixlalor.mall.store.R.id.btn_action).performClick()
        awaitMain(STEP) { home.window.decorView.accessories().size == 1 }
        assertEquals("Clear Case", home.window.decorView.accessories().single()
            .findViewById<TextView>(R.id.product_title).text.toString())
        assertEquals("Cases", home.findViewById<TextView>(com.ixlalor.mall.store.R.id.filterTextView).text.toString())
    }

    /** In a filter group that takes one option, choosing a second option shows the first one unchosen. */
    @Test
    fun aSecondOptionOfASingleChoiceFilterGroupUnselectsTheFirst() {
        val home = accessoryPage()
        val options = mutableListOf(AccessoryFilterOptionResponse("case", "Cases", false, "", false),
            AccessoryFilterOptionResponse("charger", "Chargers", false, "", false))
        val popup = AccessoryFilterPopup(home, listOf(AccessoryFilterResponse(options, 0, "Type", "TYPE"))) { _, _ -> }
        popup.showAsDropDown(home.findViewById(com.ixlalor.mall.store.R.id.filterContainer), 0, 0, Gravity.BOTTOM)
        val grid = popup.contentView.findViewById<RecyclerView>(com.ixlalor.mall.store.R.id.recycler_view)
        awaitMain(STEP) { grid.childCount == 3 }
        grid.getChildAt(1).performClick()
        awaitMain(STEP) { grid.getChildAt(1).isSelected }
        grid.getChildAt(2).performClick()
        awaitMain(STEP) { !grid.isAnimating && grid.childCount == 3 && grid.getChildAt(2).isSelected }
        assertEquals(listOf(false, true), listOf(grid.getChildAt(1).isSelected, grid.getChildAt(2).isSelected))
    }

    @Test
    fun anAccessoryOpensItsProductPage() {
        val home = accessoryPage()
        home.window.decorView.accessories().first().getChildAt(0).performClick()

        val started = shadowOf(home).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, started).setup().get()
        val name = page.findViewById<TextView>(com.ixlalor.mall.productdetail.service.R.id.product_name)
        awaitMain(STEP) { name.text.isNotEmpty() }
        assertEquals("Clear Case", name.text.toString())
        assertEquals("\u20b9999", page.findViewById<TextView>(com.ixlalor.mall.productdetail.service.R.id.product_price).text.toString())
    }

    /** A refresh of the accessory page that fails (the store's API gone) still stops its spinner. */
    @Test
    fun aFailedRefreshOfTheAccessoriesStopsItsSpinner() {
        val home = accessoryPage()
        val refresh = generateSequence(home.window.decorView.accessories().first() as View) { it.parent as? View }
            .filterIsInstance<SmartRefreshLayout>().first()
        api.stop()
        refresh.autoRefresh()
        awaitMain(STEP) { refresh.isRefreshing }
        awaitMain(STEP) { !refresh.isRefreshing }
        assertFalse(refresh.isRefreshing)
    }

    /** The accessory list replaced by as many other goods: each row, past the sixth too, shows its new good. */
    @Test
    fun replacedAccessoriesShowTheNewGoodsInEveryRow() {
        val home = accessoryPage()
        val list = home.window.decorView.accessories().first().parent as RecyclerView
        val adapter = list.adapter as ModuleProductAdapter
        fun goods(name: String) = (1..8).map {
            Gson().fromJson("{\"id\":$it,\"productCode\":\"$name-$it\",\"productName\":\"$name $it\"}", ModuleResponse::class.java)
        }
        fun title(position: Int) = list.findViewHolderForAdapterPosition(position)?.itemView
            ?.findViewById<TextView>(R.id.product_title)?.text?.toString()
        adapter.replaceModules(goods("Old"))
        list.scrollToPosition(7)
        awaitMain(STEP) { title(7) == "Old 8" }
        adapter.replaceModules(goods("New"))
        awaitMain(STEP) { title(7) == "New 8" }
        assertEquals("New 8", title(7))
    }

    /** The store home on its Phones category (the second tab), scrolled to its coupons. */
    private fun phonesPage(): StoreActivity {
        val home = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        val tabs = home.findViewById<TabLayout>(com.ixlalor.mall.store.R.id.tab_layout)
        awaitMain(STEP) { tabs.tabCount == 3 }
        tabs.getTabAt(1)!!.view.performClick()
        fun card() = home.window.decorView.cards().firstOrNull { it.findViewById<TextView>(R.id.product_title).text.toString() == "Phone 12R" }
        awaitMain(STEP) { card() != null }
        // the coupons come next in the category's list, under its product card
        (card()!!.parent as RecyclerView).scrollBy(0, 120)
        return home
    }

    /** The Phones page's ranked products (Top sellers): each of the top three's pictures is as wide as its ranking's size. */
    @Test
    fun aTopThreeProductsPictureIsAsWideAsItsRankingsSize() {
        val home = phonesPage()
        (home.window.decorView.cards().first().parent as RecyclerView).scrollToPosition(3)
        // the ranked cards come first in the module (the top three), the rest in rows after them
        fun pictures() = home.window.decorView.all(ImageView::class.java)
            .filter { it.id == R.id.product_img && (it.parent as View).findViewById<View>(R.id.ranking_logo) != null }.take(3)
        awaitMain(STEP) { pictures().size == 3 }
        assertEquals(pictures().map { it.layoutParams.height }, pictures().map { it.layoutParams.width })
    }

    @Test
    fun onAPhoneACategorysCouponsShowTheirAmountAndCondition() {
        val home = phonesPage()
        fun coupons() = home.window.decorView.all(MultiCouponView::class.java)
        awaitMain(STEP) { coupons().any { it.texts().contains("\u20b9500 off") } }
        assertEquals(listOf("\u20b9500 off", "On phones over \u20b920,000", "Apply", "\u20b9200 off", "On accessories over \u20b92,000", "Apply"),
            coupons().single().texts().filter { it.isNotEmpty() && !it.contains(" - ") })
    }

    /** Signed in, each of the Phones page's coupons is claimed with its Apply, and its Use now then opens the coupon's page. */
    @Test
    fun aClaimedCouponsUseNowOpensItsPage() {
        // signed in as the program holds it (its flag and token), with the store's user service on it
        DataStore.setValue("already_logged", true)
        OPRequestUtils.saveTokens("token-coupons")
        StoreLoginHandler().observeEvent()
        // the store first shows the modules it kept, which an earlier test's stand-in (another port) served
        ModuleCache.save("1002", emptyList())
        val home = phonesPage()
        fun buttons() = home.window.decorView.all(MultiCouponView::class.java).flatMap { it.all(TextView::class.java) }
            .filter { it.id == R.id.btnAction && it.isShown }
        awaitMain(STEP) { buttons().size == 2 }
        val opened = (0..1).map { i ->
            buttons()[i].performClick()
            awaitMain(STEP) { buttons()[i].text == "Use now" }
            buttons()[i].performClick()
            shadowOf(home).nextStartedActivity?.let { "${it.component?.className} ${it.getStringExtra("data")}" }
        }
        assertEquals(listOf("CP-500", "CP-200").map { "${CommonWebActivity::class.java.name} ${api.baseUrl()}store/h5/coupon/$it" }, opened)
    }

    @Test
    fun onATabletACategoryListsItsProductsAndItsCoupons() {
        ShadowSystemProperties.override("ro.build.characteristics", "tablet")
        val home = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        val tabs = home.findViewById<TabLayout>(com.ixlalor.mall.store.R.id.tab_layout)
        awaitMain(STEP) { tabs.tabCount == 3 }
        tabs.getTabAt(1)!!.select()
        awaitMain(STEP) { home.window.decorView.padCoupons().any { it.findViewById<RecyclerView>(R.id.rv_coupons).childCount == 2 } }
        assertTrue(home.window.decorView.texts().contains("Phone 12R"))
        val coupons = home.window.decorView.padCoupons().single()
        val rows = coupons.findViewById<RecyclerView>(R.id.rv_coupons)
        assertEquals("Coupons", coupons.texts().first())
        assertEquals(listOf("\u20b9500 off", "On phones over \u20b920,000", "Apply"),
            rows.getChildAt(0).texts().filter { it.isNotEmpty() && !it.contains(" - ") })
    }

    @Test
    fun onATabletASingleImagesButtonOpensItsProduct() {
        ShadowSystemProperties.override("ro.build.characteristics", "tablet")
        val home = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        val tabs = home.findViewById<TabLayout>(com.ixlalor.mall.store.R.id.tab_layout)
        awaitMain(STEP) { tabs.tabCount == 3 }
        tabs.getTabAt(1)!!.select()
        awaitMain(STEP) { home.window.decorView.padCoupons().isNotEmpty() }
        val list = home.window.decorView.padCoupons().single().parent as RecyclerView
        fun buttons() = home.window.decorView.all(PadSingleImageView::class.java).flatMap { it.all(TextView::class.java) }
            .filter { it.id == R.id.button && it.text.toString() == "Buy now" }
        // the single image comes after the featured products: the list scrolls down to it
        awaitMain(STEP) { if (buttons().isEmpty()) list.scrollBy(0, 200); buttons().isNotEmpty() }
        assertTrue(home.window.decorView.all(PadSingleImageView::class.java).flatMap { it.texts() }.toString(), buttons().isNotEmpty())
        buttons().first().performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, started?.component?.className)
        assertTrue(started.getStringExtra("data")!!.endsWith("/store/h5/product/SP-1003"))
    }

    @Test
    fun aGoodsShelfThatHadNoGoodsShowsTheGoodsOfItsNextData() {
        val shelf = GoodsShelfView(RuntimeEnvironment.getApplication())
        shelf.setData(GoodsShelfData())
        shelf.setData(GoodsShelfData().apply { items = listOf(GoodsItem(productTitle = "Phone 12")) })
        assertEquals(View.VISIBLE, shelf.findViewById<RecyclerView>(R.id.recyclerView).visibility)
    }
}
