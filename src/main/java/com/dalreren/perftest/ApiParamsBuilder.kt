/*
 * Builds the request payload sent to the store backend. getCommonParams collects shared
 * parameters: client and app identity from the store config, device and OS details, current
 * language, region and store codes, and the login token when a session exists. createRequestBody
 * and createJson lay one call's business pairs over that map and serialize it with Gsons.
 * buildRequestMap wraps the method name and that JSON body as two separate RequestBody parts.
 */
package com.dalreren.perftest

import com.heytap.store.base.core.util.json.Gsons
import com.heytap.store.base.core.widget.resources.LanguageHelper
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DeviceUtils
import com.ixlalor.mall.sdk.facade.OpStoreHelper
import com.ixlalor.mall.sdk.util.RegionHelper
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object ApiParamsBuilder {
    
    @JvmStatic
    fun getCommonParams(): LinkedHashMap<String, Any?> {
        // Each call builds a new LinkedHashMap, so callers may add keys without affecting other
        // requests. The insertion order below is the order the keys are iterated when serialized.
        val params = LinkedHashMap<String, Any?>()
        
        val config = OpStoreHelper.storeConfig
        params["client"] = config.CLIENT
        params["app"] = config.APP
        
        val device = com.heytap.store.base.core.util.DeviceUtils
        params["deviceType"] = config.DEVICE_TYPE
        params["deviceName"] = device.getPhoneName()
        params["deviceMode"] = device.getPhoneModel()
        params["deviceString"] = device.getDevice()
        params["deviceId"] = device.getDeviceUUID(ContextGetterUtils.getApp())
        params["lang"] = LanguageHelper.getCurrentLocale().language
        params["version"] = DeviceUtils.getAppVersionCode()
        params["romVersion"] = device.getOSVersion()
        params["androidVersion"] = device.getSystemVersion()
        params["oneplusPhone"] = device.isOnePlusMobile(ContextGetterUtils.getApp())
        params["packageName"] = device.getAppPackageName()
        params["themeMode"] = device.getAppTheme()
        
        params["countryCode"] = RegionHelper.getInstance().getCountryCode()
        params["storeCode"] = RegionHelper.getInstance().getCountryCode()
        params["storeViewCode"] = RegionHelper.getInstance().getStoreViewCode()
        
        params["settleChannel"] = 2
        params["pincode"] = RegionHelper.getInstance().getPinCode()
        
        val session = LoginSession
        // The token key is added only for a logged-in session, so anonymous requests omit it
        // entirely rather than sending it as null.
        if (session.isLoggedIn()) {
            params["token"] = session.token()
        }
        
        return params
    }
    
    /**
     * @param businessPair 接口特有的业务参数
     * @return OkHttp RequestBody
     */
    @JvmStatic
    fun createRequestBody(vararg businessPair: Pair<String, Any?>): RequestBody {
        val map = getCommonParams()
        // Business pairs are written after the common parameters. A pair that reuses a common key,
        // such as "lang", replaces that value and keeps the key in its original position. If two
        // pairs share a key, the later one wins.
        businessPair.forEach { map[it.first] = it.second }
        val json = Gsons.toJson(map)
        return json.toRequestBody()
    }
    
    /**
     * @param businessPair 接口特有的业务参数
     * @return JSON 字符串
     */
    @JvmStatic
    fun createJson(vararg businessPair: Pair<String, Any?>): String {
        val map = getCommonParams()
        businessPair.forEach { map[it.first] = it.second }
        return Gsons.toJson(map)
    }
    
    fun buildRequestMap(method: String, vararg businessPair: Pair<String, Any?>): LinkedHashMap<String, RequestBody> {
        val map = LinkedHashMap<String, RequestBody>()
        // The map holds two parts. "method" carries the raw method string, and "biz_content"
        // carries the JSON of the common parameters merged with businessPair.
        map["method"] = method.toRequestBody()
        map["biz_content"] = createRequestBody(*businessPair)
        return map
    }

    @JvmStatic
    fun createDefaultRequestBody(): RequestBody {
        // With no business pairs, the body holds only the common parameters.
        return createRequestBody()
    }

    @JvmStatic
    fun createDefaultJson(): String {
        return createJson()
    }
}
