package com.ixlalor.mall.sdk

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.dalreren.perftest.AddAddressViewModel
import com.dalreren.perftest.AnalyticsTracker
import com.dalreren.perftest.StoreCategoryViewModel
import com.dalreren.perftest.StoreViewModel
import com.dalreren.perftest.UserInfo
import com.dalreren.perftest.UserService
import com.heytap.store.base.core.http.error.Errors
import com.ixlalor.mall.sdk.facade.OpStoreHelper
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.mall.sdk.util.UrlHelper
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.api.ApiStandIn
import java.util.concurrent.TimeUnit

/**
 * The store SDK's jobs through its own code, against the API stand-in: opening the store (regions,
 * web domains), picking a country, the store home's tabs and modules, and adding a shipping
 * address with its pincode look-up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class StoreSdkTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            ApiStandIn.start(0)
        }
    }

    private val user = UserInfo(id = "7", nickname = "Store tester")

    @Before
    fun initStore() {
        val app = RuntimeEnvironment.getApplication()
        OpStoreHelper.init(app, object : UserService {
            override fun getUser(): UserInfo = user
            override fun logIn() = Unit
            override fun logOut() = Unit
        }, object : AnalyticsTracker {
            override fun onEvent(event: String, bundle: Bundle) = Unit
            override fun setUserProperty(key: String, value: String) = Unit
        })
    }

    /** Runs the main looper until [observable] ends (the SDK observes some answers on it). */
    private fun <T : Any> await(observable: Observable<T>): TestObserver<T> {
        val observer = observable.test()
        val deadline = System.currentTimeMillis() + 10_000
        while (!observer.awaitTerminalEvent(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        return observer
    }

    private fun signIn() {
        user.token = "store-token-7"
        user.loggedIn = true
    }

    @Test
    fun openingTheStoreLoadsItsRegionsAndWebDomains() {
        val regions = await(RegionHelper.getInstance().observeCountryLanguages()).values().single()
        assertEquals(listOf("Asia", "North America", "Europe"), regions.map { it.region })
        assertTrue(RegionHelper.getInstance().hasRegions())
        val domains = await(UrlHelper.getInstance().fetchDomainWhitelist()).values().single().data
        assertEquals(listOf("127.0.0.1"), domains)
    }

    @Test
    fun pickingACountrySetsTheStoreTheSdkUses() {
        val regions = await(RegionHelper.getInstance().observeCountryLanguages()).values().single()
        val india = regions.first { it.region == "Asia" }.countries.single()
        var result: String? = null
        RegionHelper.getInstance().switchRegion(RuntimeEnvironment.getApplication(), false, "Asia", india.store.single(), india) {
            result = it
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("SUCCESS", result)
        assertTrue(RegionHelper.getInstance().hasCountryAndStore())
        assertEquals("IN", RegionHelper.getInstance().getCountryCode())
        assertEquals("in", RegionHelper.getInstance().getStoreViewCode())
    }

    @Test
    fun theStoreHomeShowsItsCategoriesAndTheirProductCards() {
        val categories = await(StoreViewModel().getStoreCategories()).values().single()
        assertEquals(listOf("Home", "Phones"), categories.map { it.categoryName })
        val modules = await(StoreCategoryViewModel().loadStoreModules(RuntimeEnvironment.getApplication(), categories[0].categoryId))
            .values().single()
        assertEquals(listOf("Phone 12", "Buds Pro"), modules.map { it.productName })
        assertTrue(modules.all { it.moduleId == "PRODUCT_IMAGE_MODULE" && !it.productDetailUrl.isNullOrEmpty() })
    }

    @Test
    fun thePincodeLookUpFillsCityAndStateAndRejectsUnknownPincodes() {
        val found = await(AddAddressViewModel().fetchPinCode("400001")).values().single().data
        assertEquals("Mumbai", found.cityName)
        assertEquals("Maharashtra", found.stateName)

        val unknown = await(AddAddressViewModel().fetchPinCode("999999"))
        unknown.assertError { it is Errors.OnePlusApiResponseException && it.errCode == "PINCODE_NOT_FOUND" }
        val malformed = await(AddAddressViewModel().fetchPinCode("12ab"))
        malformed.assertError { it is Errors.OnePlusApiResponseException && it.errCode == "PINCODE_INVALID" }
    }

    @Test
    fun addingAnAddressNeedsSigningInAndThenBecomesTheDefaultAddress() {
        user.token = null
        user.loggedIn = false
        val form = AddAddressViewModel.AddressForm().apply {
            firstName = "Asha"
            phone = "9876543210"
            houseNumber = "12 MG Road"
            zipCode = "560001"
            city = "Bengaluru"
            state = "Karnataka"
        }
        await(AddAddressViewModel().addAddress(form)).assertError { it is Errors.OnePlusAuthorizationException }

        signIn()
        val saved = await(AddAddressViewModel().addAddress(form)).values().single().data
        assertEquals("Bengaluru", saved.cityName)
        assertTrue(saved.isDefaultAddress())
        val addresses = await(StoreViewModel().getDefaultAddress()).values().single().addressList.orEmpty()
        assertEquals(listOf("560001"), addresses.map { it.postCode })
        assertFalse(addresses.first().detail.isEmpty())
    }
}
