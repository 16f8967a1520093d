/*
 * Keeps one shared set of allowed web domains and URI scheme prefixes, which are used to check
 * URLs before they are opened. The constructor fills the sets from the persisted lists or, when
 * those are empty, from built-in defaults. resolveUrl returns a URL unchanged only when it is
 * https and its host falls under a listed domain; otherwise it returns the region's store base
 * URL. fetchDomainWhitelist replaces the domain list with the server's copy and persists it, so
 * the next construction starts from that list. getInstance creates the single instance lazily and
 * under synchronization.
 */
package com.ixlalor.mall.sdk.util

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.rx.RxFilter
import com.heytap.store.platform.network.RetrofitManager
import com.dalreren.perftest.DomainConfig
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import com.ixlalor.mall.sdk.service.MainService
import com.ixlalor.store.datastore.EasyDataStore
import kotlin.LazyThreadSafetyMode

/**
 * The constructor is private, so instances come only from getInstance.
 */
class UrlHelper private constructor() {

    /**
     * An entry that starts with a dot matches only as a suffix (see isHostInDomain);
     * fetchDomainWhitelist replaces this list wholesale.
     */
    private val domainWhitelist = ArrayList<String>()
    /**
     * Each entry is a prefix tested with startsWith against the full URI string in
     * isSchemeAllowed.
     */
    private val schemeWhitelist = ArrayList<String>()

    init {
        initWhitelists()
    }

    private fun buildRegionBaseUrl(): String {
        return "https://${RegionHelper.getInstance().getStoreDomain()}"
    }

    /**
     * A non-empty stored list fully replaces the defaults rather than adding to them. An empty or
     * missing list falls back to the three DomainConfig domains, or to a single built-in scheme
     * prefix.
     */
    private fun initWhitelists() {
        val storeDomain = getStoredDomainWhitelist()
        if (storeDomain.isNotEmpty()) {
            domainWhitelist.addAll(getStoredDomainWhitelist())
        } else {
            domainWhitelist.addAll(getDefaultDomains())
        }
        val storeSchema = getStoredSchemeWhitelist()
        if (storeSchema.isEmpty()) {
            schemeWhitelist.add("bankid:///")
        } else {
            schemeWhitelist.addAll(storeSchema)
        }

    }

    private fun getStoredSchemeWhitelist(): List<String> {
        // A missing key yields an empty list, which initWhitelists treats the same as having no
        // stored data.
        return EasyDataStore.getListData("store_scheme_whitelist", SchemeWhitelistType().type) ?: listOf()
    }

    private fun getDefaultDomains(): ArrayList<String> {
        val domains = ArrayList<String>()
        domains.add(DomainConfig.primary())
        domains.add(DomainConfig.secondary())
        domains.add(DomainConfig.tertiary())
        return domains
    }

    private fun getStoredDomainWhitelist(): List<String> {
        return EasyDataStore.getListData("store_domain_whitelist", DomainWhitelistType().type) ?: listOf()
    }

    // Only https URLs whose host is a whitelisted domain or one of its subdomains pass.
    private fun isDomainAllowed(url: String): Boolean {
        if (!url.startsWith("https")) return false
        val uri = Uri.parse(url)
        // A URL whose host cannot be parsed is rejected.
        val host = uri.host ?: return false
        return domainWhitelist.any { allowedDomain ->
            isHostInDomain(host, allowedDomain)
        }
    }

    /**
     * Domain "b.c" matches host "b.c" and "a.b.c" but not "ab.c", because the suffix must include
     * the dot. Domain ".b.c" matches "a.b.c" but not "b.c" itself. Case is ignored, and an empty
     * entry never matches.
     */
    private fun isHostInDomain(host: String, domain: String): Boolean {
        if (domain.isEmpty()) return false
        if (domain.startsWith(".")) return host.endsWith(domain, ignoreCase = true)
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }

    // Falls back to the region's store home page for URLs outside the whitelist.
    fun resolveUrl(url: String): String {
        if (isDomainAllowed(url)) {
            return url
        }
        // The fallback URL has no path, so the requested page is dropped entirely.
        return buildRegionBaseUrl()
    }

    fun getCheckOrderUrl(): String {
        return "https://${DomainConfig.host()}/check-order?from=app"
    }

    /**
     * Neither branch of initWhitelists leaves this list empty, so at least one prefix is always
     * checked.
     */
    fun isSchemeAllowed(uri: String): Boolean {
        return schemeWhitelist.any { allowedUri ->
            uri.startsWith(allowedUri)
        }
    }

    /**
     * The Observable is cold, so nothing is requested until it is subscribed. A failed request is
     * resubscribed up to three times, and the list is swapped and persisted in doOnNext only after
     * both RxFilter transformers have run.
     */
    fun fetchDomainWhitelist(): Observable<HttpMallResponse<List<String>>> {
        return RetrofitManager.getApiService(MainService::class.java)
            .getH5DomainWhiteList()
            .retry(3L)
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessorWithoutToast())
            .compose(RxFilter.filterResponseNotNull())
            .doOnNext { response ->
                domainWhitelist.clear()
                // Clearing and then adding replaces the in-memory list. The same data is written
                // under the key that initWhitelists reads, so it survives a restart.
                domainWhitelist.addAll(response.data)
                EasyDataStore.putObjectData(
                    "store_domain_whitelist",
                    response.data
                )
            }
    }

    /**
     * These concrete subclasses capture the generic List<String> type that Gson needs to
     * deserialize the stored lists.
     */
    private class DomainWhitelistType : TypeToken<List<String>>()
    private class SchemeWhitelistType : TypeToken<List<String>>()

    companion object {
        /**
         * SYNCHRONIZED makes the constructor, and so the store reads in initWhitelists, run only
         * once even when several threads make the first call together.
         */
        private val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UrlHelper()
        }

        fun getInstance(): UrlHelper = sharedInstance
    }
}
