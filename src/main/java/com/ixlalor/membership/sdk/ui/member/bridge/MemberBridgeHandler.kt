/*
 * Implements the IMemberBridgeHandler operations that web script can call, each taking the parsed
 * ScriptRequestBody and the page's MemberBridgeCallBack. Methods that return a String answer at
 * once with a ScriptResponseBody serialized to JSON, usually a single key built by JsonUtil. Unit
 * methods either forward to the callback, often passing request.callback along, or launch an
 * activity. Several queries read the host callback from OPMemberConfigProxy instead of the passed
 * one. Exceptions from JSON parsing are left to propagate to the bridge, which turns them into
 * error responses.
 */
package com.ixlalor.membership.sdk.ui.member.bridge

import com.google.gson.Gson
import com.ixlalor.membership.sdk.base.bridge.BaseBridgeHandler
import com.ixlalor.membership.sdk.base.bridge.ScriptRequestBody
import com.ixlalor.membership.sdk.base.bridge.ScriptResponseBody
import com.ixlalor.membership.sdk.config.OPMemberConfigProxy
import com.ixlalor.membership.sdk.data.bean.ExtraOBean
import com.ixlalor.membership.sdk.data.repository.account.AccountRepository
import com.ixlalor.membership.sdk.listener.MemberCallBack
import com.ixlalor.membership.sdk.listener.OptvassistantMemberCallBack
import com.ixlalor.membership.sdk.ui.member.MemberContract.Model.MemberBridgeCallBack
import com.ixlalor.membership.sdk.ui.privacy.PrivacyActivity
import com.ixlalor.membership.sdk.utils.AppPackageUtils
import com.ixlalor.membership.sdk.utils.DeviceUtils
import com.ixlalor.membership.sdk.utils.JsonUtil
import com.ixlalor.membership.sdk.utils.OtherUtils
import org.json.JSONObject

class MemberBridgeHandler : BaseBridgeHandler(), IMemberBridgeHandler {


    /**
     * Forwards request.callback unchanged; this method returns nothing, so any answer to the
     * script has to come later through the callback.
     */
    override fun bindPhone(request: ScriptRequestBody, callback: MemberBridgeCallBack) {
        callback.bindPhone(request.callback)
    }

    override fun bindTV(request: ScriptRequestBody, callback: MemberBridgeCallBack) {
        callback.bindTV(request.callback)
    }

    override fun checkAppExist(request: ScriptRequestBody, callback: MemberBridgeCallBack): String {

        // Malformed params throw here, outside the try, so the bridge reports an error instead of
        // isExist false.
        val jsonObject = JSONObject(request.params)
        // A missing extra key, or JSON that does not fit ExtraOBean, is answered with isExist
        // false.
        val params = try {
            Gson().fromJson(
                jsonObject.getString("extra"),
                ExtraOBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return ScriptResponseBody(
                "", JsonUtil.buildJsonString(
                    "isExist", false
                )
            ).toJson()
        }

        // Only the first entry of data is checked; an empty list or a null bean leaves intent
        // null, so both the package name and the action are passed on as null.
        val intent = if (params != null) params.data.getOrNull(0) else null

        // The result is true if the package is installed or, failing that, if the action resolves;
        // because of the short-circuit ||, the action check is skipped when the package check
        // already succeeded.
        return ScriptResponseBody(
            "", JsonUtil.buildJsonString(
                "isExist",
                AppPackageUtils.isAppExist(
                    callback.getContext(), intent?.packageName
                )
                        || AppPackageUtils.isActionExist(
                    callback.getContext(), null, intent?.action
                )
            )
        ).toJson()
    }

    override fun enableGetImei(request: ScriptRequestBody, callback: MemberBridgeCallBack): String {
        return ScriptResponseBody(
            "", JsonUtil.buildJsonString(
                "enable", callback.enableGetImei()
            )
        ).toJson()
    }

    override fun forceLogoutAccount(request: ScriptRequestBody, callback: MemberBridgeCallBack) {
        callback.forceLogout()
    }

    override fun getExternalImei(request: ScriptRequestBody, callback: MemberBridgeCallBack): String {
        // Shadows the callback parameter with the host callback from OPMemberConfigProxy; a
        // configured callback of another type throws ClassCastException, while no callback leaves
        // data at the ScriptResponseBody default.
        val callback = OPMemberConfigProxy.getCallback() as OptvassistantMemberCallBack?
        val response = ScriptResponseBody()
        if (callback != null) {
            // The host IMEI goes through DeviceUtils.getRSAString before it is sent to script.
            response.data = JsonUtil.buildJsonString(
                "imei", DeviceUtils.getRSAString(callback.getIMEI())
            )
        }
        return response.toJson()
    }

    override fun getExternalUUID(request: ScriptRequestBody?, callback: MemberBridgeCallBack?): String {
        val callback = OPMemberConfigProxy.getCallback() as OptvassistantMemberCallBack?
        val response = ScriptResponseBody()
        if (callback != null) {
            response.data = JsonUtil.buildJsonString(
                "uuid", callback.getUUID() ?: ""
            )
        }
        return response.toJson()
    }

    /**
     * Unlike getExternalImei, this reads the IMEI from the local context and sends it without
     * getRSAString.
     */
    override fun getImei(request: ScriptRequestBody, callback: MemberBridgeCallBack): String {
        return ScriptResponseBody(
            "", JsonUtil.buildJsonString(
                "imei", DeviceUtils.getImei(callback.getContext())
            )
        ).toJson()
    }

    override fun getRomRegion(request: ScriptRequestBody, callback: MemberBridgeCallBack): String {
        return ScriptResponseBody(
            "", JsonUtil.buildJsonString(
                "region", DeviceUtils.getROMRegionI(callback.getContext())
            )
        ).toJson()
    }

    override fun isConnectedWithTV(request: ScriptRequestBody, callback: MemberBridgeCallBack): String {
        val callback = OPMemberConfigProxy.getCallback() as OptvassistantMemberCallBack?
        val response = ScriptResponseBody()
        if (callback != null) {
            response.data = JsonUtil.buildJsonString(
                "isConnected", callback.isConnected()
            )
        }
        return response.toJson()
    }

    override fun isOneplusOS(request: ScriptRequestBody, callback: MemberBridgeCallBack): String {
        return ScriptResponseBody(
            "", JsonUtil.buildJsonString(
                "isOneplusOS", DeviceUtils.isOnePlusOS(callback.getContext())
            )
        ).toJson()
    }

    /**
     * Always returns an empty response; the host MemberCallBack, if one is configured, is only
     * notified.
     */
    override fun onChangedMemberLevel(request: ScriptRequestBody?, callback: MemberBridgeCallBack?): String {
        val memberCallBack = OPMemberConfigProxy.getCallback<MemberCallBack>()
        val response = ScriptResponseBody()
        memberCallBack?.onMemberLevelChanged()
        return response.toJson()
    }

    override fun reqLogin(request: ScriptRequestBody, callback: MemberBridgeCallBack) {
        callback.startLoginActivity(request.callback)
    }

    override fun showProgressbar(request: ScriptRequestBody, callback: MemberBridgeCallBack) {
        // getBoolean throws when show is missing or not a boolean, so the progress bar is left
        // unchanged and the bridge reports the error.
        val jsonObject = JSONObject(request.params)
        callback.showProgressBar(
            jsonObject.getBoolean("show")
        )
    }

    override fun startAccountSettingsActivity(request: ScriptRequestBody, callback: MemberBridgeCallBack) {
        AccountRepository.getInstance().startUserDetailActivity(callback.getContext())
    }

    /**
     * Launches from the extra string and reports the launcher's result under launch;
     * startExpectActivity below passes the whole params instead and discards the result.
     */
    override fun startCommonActivity(request: ScriptRequestBody, callback: MemberBridgeCallBack): String {
        val jsonObject = JSONObject(request.params)
        return ScriptResponseBody(
            "", JsonUtil.buildJsonString(
                "launch", OtherUtils.launchActivityWithDynamic(
                    callback.getContext(),jsonObject.getString("extra")
                )
            )
        ).toJson()
    }

    override fun startExpectActivity(request: ScriptRequestBody, callback: MemberBridgeCallBack) {
        OtherUtils.launchActivityWithDynamic(callback.getContext(),request.params)
    }

    override fun startOtaActivity(request: ScriptRequestBody, callback: MemberBridgeCallBack) {
        OtherUtils.goSysOTA(callback.getContext())
    }

    override fun startPrivacyActivity(request: ScriptRequestBody, callback: MemberBridgeCallBack) {
        val jsonObject = JSONObject(request.params)
        // Requires a url key in params; without it getString throws before any activity starts.
        PrivacyActivity.startActivity(callback.getContext(), jsonObject.getString("url"))
    }

    override fun startSettingsActivity(request: ScriptRequestBody, callback: MemberBridgeCallBack) {
        OtherUtils.goSysSettings(callback.getContext())
    }

    override fun unbindPhone(request: ScriptRequestBody, callback: MemberBridgeCallBack) {
        callback.unbindPhone(request.callback)
    }

    override fun unbindTV(request: ScriptRequestBody, callback: MemberBridgeCallBack) {
        callback.unbindTV(request.callback)
    }

    /**
     * Registers the IMemberBridgeHandler interface with the base class during construction, so the
     * methods above are in place before the handler can be invoked by name.
     */
    init {
        registerMethod(IMemberBridgeHandler::class.java)
    }

}
