/*
 * Receives account broadcasts and passes them on as ILoginListener callbacks to listeners kept in
 * one shared copy-on-write list on a single process-wide instance. The public handle methods
 * launch a coroutine on the IO dispatcher before clearing the token or notifying listeners.
 * onReceive instead notifies listeners directly on the thread that delivered the broadcast. Every
 * callback gets its Context from OPAccountConfigProxy, not from the broadcast. A non-null
 * mIntentFilter marks the receiver as registered, and calling register again unregisters it first.
 */
package com.ixlalor.accountsdk.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.Scopes
import com.ixlalor.accountsdk.ILoginListener
import com.ixlalor.accountsdk.OPAuthAccount
import com.ixlalor.accountsdk.config.OPAccountConfigProxy
import com.ixlalor.accountsdk.data.bean.AccountBean
import com.ixlalor.accountsdk.data.repository.app.AppRepository
import com.ixlalor.accountsdk.utils.OPUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

/**
 * @Description: 接收广播回调处理
 */
class AccountSDKReceiver private constructor() : BroadcastReceiver() {

    /**
     * Holds the only instance, since the constructor is private.
     */
    object Singleton {
        @SuppressLint("StaticFieldLeak")
        val holder = AccountSDKReceiver()
    }

    private var mIntentFilter: IntentFilter? = null

    /**
     * Because the list is copy-on-write, each notify loop walks a snapshot, so listeners added or
     * removed during a fan-out do not disturb it.
     */
    private var mListeners = CopyOnWriteArrayList<ILoginListener>()

    companion object {
        const val ANDROID_ACTION_CHANGED = "android.accounts.LOGIN_ACCOUNTS_CHANGED"

        const val ACCOUNT_ACTION_LOGIN = "com.onplus.account.login.broadcast"

        const val ACCOUNT_ACTION_LOGOUT = "com.onplus.account.logout.broadcast"

        const val ACCOUNT_ACTION_CANCEL = "com.onplus.account.cancel.broadcast"

        // Same object as Singleton.holder, reachable from Java through a static getter.
        @JvmStatic
        val instance: AccountSDKReceiver = Singleton.holder
    }

    fun handleOPAuthSuccessAction() {
        Scopes.scope.launch(DispatcherProvider.io()) {
            handleOPLoginAction()
        }
    }


    /*****
     * 处理OPAuthLogin登录后事件：清除本地Token，然后通知登录
     ******/
    private fun handleOPLoginAction() {

        // The token is cleared before onLogin goes out, so listeners already see the cleared state
        // when they react.
        AppRepository.getInstance().clearToken()

        notifyLoginEvent()
    }

    fun handleLoginCancelAction() {
        Scopes.scope.launch(DispatcherProvider.io()) {
            notifyLoginCancelEvent()
        }
    }

    fun handleHeyAuthSuccessAction() {
        Scopes.scope.launch(DispatcherProvider.io()) {
            notifyHeyAuthSuccessEvent()
        }
    }

    fun handleHeyAuthCancelAction() {
        Scopes.scope.launch(DispatcherProvider.io()) {
            notifyHeyAuthCancelEvent()
        }
    }

    /**
     * 处理登录逻辑：通知账号变化和登录
     */
    fun handleLoginAction(bean: AccountBean) {
        Scopes.scope.launch(DispatcherProvider.io()){
            // Every listener gets onChanged before any listener gets onLogin.
            notifyChangedEvent()
            notifyLoginEvent()
        }
    }

    /**
     * 处理退出登录逻辑：清除本地Token，通知账号变化和退出
     */
    fun handleLogoutAction() {
        Scopes.scope.launch(DispatcherProvider.io()) {
            // Clearing, onChanged and onLogout run in order in one coroutine, so both callbacks
            // happen after the token is gone.
            AppRepository.getInstance().clearToken()
            notifyChangedEvent()
            notifyLogoutEvent()
        }
    }

    private fun notifyChangedEvent() {
        // Read once per fan-out, so every listener in this pass gets the same Context.
        val context = context
        for (listener in mListeners) {
            if (listener == null) {
                continue
            }
            listener.onChanged(context)
        }
    }

    private fun notifyLoginEvent() {
        val context = context
        for (listener in mListeners) {
            if (listener == null) {
                continue
            }
            listener.onLogin(context)
        }
    }

    private fun notifyLogoutEvent() {
        val context = context
        for (listener in mListeners) {
            if (listener == null) {
                continue
            }
            listener.onLogout(context)
        }
    }

    private fun notifyLoginCancelEvent() {
        val context = context
        for (listener in mListeners) {
            if (listener == null) {
                continue
            }
            listener.onLoginCancel(context)
        }
    }

    private fun notifyHeyAuthSuccessEvent() {
        val context = context
        for (listener in mListeners) {
            if (listener == null) {
                continue
            }
            listener.onHeyAuthSuccess(context)
        }
    }

    private fun notifyHeyAuthCancelEvent() {
        val context = context
        for (listener in mListeners) {
            if (listener == null) {
                continue
            }
            listener.onHeyAuthCancel(context)
        }
    }

    private val context: Context
        get() = OPAccountConfigProxy.context()

    fun addListener(listener: ILoginListener?) {
        if (listener == null) {
            return
        }
        // contains and add run together under the class lock, so two concurrent calls cannot both
        // add the same listener, and a duplicate is silently ignored.
        synchronized(AccountSDKReceiver::class.java) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener)
            }
        }
    }

    fun removeListener(listener: ILoginListener?) {
        if (listener == null) {
            return
        }
        synchronized(AccountSDKReceiver::class.java) {
            if (mListeners.contains(listener)) {
                mListeners.remove(listener)
            }
        }
    }

    fun removeAllListener() {
        // No lock is taken here; a clear on the copy-on-write list replaces its contents in one
        // step.
        mListeners.clear()
    }

    /**
     * @Description: 注册广播
     */
    fun register(context: Context?) {
        if (context == null) {
            return
        }
        // Unregistering first keeps a repeated register call from registering this receiver twice.
        unregister(context)
        mIntentFilter = IntentFilter().apply {
            addAction(ANDROID_ACTION_CHANGED)
            addAction(ACCOUNT_ACTION_LOGIN)
            addAction(ACCOUNT_ACTION_LOGOUT)
            addAction(ACCOUNT_ACTION_CANCEL)
        }
        // From API 33 the overload with a flag is used, and RECEIVER_EXPORTED lets these
        // broadcasts arrive from other apps.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, mIntentFilter)
        } else {
            context.registerReceiver(this, mIntentFilter, Context.RECEIVER_EXPORTED)
        }
    }

    /**
     * @Description: 解注册广播
     */
    fun unregister(context: Context?) {
        if (context == null) {
            return
        }
        // Skips unregistering when this instance never registered, because unregisterReceiver
        // throws IllegalArgumentException for an unknown receiver.
        if (mIntentFilter != null) {
            context.unregisterReceiver(this)
        }
        mIntentFilter = null
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Every broadcast is ignored unless OPUtils.useAccountApp() returns true.
        if (!OPUtils.useAccountApp()) {
            return
        }
        when (intent?.action) {
            ANDROID_ACTION_CHANGED -> {
                notifyChangedEvent()
            }

            ACCOUNT_ACTION_LOGIN -> {
                // The login broadcast is acted on only when isLogin confirms an account; in that
                // case the token is cleared and onLogin is sent.
                var bean = OPAuthAccount.getInstance().isLogin(context)
                if (bean) {
                    handleOPLoginAction()
                }
            }

            ACCOUNT_ACTION_CANCEL -> {
                //不处理
            }

            ACCOUNT_ACTION_LOGOUT -> {
                //确认账号已退出后清除本地Token
                val isLogin = OPAuthAccount.getInstance().isLogin(context)
                // Only a confirmed logout clears the token, and unlike handleLogoutAction no
                // onChanged is sent.
                if (!isLogin) {
                    AppRepository.getInstance().clearToken()
                    notifyLogoutEvent()
                }
            }

            else -> {
                //DoNothing
            }
        }
    }
}
