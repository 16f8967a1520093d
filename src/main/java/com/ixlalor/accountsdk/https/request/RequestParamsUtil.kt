/*
 * Builds the parameter maps for account service requests. Each signed-request builder starts from
 * AlitaRequest.addAlitaParams with a method name, adds fields to the JsonObject from
 * addCommonParams, and stores that JSON as text under biz_content; requestOauthParams alone builds
 * a plain client_credentials map instead.
 */
package com.ixlalor.accountsdk.https.request

import com.google.gson.JsonObject
import com.ixlalor.accountsdk.config.OPAccountConfigProxy

object RequestParamsUtil {
    /**
     * @param token 用于请求子系统得access_token
     */
    fun exchangeNewTokenParams(token: String?): Map<String, String> {
        // The token goes inside the JSON body, not as a top-level parameter, and a null token is
        // passed to addProperty unchecked.
        val map = AlitaRequest.addAlitaParams("account.mob.token.exchange")
        val jsonObject = AlitaRequest.addCommonParams()
        jsonObject.addProperty("token", token)
        // The JSON is serialized here, so fields added to jsonObject after this line would not be
        // sent.
        map["biz_content"] = jsonObject.toString()
        return map
    }
    /**
     * @param token 账号中心返回的token
     */
    fun getAccountBeanParams(token: String?): Map<String, String> {
        val map = AlitaRequest.addAlitaParams("user.get.internal")
        val jsonObject = AlitaRequest.addCommonParams()
        jsonObject.addProperty("token", token)
        map["biz_content"] = jsonObject.toString()
        return map
    }

    /**
     * 三方登录（微信，微博，Google），查询域名。
     */
    fun requestAlitaDomainParams(region: String?): Map<String, String> {
        val map = AlitaRequest.addAlitaParams("router.mapping.gateway")
        val jsonObject = AlitaRequest.addCommonParams()
        jsonObject.addProperty("countryCode", region)
        map["biz_content"] = jsonObject.toString()
        return map
    }

    /**
     * 请求三方Token（微信、微博、Google）是否过期
     */
    fun requestCheckHepAuth(token: String?): Map<String, String> {
        val map = AlitaRequest.addAlitaParams("account.mob.token.auth")
        val jsonObject = AlitaRequest.addCommonParams()
        jsonObject.addProperty("token", token)
        map["biz_content"] = jsonObject.toString()
        return map
    }

    /**
     * 三方账号登录子系统。
     */
    fun requestHepAuth(hepAuthData: HepAuthData?): Map<String, String> {
        val map = AlitaRequest.addAlitaParams("sdk.heytap.authlogin")
        val jsonObject = AlitaRequest.addCommonParams()
        // Fields are read through null-safe calls, so a null hepAuthData still builds a request,
        // passing null for every field.
        jsonObject.addProperty("packageName", hepAuthData?.packageName)
        jsonObject.addProperty("token", hepAuthData?.token)
        jsonObject.addProperty("login", hepAuthData?.login)
        jsonObject.addProperty("countryCode", hepAuthData?.countryCode)
        map["biz_content"] = jsonObject.toString()
        return map
    }

    /**
     * 制作client_credentials认证参数，无需签名
     */
    fun requestOauthParams(): Map<String, String> {
        // A fresh HashMap rather than addAlitaParams, so no common request parameters are
        // included; client id and secret come from the config proxy.
        val params = HashMap<String, String>()
        params["grant_type"] = "client_credentials"
        params["client_id"] = OPAccountConfigProxy.clientId()
        params["client_secret"] = OPAccountConfigProxy.clientSecret()
        return params
    }

    data class HepAuthData(val packageName: String, val token: String, val login: Boolean, val countryCode: String)
}
