/*
 * Keeps the app's selected region, country, store and pin code in a process-wide singleton,
 * mirrors each of them into EasyDataStore, and reloads them when the singleton is created. When
 * nothing is selected, reads fall back to a region guessed from the system locale and to country
 * and store view codes derived from that region. Selecting a region updates the in-memory fields
 * at once and persists them in the background. It then notifies listeners, requests local strings
 * and applies the new locale, relaunching the app when the region changed. The country-language
 * list is fetched for two store views, cached, and selected automatically when it holds exactly
 * one choice.
 */
package com.ixlalor.mall.sdk.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Address
import com.google.gson.reflect.TypeToken
import com.heytap.store.base.core.bean.CountryResponse
import com.heytap.store.base.core.bean.RegionResponse
import com.heytap.store.base.core.bean.StoreResponse
import com.heytap.store.base.core.rx.RxAction
import com.heytap.store.base.core.rx.RxFilter
import com.heytap.store.base.core.rx.RxHelper
import com.heytap.store.base.core.util.runOnThreadPool
import com.heytap.store.base.core.widget.resources.LanguageHelper
import com.heytap.store.platform.network.RetrofitManager
import com.heytap.store.platform.tools.ContextGetterUtils
import com.dalreren.perftest.ApiParamsBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dalreren.perftest.RegionChangeNotifier
import com.dalreren.perftest.RegionConfig
import com.ixlalor.mall.sdk.activity.StoreActivity
import com.ixlalor.mall.sdk.facade.OpStoreHelper
import com.ixlalor.mall.sdk.network.helper.AccessTokenHelper
import com.ixlalor.mall.sdk.service.AddressService
import com.ixlalor.store.datastore.EasyDataStore
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlin.LazyThreadSafetyMode

/**
 * A helper class to extract the region and country from local cache.
 */
class RegionHelper private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lazy creation means the constructor, and with it the disk reads in
         * restoreState, runs only once, on whichever thread first calls getInstance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RegionHelper() }
        fun getInstance(): RegionHelper = lazyInstance.value
    }

    /**
     * After the initial fill in restoreState, this list is replaced as a whole by
     * saveCountryLanguages rather than changed in place.
     */
    @Volatile
    private var regions: ArrayList<RegionResponse> = arrayListOf()

    /**
     * example: USA and Canada: North America
     */
    @Volatile
    private var region: String? = null

    @Volatile
    private var country: CountryResponse? = null

    @Volatile
    private var store: StoreResponse? = null

    @Volatile
    private var pinCode: String = ""

    init {
        restoreState()
    }

    fun isNorthAmerica(): Boolean {
        return "North America" == region
    }

    fun isEurope(): Boolean {
        return "Europe" == region
    }

    fun isAsia(): Boolean {
        return "Asia" == region
    }

    fun hasRegions(): Boolean {
        return regions.isNotEmpty()
    }

    fun hasCountryAndStore(): Boolean {
        return country != null && store != null
    }

    /**
     * The name comes from the store response, not the country one, so it stays empty until a store
     * is selected or restored.
     */
    fun getCountryName(): String {
        return store?.countryName ?: ""
    }

    /**
     * Before any country is chosen, the code is inferred from region; for example, a cached region
     * of "Asia" yields "IN".
     */
    fun getCountryCode(): String {
        return country?.countryCode ?: getDefaultCountryCode()
    }

    fun getCookieDomains(): List<String> {
        return country?.cookieDomain ?: listOf()
    }

    fun getCountryImageUrl(): String? {
        return country?.countryImgUrl
    }

    fun getStoreDomain(): String {
        return store?.storeDomain ?: ""
    }

    fun getStoreViewCode(): String {
        return store?.storeViewCode ?: getDefaultStoreViewCode()
    }

    fun isIndia(): Boolean {
        return country?.countryCode == "IN"
    }

    fun isItaly(): Boolean {
        return country?.countryCode == "IT"
    }

    fun getRegions() = regions

    fun getRegion2() = region

    fun getStore2() = store

    /**
     * Unlike getRegion2, this falls back to the locale-based guess whenever region is null.
     */
    fun getRegionOrDetected() = region ?: detectRegion()

    fun getPinCode() = pinCode

    fun updatePinCode(pinCode: String) {
        // Blank input is ignored, so a stored pin code is never overwritten with an empty one; the
        // field changes at once, while the disk write runs on the thread pool.
        if (pinCode.isBlank()) return
        this.pinCode = pinCode
        runOnThreadPool { EasyDataStore.putStringData("pinCode", pinCode) }
    }

    fun selectRegion(
        context: Context,
        region: String,
        store: StoreResponse,
        country: CountryResponse
    ) {
        switchRegion(context, true, region, store, country, null)
    }

    fun selectRegionWithCallback(
        context: Context,
        region: String,
        store: StoreResponse,
        country: CountryResponse,
        onCallback: ((String) -> Unit)?
    ) {
        switchRegion(context, true, region, store, country, onCallback)
    }

    fun switchRegion(
        context: Context,
        isRelaunch: Boolean,
        region: String,
        store: StoreResponse,
        country: CountryResponse,
        callback: ((String) -> Unit)?
    ) {
        // The previous region must be read before saveCountryStore overwrites the field, because
        // applyLocale compares the two to decide whether to relaunch.
        val oldRegion = this.region
        saveCountryStore(region, country, store)
        applyRegionAfterToken(context, isRelaunch, region, oldRegion, store, country, callback)
    }

    fun checkAddressCountry(address: Address, checkCallback: (Boolean) -> Unit) {
        // With no country selected, the comparison uses the region-derived default, so with a
        // North America region and no stored country, an address whose countryCode is "US" passes.
        val result = getCountryCode() == address.countryCode
        checkCallback.invoke(result)
    }

    fun observeCountryLanguages(): Observable<List<RegionResponse>> {
        // zip waits for both requests and emits once per pair; if either request fails, the stream
        // errors and nothing is cached. The results are concatenated with the "in" list before the
        // "us" list.
        return Observable.zip(
            fetchCountryLanguagesIn(), fetchCountryLanguagesUs()
        ) { inRegions, usRegions ->
            val list = arrayListOf<RegionResponse>()
            list.addAll(inRegions)
            list.addAll(usRegions)
            list.toList()
        }.doOnNext { saveCountryLanguages(it) }
    }

    /**
     * Cache the fetched country languages and auto-select the region if it is the only one.
     */
    private fun saveCountryLanguages(list: List<RegionResponse>) {
        // autoSelectSingleRegion reads the regions field, so the new list must be assigned to it
        // before that call.
        EasyDataStore.putObjectData("country_language", list)
        regions = ArrayList(list)
        autoSelectSingleRegion()
    }

    @SuppressLint("CheckResult")
    private fun applyRegionAfterToken(
        context: Context,
        isRelaunch: Boolean,
        region: String,
        oldRegion: String?,
        store: StoreResponse,
        country: CountryResponse,
        callback: ((String) -> Unit)?
    ) {
        // The locale is applied on the main thread whether the local-strings request succeeds or
        // fails, and the callback receives "SUCCESS" or "ERROR" to tell which; the error itself is
        // then logged by the subscribe error consumer.
        LocalStringUtil.getInstance().requestLocalStrings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                applyLocale(context, isRelaunch, region, oldRegion, store, country)
                callback?.invoke("SUCCESS")
            }
            .doOnError {
                applyLocale(context, isRelaunch, region, oldRegion, store, country)
                callback?.invoke("ERROR")
            }
            .subscribe(Functions.emptyConsumer(), RxAction.errorPrint("getAccessToken"))
    }

    private fun saveCountryStore(region: String, country: CountryResponse, store: StoreResponse) {
        this.region = region
        this.country = country
        this.store = store
        // Memory is updated synchronously, so readers see the new selection immediately; the three
        // disk writes happen later on the thread pool.
        runOnThreadPool {
            EasyDataStore.putStringData("region", region)
            EasyDataStore.putObjectData("country", country)
            EasyDataStore.putObjectData("store", store)
        }
        RegionChangeNotifier.notifyRegionChanged()
        // Analytics receives the store view code under the country_code property, falling back to
        // the region-derived default.
        OpStoreHelper.analytics?.setUserProperty(
            "country_code",
            this.store?.storeViewCode ?: getDefaultStoreViewCode()
        )
    }

    /**
     * Apply the store's locale, relaunching the app if the region changed and [isRelaunch] is set.
     */
    private fun applyLocale(
        context: Context,
        isRelaunch: Boolean,
        region: String,
        oldRegion: String?,
        store: StoreResponse,
        country: CountryResponse
    ) {
        val countryCode = country.countryCode
        // A missing language code defaults to English; for example, a store with no languageCode
        // in country "IN" gives Locale("en", "IN").
        val languageCode = store.languageCode ?: "en"
        // Cached privacy consent is cleared, and the access token replaced by the new region's
        // cached one (or cleared when it has none), only when the region really changes and a
        // relaunch is asked for; re-selecting the same region, or a call with isRelaunch false,
        // keeps both and only reapplies the locale.
        if (oldRegion != region && isRelaunch) {
            EasyDataStore.putBooleanData("is_privacy_agreed", false)
            AccessTokenHelper.getInstance().loadCachedToken()
            LanguageHelper.applyLanguageAndRelaunchApp(context, Locale(languageCode, countryCode))
        } else {
            LanguageHelper.applyLanguage(
                context,
                Locale(languageCode, countryCode),
                Intent(context, StoreActivity::class.java),
                false
            )
        }
    }

    /**
     * Restore cached state on creation.
     *
     * - Load cached region from [EasyDataStore]
     * - Load cached country response from [EasyDataStore]
     * - Load cached store response from [EasyDataStore]
     * - Load cached pin code from [EasyDataStore]
     * - Load all country languages from cache.
     */
    private fun restoreState() {
        regions.addAll(loadCachedCountryLanguages())
        // When no region is stored, the locale guess is used instead.
        region = EasyDataStore.getStringData("region", detectRegion())
        country = EasyDataStore.getObjectData("country", CountryResponse::class.java)
        store = EasyDataStore.getObjectData(
            "store",
            StoreResponse::class.java
        )
        pinCode = EasyDataStore.getStringData("pinCode", "") ?: ""
    }

    /**
     * Load all country languages from cache.
     */
    private fun loadCachedCountryLanguages(): List<RegionResponse> {
        // An anonymous TypeToken subclass keeps the generic element type, so the cached list is
        // rebuilt as RegionResponse objects; an absent cache gives an empty list.
        val cacheType = object : TypeToken<List<RegionResponse>>() {}.type
        return EasyDataStore.getListData("country_language", cacheType) ?: listOf()
    }

    private fun fetchCountryLanguagesIn(): Observable<List<RegionResponse>> {
        return RetrofitManager.getApiService(AddressService::class.java)
            .getCountryLanguage(
                ApiParamsBuilder.buildRequestMap(
                    "/mallapp/commmon/country/language",
                    Pair("storeViewCode", "in")
                )
            )
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor())
            .compose(RxHelper.dataProcessor())
    }

    private fun fetchCountryLanguagesUs(): Observable<List<RegionResponse>> {
        return RetrofitManager.getApiService(AddressService::class.java)
            .getCountryLanguage(
                ApiParamsBuilder.buildRequestMap(
                    "/mallapp/commmon/country/language",
                    Pair("storeViewCode", "us")
                )
            )
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor())
            .compose(RxHelper.dataProcessor())
    }

    /**
     * Auto-select the unique region, country and store.
     *
     * - only one region in [regions]
     * - only one country in [RegionResponse.countries]
     * - only one store in [CountryResponse.store]
     */
    private fun autoSelectSingleRegion() {
        // Auto-selection needs exactly one region holding exactly one country with exactly one
        // store; an empty or multiple entry at any level returns early, so a list of two regions
        // never selects anything.
        if (regions.size <= 1) {
            if (regions.isEmpty() || regions[0].countries.isNullOrEmpty() || regions[0].countries.size > 1) {
                return
            }
            if (regions[0].countries[0].store.isNullOrEmpty() || regions[0].countries[0].store.size > 1) {
                return
            }
            // The application context is used because no caller context exists here; isRelaunch is
            // true, so a change from the stored region relaunches the app.
            selectRegionWithCallback(
                ContextGetterUtils.getApp(),
                regions[0].region,
                regions[0].countries[0].store[0],
                regions[0].countries[0],
                null
            )
        }
    }

    /**
     * Guessing the [region] according to the [Locale] information.
     */
    private fun detectRegion(): String {
        val locale = LanguageHelper.getSystemLocale()
        return when {
            // India is tested first, so an "IN" locale gives "Asia" even when RegionConfig
            // defaults to North America; for example, an "FR" locale with no such default gives
            // "Europe".
            locale.country == "IN" -> "Asia"
            RegionConfig.isNorthAmericaDefault() || locale.country == "CA" || locale.country == "US" ||
                locale.country == "MX" -> "North America"
            else -> "Europe"
        }
    }

    /**
     * Guessing the [country] code according to the cached [region].
     */
    private fun getDefaultCountryCode(): String {
        return when {
            region == "Asia" -> "IN"
            // detectRegion never yields "Asia-Pacific", so this branch is reached only from a
            // stored or explicitly selected region; a null region falls through to "UK".
            region == "Asia-Pacific" -> "MY"
            isNorthAmerica() -> "US"
            else -> "UK"
        }
    }

    /**
     * Guessing the [store] view code according to the cached [region].
     */
    private fun getDefaultStoreViewCode(): String {
        // This mirrors getDefaultCountryCode in lowercase, matching the "in" and "us" store view
        // codes used by the country-language requests.
        return when {
            region == "Asia" -> "in"
            region == "Asia-Pacific" -> "my"
            isNorthAmerica() -> "us"
            else -> "uk"
        }
    }
}
