/*
 * Keeps one process-wide client-credentials access token in step with a per-region cache. The
 * lazily built single instance loads the current region's cached token in init. requestAccessToken
 * posts the client credentials as form parts, and each emitted response overwrites the in-memory
 * token, lifetime and fetch time and is written back to the cache. isTokenExpired compares fetch
 * time plus lifetime with the clock.
 */
package com.ixlalor.mall.sdk.network.helper

import com.heytap.store.base.core.bean.TokenResponse
import com.heytap.store.base.core.rx.RxFilter
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.platform.network.RetrofitManager
import com.heytap.store.platform.tools.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import com.ixlalor.mall.sdk.facade.OpStoreHelper
import com.ixlalor.mall.sdk.service.AuthorizationService
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.store.datastore.EasyDataStore
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AccessTokenHelper private constructor() {
    /**
     * Token lifetime in seconds as sent by the server; it is multiplied by 1000 when expiry is
     * checked.
     */
    private var expiresIn: Long = 0
    /**
     * Wall-clock millis when the token came from the network; it is 0 for a token read from the
     * cache.
     */
    private var fetchTime: Long = 0
    private var accessToken: String = ""

    companion object {

        /**
         * lazy is synchronized by default, so concurrent first callers share one instance and one
         * cache read.
         */
        private val instance: Lazy<AccessTokenHelper> = lazy {
            AccessTokenHelper()
        }

        val accessToken: String
            get() = fetchInstance().accessToken

        private fun fetchInstance(): AccessTokenHelper {
            return instance.value
        }

        fun getInstance(): AccessTokenHelper {
            return fetchInstance()
        }

        /**
         * The token expires expiresIn seconds after it was fetched; a token restored from the cache,
         * whose fetch time is not kept, counts as expired.
         */
        fun isTokenExpired(): Boolean {
            // Example: fetched at 1,000,000 ms with expiresIn 3600 gives expireTime 4,600,000 ms;
            // because the check is >=, that exact moment already counts as expired.
            val expireTime = fetchInstance().fetchTime + fetchInstance().expiresIn * 1000
            return System.currentTimeMillis() >= expireTime
        }
    }

    init {
        readCachedToken()
    }

    private fun buildAuthParams(): HashMap<String, RequestBody> {
        val params = HashMap<String, RequestBody>()

        val clientId = OpStoreHelper.storeConfig.CLIENT_ID
        val clientIdBody = clientId.toRequestBody()
        params["client_id"] = clientIdBody

        // The server receives form parts client_id, grant_type and client_secret; the
        // client_secret value is taken from CLIENT_CODE.
        val grantType = "client_credentials"
        val grantTypeBody = grantType.toRequestBody()
        params["grant_type"] = grantTypeBody

        val clientCode = OpStoreHelper.storeConfig.CLIENT_CODE
        val clientSecretBody = clientCode.toRequestBody()
        params["client_secret"] = clientSecretBody
        return params
    }


    fun requestAccessToken(): Observable<TokenResponse> {
        LogUtils.e("getAccessTokenFromApi 111 expiresIn=${expiresIn}")
        val service = RetrofitManager.getApiService(AuthorizationService::class.java)
        val params = buildAuthParams()
        return service.getAccessToken(params)
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.accessTokenExpiredProcessor())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                LogUtils.e("getAccessTokenFromApi expiresIn=${response.expiresIn}")
                // State is set in doOnNext after observeOn, so it runs on the main thread and only
                // once something subscribes; a null token is stored as empty.
                accessToken = response.accessToken ?: ""
                expiresIn = response.expiresIn
                fetchTime = System.currentTimeMillis()
                cacheAccessToken(response)
            }
    }

    /**
     * With no token cached for the current region, the token held is cleared, so after a region
     * change the old region's token is not kept.
     */
    private fun readCachedToken() {
        val tokenResponse = getCachedToken()
        accessToken = tokenResponse?.accessToken ?: ""
        expiresIn = tokenResponse?.expiresIn ?: 0
        fetchTime = 0
    }

    fun loadCachedToken() {
        readCachedToken()
    }

    private fun cacheAccessToken(accountToken: TokenResponse) {
        doAsync {
            val region = RegionHelper.getInstance().getRegionOrDetected()
            // The key holds the region, so each region caches its own token; the region is read
            // when this block runs, not when the token was fetched.
            EasyDataStore.putObjectData("cache_access_token_key_$region", accountToken)
        }
    }

    fun getCachedToken(): TokenResponse? {
        val region = RegionHelper.getInstance().getRegionOrDetected()
        return EasyDataStore.getObjectData("cache_access_token_key_$region", TokenResponse::class.java)
    }

}
