/*
 * Connects the member web page to the member and app repositories. Script calls from the page's JS
 * bridge land here, and each one starts a repository request. Each DataResult outcome becomes a
 * ScriptResponseBody keyed by the page's action and is sent back through view.callBackScript.
 * Successful binds and unbinds also notify the host's registered MemberCallBack, and phone binds
 * and unbinds also record a status in the app repository. syncCookie must run before the page
 * needs its device and account cookies, and onCreate and onDestroy must be paired so EventBus
 * relays activity results while the view is alive.
 */
package com.ixlalor.membership.sdk.ui.member

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import com.ixlalor.membership.sdk.OPMember
import com.ixlalor.membership.sdk.base.bridge.BridgeCode
import com.ixlalor.membership.sdk.base.bridge.ScriptResponseBody
import com.ixlalor.membership.sdk.config.OPMemberConfigProxy
import com.ixlalor.membership.sdk.data.DataResult
import com.ixlalor.membership.sdk.data.event.ActivityResultEvent
import com.ixlalor.membership.sdk.data.repository.account.AccountRepository
import com.ixlalor.membership.sdk.data.repository.app.IAppRepository
import com.ixlalor.membership.sdk.data.repository.member.IMemberRepository
import com.ixlalor.membership.sdk.listener.MemberCallBack
import com.ixlalor.membership.sdk.listener.OptvassistantMemberCallBack
import com.ixlalor.membership.sdk.ui.member.bridge.MemberBridge
import com.ixlalor.membership.sdk.ui.member.bridge.MemberBridgeHandler
import com.ixlalor.membership.sdk.utils.DeviceUtils
import com.ixlalor.membership.sdk.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as both the presenter and the bridge callback, so the bridge built in getJsBridge routes
 * page calls back into this instance.
 */
class MemberPresenter(val view: MemberContract.View, val memberRepository: IMemberRepository, val appRepository: IAppRepository) : MemberContract.Presenter, MemberContract.Model.MemberBridgeCallBack {
    override fun callBackScript(script: ScriptResponseBody?) {
        view.callBackScript(script)
    }

    override fun getContext(): Context {
        return view.getContext()
    }

    /**
     * Whether the IMEI may be read depends on the context and on which package the view says it
     * was opened from.
     */
    override fun enableGetImei(): Boolean {
        return DeviceUtils.enableGetImei(view.getContext(), view.getPackageFrom())
    }

    /**
     * When the IMEI is allowed, the view's permission request takes over the flow; otherwise the
     * page gets code 1000 right away.
     */
    override fun bindPhone(action: String?) {
        if (enableGetImei()) {
            view.requestPermission(action, true, false)
        } else {
            // A null action becomes an empty string here, while the other error paths pass the
            // action through as is.
            view.callBackScript(ScriptResponseBody(action
                    ?: "", "", "1000", "ERROR_IMEI_EMPTY"))
        }

    }

    /**
     * Unlike bindPhone, this asks for permission with no IMEI check and the opposite flag pair.
     */
    override fun unbindPhone(action: String?) {
        view.requestPermission(action, false, true)
    }

    override fun bindTV(action: String?) {
        val callBack = OPMemberConfigProxy.getCallback<MemberCallBack>()
        if (callBack != null) {
            // A registered callback that is not an OptvassistantMemberCallBack gives no IMEI, so
            // the page gets the empty IMEI error. With no callback, nothing is sent back to the page.
            val optvassistantCallBack = callBack as? OptvassistantMemberCallBack
            val imei = optvassistantCallBack?.getIMEI()
            // On an empty IMEI, checkNotImei has already sent the error to the page, so nothing
            // more is done.
            if (checkNotImei(imei, action)) {
                bindTV(action, view.getAccountToken(), imei, optvassistantCallBack?.getUUID(), optvassistantCallBack?.getModel(), optvassistantCallBack?.getDeviceName())
            }
        }
    }

    /**
     * Same shape as bindTV: there is no response without a callback, and a non-Optvassistant
     * callback or an empty IMEI gets code 1000.
     */
    override fun unbindTV(action: String?) {
        val callBack = OPMemberConfigProxy.getCallback<MemberCallBack>()
        if (callBack != null) {
            val optvassistantCallBack = callBack as? OptvassistantMemberCallBack
            val imei = optvassistantCallBack?.getIMEI()
            if (imei.isNullOrEmpty()) {
                view.callBackScript(ScriptResponseBody(action, "", "1000", "TV IMEI IS EMPTY!"))
            } else {
                unbindTV(action, view.getAccountToken(), imei, optvassistantCallBack?.getUUID())
            }
        }
    }

    /**
     * A new bridge with a fresh handler is built on every call, so callers should keep the one
     * they attach.
     */
    override fun getJsBridge(): MemberBridge {
        return MemberBridge(this, MemberBridgeHandler())
    }

    /**
     * Clears every stored cookie, then writes the device and account cookie set for each domain,
     * then persists them. Clearing must come first, or it would wipe what was just written.
     */
    override fun syncCookie(webView: WebView, token: String?, protocol: String?) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies can only be enabled per WebView from API 21, the same threshold used
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        }
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion < 21) {
            cookieManager.removeAllCookie()
        } else {
            cookieManager.removeAllCookies(null)
        }
        // Each domain gets the same full set of cookies from setCookieHeader.
        this.setCookieHeader(".member-site.example", token, cookieManager)
        this.setCookieHeader(".member-site-in.example", token, cookieManager)
        // and the member centre's own address (the setting), whose pages read them
        this.setCookieHeader(OPMemberConfigProxy.webUrl(), token, cookieManager)
        // The test domain gets cookies only when logging is turned on in the config.
        if (OPMemberConfigProxy.openLog()) {
            this.setCookieHeader(".member-site-test.example", token, cookieManager)
        }
        // Persists the cookies through CookieSyncManager before API 21 and flush from 21 on, so
        // the WebView can read them.
        if (sdkVersion < 21) {
            CookieSyncManager.getInstance().sync()
        } else {
            cookieManager.flush()
        }

    }

    /**
     * On success, records bind status 1 and returns the result's string form (null if the data is
     * null) to the page, then notifies the host. API failure codes are mapped through BridgeCode,
     * and network error codes are sent as decimal strings.
     */
    override fun bindPhone(action: String?, account: String?, imei: String?) {
        memberRepository.bindPhone(account, imei, object : DataResult<Any> {
            override fun onSuccess(t: Any?) {
                appRepository.setDeviceBindStatus(1)
                val result = t?.toString()
                val body = ScriptResponseBody(action, result)
                view.callBackScript(body)
                notifyBindStatus(true)
                LogUtils.d("bindPhone: $result")
            }

            override fun onFailure(code: String, message: String) {
                view.callBackScript(ScriptResponseBody(action, "", BridgeCode.covertApiErrorCode(code), message))
            }

            override fun onNetError(code: Int, message: String) {
                view.callBackScript(ScriptResponseBody(action, "", code.toString(), message))
            }
        })
    }

    /**
     * A null IMEI is sent as an empty string, while bindPhone passes null on. Success records
     * status 0, the counterpart of bindPhone's 1.
     */
    override fun unbindPhone(action: String?, account: String?, imei: String?) {
        memberRepository.unbindPhone(account, imei ?: "", object : DataResult<Any> {
            override fun onSuccess(t: Any?) {
                appRepository.setDeviceBindStatus(0)
                val result = t?.toString()
                val body = ScriptResponseBody(action, result)
                view.callBackScript(body)
                notifyBindStatus(false)
                LogUtils.d("unbindPhone: $result")
            }

            override fun onFailure(code: String, message: String) {
                view.callBackScript(ScriptResponseBody(action, "", BridgeCode.covertApiErrorCode(code), message))
            }

            override fun onNetError(code: Int, message: String) {
                view.callBackScript(ScriptResponseBody(action, "", code.toString(), message))
            }
        })
    }

    /**
     * Does nothing when the host registered no callback.
     */
    private fun notifyBindStatus(isBind: Boolean) {
        OPMemberConfigProxy.getCallback<MemberCallBack>()?.onMemberBindStatusChanged(isBind)
    }


    /**
     * Returns true when the IMEI is usable. For example, null or "" sends code 1000 with "TV IMEI
     * IS EMPTY!" and returns false.
     */
    private fun checkNotImei(imei: String?, action: String?): Boolean {
        if (imei.isNullOrEmpty()) {
            view.callBackScript(ScriptResponseBody(action, "", "1000", "TV IMEI IS EMPTY!"))
            return false
        }
        return true
    }


    /**
     * Writes thirteen name=value cookies for one domain, one per setCookie call, taken from the
     * device, the config and the view. A null or empty token gives an empty value, and both token
     * cookies carry the same value.
     */
    private fun setCookieHeader(domain: String, token: String?, cookieManager: CookieManager) {
        cookieManager.setCookie(domain, "oneplusclient=3")
        cookieManager.setCookie(domain, "oneplusdn=" + DeviceUtils.getPhoneName())
        cookieManager.setCookie(domain, "oneplusdm=" + DeviceUtils.getPhoneModel())
        cookieManager.setCookie(domain, "oneplusdi=" + DeviceUtils.getDeviceId(OPMemberConfigProxy.context()))
        cookieManager.setCookie(domain, "onepluslang=" + DeviceUtils.getLanguage())
        cookieManager.setCookie(domain, "oneplusvs=" + DeviceUtils.getAppVersion())
        cookieManager.setCookie(domain, "onepluspn=" + view.getPackageFrom())
        cookieManager.setCookie(domain, "oneplustheme=" + DeviceUtils.getBlackMode(OPMemberConfigProxy.context()))
        cookieManager.setCookie(domain, "oneplusacid=" + if (TextUtils.isEmpty(token)) "" else token)
        cookieManager.setCookie(domain, "oneplusadid=" + OPMember.getInstance().getAdId())
        cookieManager.setCookie(domain, "onepluschannel=" + OPMemberConfigProxy.channel())
        cookieManager.setCookie(domain, "oneplusosvs=" + DeviceUtils.getOSVersion())
        cookieManager.setCookie(domain, "ONEPLUSID=" + if (TextUtils.isEmpty(token)) "" else token)
    }


    /**
     * The isRegistered guard makes repeated onCreate calls harmless instead of registering twice.
     */
    override fun onCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Without this unregister, EventBus would keep a reference to the presenter and keep
     * delivering events to a finished view.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN thread mode means the view is updated on the main thread. The event's method and params
     * are forwarded as the response's action and data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityResultEvent(event: ActivityResultEvent) {
        view.callBackScript(ScriptResponseBody(event.method, event.params))
    }

    override fun showProgressBar(isShown: Boolean) {
        view.showProgressBar(isShown)
    }

    override fun startLoginActivity(token: String?) {
        AccountRepository.getInstance().startLoginActivity(getContext())
    }

    override fun forceLogout() {
        AccountRepository.getInstance().logout(view.getContext())
    }


    /**
     * Success sends a body carrying only the action and notifies the host. Unlike the phone paths,
     * it stores no bind status in the app repository. Failures are also logged as JSON.
     */
    private fun bindTV(action: String?, token: String?, imei: String?, deviceId: String?, model: String?, deviceName: String?) {
        memberRepository.bindTV(token, imei, deviceId, model, deviceName, object : DataResult<Any> {

            override fun onSuccess(data: Any?) {
                val body = ScriptResponseBody(action)
                view.callBackScript(body)
                notifyBindStatus(true)
                LogUtils.d("bindTV: $action")
            }

            override fun onFailure(code: String, message: String) {
                val body = ScriptResponseBody(action, "", BridgeCode.covertApiErrorCode(code), message)
                view.callBackScript(body)
                LogUtils.d("bindTV: ${body.toJson()}")
            }

            override fun onNetError(code: Int, message: String) {
                val body = ScriptResponseBody(action, "", code.toString(), message)
                view.callBackScript(body)
                LogUtils.d("bindTV: ${body.toJson()}")
            }

        })
    }

    /**
     * Mirrors bindTV with a false notification on success.
     */
    private fun unbindTV(action: String?, token: String?, imei: String?, deviceId: String?) {
        memberRepository.unbindTV(token, imei, deviceId, object : DataResult<Any> {

            override fun onSuccess(data: Any?) {
                view.callBackScript(ScriptResponseBody(action))
                notifyBindStatus(false)
                LogUtils.d("unbindTV: $action")
            }

            override fun onFailure(code: String, message: String) {
                val body = ScriptResponseBody(action, "", BridgeCode.covertApiErrorCode(code), message)
                view.callBackScript(body)
                LogUtils.d("unbindTV: ${body.toJson()}")
            }

            override fun onNetError(code: Int, message: String) {
                val body = ScriptResponseBody(action, "", code.toString(), message)
                view.callBackScript(body)
                LogUtils.d("unbindTV: ${body.toJson()}")
            }

        })
    }


}
