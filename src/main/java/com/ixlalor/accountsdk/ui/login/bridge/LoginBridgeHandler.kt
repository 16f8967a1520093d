/*
 * Serves the script calls that LoginBridge dispatches by name. The init block registers twelve
 * names, and each matches a method below that takes the same two parameters and returns a JSON
 * string. Event methods read fields from the request's params JSON, pass them to the callback and
 * reply with an empty ScriptResponseBody. Query methods ignore both arguments and reply with data
 * built through JsonUtils. Nothing is caught here, so malformed params or a missing key propagates
 * to LoginBridge.sync, which turns it into a code 500 response.
 */
package com.ixlalor.accountsdk.ui.login.bridge

import com.ixlalor.accountsdk.base.bridge.BaseBridgeHandler
import com.ixlalor.accountsdk.base.bridge.ScriptRequestBody
import com.ixlalor.accountsdk.base.bridge.ScriptResponseBody
import com.ixlalor.accountsdk.config.OPAccountConfigProxy
import com.ixlalor.accountsdk.data.repository.app.AppRepository
import com.ixlalor.accountsdk.utils.JsonUtils
import com.ixlalor.accountsdk.utils.OPUtils

import org.json.JSONObject

class LoginBridgeHandler : BaseBridgeHandler() {

    // register the methods that scripts may call by name
    init {
        // Each string equals the name of a method below that takes the two classes listed. Keep
        // them in step when renaming a method or changing its signature, because a name that
        // cannot be dispatched comes back from LoginBridge as code 304.
        getMethod(
            "LOGIN_SUCCESS", LoginBridgeHandler::class.java,
            ScriptRequestBody::class.java, LoginBridgeCallBack::class.java
        )

        getMethod(
            "LOGIN_CANCEL", LoginBridgeHandler::class.java,
            ScriptRequestBody::class.java, LoginBridgeCallBack::class.java
        )

        getMethod(
            "FINISH_LOGIN_PAGE", LoginBridgeHandler::class.java,
            ScriptRequestBody::class.java, LoginBridgeCallBack::class.java
        )

        getMethod(
            "FORCE_LOGOUT_ACCOUNT", LoginBridgeHandler::class.java,
            ScriptRequestBody::class.java, LoginBridgeCallBack::class.java
        )

        getMethod(
            "SHOW_TOAST", LoginBridgeHandler::class.java,
            ScriptRequestBody::class.java, LoginBridgeCallBack::class.java
        )

        getMethod(
            "HEY_AUTH_SUCCESS", LoginBridgeHandler::class.java,
            ScriptRequestBody::class.java, LoginBridgeCallBack::class.java
        )

        getMethod(
            "GET_COMMON_HEADER", LoginBridgeHandler::class.java,
            ScriptRequestBody::class.java, LoginBridgeCallBack::class.java
        )

        getMethod(
            "GET_SYSTEM_LANGUAGE", LoginBridgeHandler::class.java,
            ScriptRequestBody::class.java, LoginBridgeCallBack::class.java
        )

        getMethod(
            "CONTROL_LOAD_VIEW", LoginBridgeHandler::class.java,
            ScriptRequestBody::class.java, LoginBridgeCallBack::class.java
        )

        getMethod(
            "START_NORMAL_ACTIVITY", LoginBridgeHandler::class.java,
            ScriptRequestBody::class.java, LoginBridgeCallBack::class.java
        )

        getMethod(
            "GET_HEY_TOKEN", LoginBridgeHandler::class.java,
            ScriptRequestBody::class.java, LoginBridgeCallBack::class.java
        )

        getMethod(
            "GET_ALITA_DOMAIN", LoginBridgeHandler::class.java,
            ScriptRequestBody::class.java, LoginBridgeCallBack::class.java
        )
    }

    fun LOGIN_SUCCESS(request: ScriptRequestBody?, callBack: LoginBridgeCallBack?): String {
        // Expects params such as {"token":"t","info":"i"}. Both arguments are read before the
        // call, so a missing info key throws and onLoginSuccess never runs. With a null callback,
        // the safe call skips reading the keys entirely.
        val json = JSONObject(request?.params)
        callBack?.onLoginSuccess(
            json.getString("token"),
            json.getString("info")
        )
        return ScriptResponseBody("", "").toJson()
    }

    fun LOGIN_CANCEL(request: ScriptRequestBody?, callBack: LoginBridgeCallBack?): String {
        // The request is unused, and the reply is the same empty acknowledgement whether or not a
        // callback is set.
        callBack?.onLoginCancel()
        return ScriptResponseBody("", "").toJson()
    }

    fun FINISH_LOGIN_PAGE(request: ScriptRequestBody?, callBack: LoginBridgeCallBack?): String {
        callBack?.finishLoginPage()
        return ScriptResponseBody("", "").toJson()
    }

    fun HEY_AUTH_SUCCESS(request: ScriptRequestBody?, callBack: LoginBridgeCallBack?): String {
        // Only the token key is read, and any other keys in params are ignored.
        val json = JSONObject(request?.params)
        callBack?.onHeyAuthSuccess(
            json.getString("token")
        )
        return ScriptResponseBody("", "").toJson()
    }

    fun FORCE_LOGOUT_ACCOUNT(
        request: ScriptRequestBody?,
        callBack: LoginBridgeCallBack?
    ): String {
        // Forwards a forced logout to the callback's loginout without reading any params.
        callBack?.loginout()
        return ScriptResponseBody("", "").toJson()
    }

    fun SHOW_TOAST(request: ScriptRequestBody?, callBack: LoginBridgeCallBack?): String {
        // Expects {"toast":"text"}, and a missing key throws before the callback sees anything.
        val json = JSONObject(request?.params)
        callBack?.showToast(
            json.getString("toast")
        )
        return ScriptResponseBody("", "").toJson()
    }

    fun GET_COMMON_HEADER(
        request: ScriptRequestBody?,
        callBack: LoginBridgeCallBack?
    ): String {
        // Both values come from the context held by OPAccountConfigProxy, giving a string like
        // {"packageName":…,"appName":…} that is passed as the response's second argument.
        val params = JsonUtils.buildJsonString(
            "packageName",
            OPAccountConfigProxy.context().packageName,
            "appName",
            OPUtils.getCurrentAppName(OPAccountConfigProxy.context())
        )
        return ScriptResponseBody("", params).toJson()
    }

    fun GET_SYSTEM_LANGUAGE(
        request: ScriptRequestBody?,
        callBack: LoginBridgeCallBack?
    ): String {
        // Replies with {"lang": OPUtils.getLanguage()}, and neither the request nor the callback
        // is used.
        val params = JsonUtils.buildJsonString(
            "lang",
            OPUtils.getLanguage()
        )
        return ScriptResponseBody("", params).toJson()
    }

    fun CONTROL_LOAD_VIEW(request: ScriptRequestBody?, callBack: LoginBridgeCallBack?): String {
        // getBoolean also accepts the strings "true" and "false", so {"show":"true"} turns loading
        // on just as {"show":true} does. Any other value throws.
        val json = JSONObject(request?.params)
        callBack?.controlLoading(
            json.getBoolean("show")
        )
        return ScriptResponseBody("", "").toJson()
    }

    fun START_NORMAL_ACTIVITY(request: ScriptRequestBody?, callBack: LoginBridgeCallBack?): String {
        // Passes the url value to the callback exactly as given.
        val json = JSONObject(request?.params)
        callBack?.startNormalActivity(
            json.getString("url")
        )
        return ScriptResponseBody("", "").toJson()
    }

    fun GET_HEY_TOKEN(request: ScriptRequestBody?, callBack: LoginBridgeCallBack?): String {
        // The token is read from the AppRepository singleton on every call, so scripts always get
        // its current value.
        val params = JsonUtils.buildJsonString(
            "token",
            AppRepository.getInstance().getHepToken()
        )
        return ScriptResponseBody("", params).toJson()
    }

    fun GET_ALITA_DOMAIN(request: ScriptRequestBody?, callBack: LoginBridgeCallBack?): String {
        // Like GET_HEY_TOKEN, this reads from AppRepository on every call and replies with a
        // single domain key.
        val params = JsonUtils.buildJsonString(
            "domain",
            AppRepository.getInstance().getAlitaDomain()
        )
        return ScriptResponseBody("", params).toJson()
    }
}
