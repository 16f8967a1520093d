/*
 * Manages the forum's signed-in session by bridging the OPAccount SDK and the forum backend. Login
 * runs startLogin → comActionForSupportOPAuthSDK, which may first probe the network, →
 * fetchAccountWithToast, which either opens the SDK login screen or fetches the account bean. On
 * success the SDK token is stored, AccountModule.getUser is queried, and handleUserInfo saves the
 * profile, then starts FCM binding, queued feedback uploads and pending notifications. All session
 * state lives in SharedPreferenceHelper and EncryptedSharedPreferencesUtils under the keys below:
 * the getters read whatever the last successful login wrote, and clearLoginData wipes it. The SDK
 * must be configured by initOPAccount, and getOPAccountInstance re-runs it if getInstance throws.
 */
package net.ixlalor.forums.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Html
import android.text.TextUtils

import com.google.firebase.messaging.FirebaseMessaging
import com.ixlalor.accountsdk.ILoginListener
import com.ixlalor.accountsdk.OPAccount
import com.ixlalor.accountsdk.config.EnvironmentMode
import com.ixlalor.accountsdk.config.LoginMode
import com.ixlalor.accountsdk.config.OPAccountConfig
import com.ixlalor.accountsdk.data.AccountResult
import com.ixlalor.accountsdk.data.bean.AccountBean
import com.ixlalor.accountsdk.data.repository.app.AppRepository
import com.ixlalor.accountsdk.utils.OPUtils
import com.ixlalor.community.feedback.entity.FeedbackLogInfo
import com.ixlalor.community.library.feedback.db.FeedbackDataBaseHelper
import com.ixlalor.community.library.util.LogUtils
import com.ixlalor.lib.app.OPAlertDialog
import com.ixlalor.membership.sdk.OPMember
import com.ixlalor.membership.sdk.config.MEnvironment
import com.ixlalor.membership.sdk.config.OPMemberConfig

import io.galvafen.library.common.UIHelper
import io.galvafen.library.core.event.BusProvider
import io.galvafen.library.core.http.api.HttpResponseListener
import io.galvafen.library.core.http.response.HttpError
import io.galvafen.library.core.http.response.HttpResponse
import io.galvafen.library.core.http.util.SpecialException
import io.galvafen.library.util.NetworkUtils
import io.galvafen.library.util.gson.GsonUtils

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.ixlalor.forums.CommunityApplication
import net.ixlalor.forums.R
import net.ixlalor.forums.common.Constants
import net.ixlalor.forums.common.SyncCookieCallback
import net.ixlalor.forums.dto.FMSResultDTO
import net.ixlalor.forums.dto.PushAlertDTO
import net.ixlalor.forums.dto.StoreOptionsDTO
import net.ixlalor.forums.dto.UserDetailDTO
import net.ixlalor.forums.dto.UserInfoDTO
import net.ixlalor.forums.event.OPAccountLogoutEvent
import net.ixlalor.forums.event.RefreshAfterLoginEvent
import net.ixlalor.forums.module.AccountModule
import net.ixlalor.forums.module.FCModule
import net.ixlalor.forums.module.FeedbackModule
import net.ixlalor.forums.security.EncryptedSharedPreferencesUtils
import net.ixlalor.forums.storage.database.PushMessageManager
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper
import net.ixlalor.forums.ui.IModifyUserNameCallback
import net.ixlalor.forums.ui.activity.MainActivity

import org.json.JSONException
import org.json.JSONObject

/**
 * As a Kotlin object this is a single process-wide instance, so the listener that
 * addAccountListener registers and all preference keys are shared by every caller.
 */
object AccountHelperNew {

    /**
     * Profile keys that handleUserInfo writes: USER_ID, USER_AVATAR and USER_LEVEL go to
     * SharedPreferenceHelper, while the token, name, email and country code go to
     * EncryptedSharedPreferencesUtils.
     */
    private const val USER_ID = "user_id"
    private const val USER_TOKEN = "token"
    private const val USER_AVATAR = "user_avatar"
    private const val USER_NAME = "user_name"
    private const val USER_LEVEL = "user_level"
    private const val USER_EMAIL = "user_email"
    private const val COUNTRY_CODE = "country_code"

    /**
     * Keys removed by clearLoginData. KEY_ONEPLUS_AUTH_LOGIN is set to true once an SDK account
     * fetch succeeds.
     */
    private const val ACCOUNT_UNAVAILABLE_KEY = "account_unavailable_key"
    private const val KEY_ONEPLUS_AUTH_LOGIN = "key_oneplus_auth_login"
    private const val LOGIN_REFRESH_INTERVAL = "reminder_check_in_time_millis"
    private const val KEY_ONEPLUS_ID = "oneplusId"
    private const val KEY_SUBMIT_SUGGESTION_BOX = "submit_suggestion_box"
    private const val KEY_SUBMIT_SUGGESTION_COUNTRY_CODE = "submit_suggestion_country_code"
    private const val KEY_SUBMIT_SUGGESTION_PHONE_NUMBER = "submit_suggestion_phone_number"
    private const val TAG = "LoginHelper"
    ///////////////////////////////////////////////////////////////////////////
    //login
    ///////////////////////////////////////////////////////////////////////////

    const val KEY_ACCOUNT_OUT = "account_login_out_key"

    /**
     * The same three values configure both the OPAccountConfig and OPMemberConfig builders.
     */
    private val clientId = "YOUR_CLIENT_ID"
    private val clientSecret = "YOUR_CLIENT_SECRET"
    private val privateKey = "YOUR_PRIVATE_KEY"

    @JvmStatic
    fun initOPAccount(context: Context?) {
        // Targets the RELEASE environment. When isOpAuthSupported is false, the login mode is
        // forced to H5. addAccountListener runs on every call, including the calls from
        // trackLoginState and from the getOPAccountInstance fallback.
        val b = OPAccountConfig.Builder(context)
            .clientId(clientId)
            .clientSecret(clientSecret)
            .privateKey(privateKey)
        b.environment(EnvironmentMode.RELEASE)
        if (!isOpAuthSupported()) {
            b.loginMode(LoginMode.H5)
        }
        OPAccount.initConfig(b.build())
        // add listener
        addAccountListener()
    }

    @JvmStatic
    fun initOPMember(context: Context?) {
        // Uses the same credentials as initOPAccount. The channel is the app's package name, or
        // null when context is null.
        val builder = OPMemberConfig.Builder(context)
            .clientId(clientId)
            .clientSecret(clientSecret)
            .privateKey(privateKey)
            .channel(context?.packageName)
        builder.environment(MEnvironment.RELEASE)
        OPMember.initConfig(builder.build())
    }

    /**
     * Returns false when OP_FEATURE_SKU_CHINA is reported; otherwise the result of
     * ReflectUtil.SystemProperties.isOplusRom() decides.
     */
    private fun isChinaSku(): Boolean {
        return if (ReflectUtil.OpFeatures.isFeatureSupported("OP_FEATURE_SKU_CHINA")) {
            false
        } else {
            ReflectUtil.SystemProperties.isOplusRom()
        }
    }

    private fun isGlobalSku(): Boolean {
        return ReflectUtil.OpFeatures
            .isFeatureSupported("OP_FEATURE_SKU_GLOBAL")
    }

    /**
     * Decides from local storage: false when the stored token is empty or the stored user id is 0,
     * the defaults of getToken and getUserId. That is the state before any successful
     * handleUserInfo and after clearLoginData.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean {
        if (TextUtils.isEmpty(getToken()) || getUserId() == 0) {
            return false
        }
        val oPAccount = getOPAccountInstance()
        oPAccount.isLogin(CommunityApplication.getAppContext())
        return true
    }


    /**
     * This result picks H5 login mode in initOPAccount, skips the reachability probe in
     * comActionForSupportOPAuthSDK, and gates the AppRepository token clear in clearLoginData.
     */
    @JvmStatic
    fun isOpAuthSupported(): Boolean {
        return isGlobalSku() || isChinaSku()
    }

    /**
     * request login
     *
     * @param activity Activity context
     */
    @JvmStatic
    fun startLogin(activity: Activity) {
        LogUtils.logErrorWithTag(TAG, "startLogin start")

        loginOrSignUp()
        // The action runs on the main thread. The failure lambda checks the activity first because
        // the probe can block for up to 5000 ms, so the activity may be finishing or destroyed by
        // the time it runs.
        comActionForSupportOPAuthSDK(
            {
                fetchAccountWithToast(activity)
            },
            {
                if (activity.isFinishing || activity.isDestroyed) {
                    return@comActionForSupportOPAuthSDK
                }
                UIHelper.toastMessage(activity, R.string.text_connection_error)
            }
        )
    }

    /**
     * request account
     *
     * @param context Activity Context
     */
    private fun fetchAccountWithToast(context: Activity) {
        // If the SDK already reports a session, a loading dialog is shown and the account bean is
        // fetched. Otherwise the SDK login screen opens, and its onLogin callback later continues
        // through fetchAccountIfLoggedIn.
        if (getOPAccountInstance().isLogin(context)) {
            showLoggingInToast(context)
            fetchAccountInfo(context)
        } else {
            requestLogin(context)
        }
    }

    /**
     * request login
     *
     * @param context Activity context
     */
    private fun requestLogin(context: Context) {
        // SDK exceptions are only logged, so the caller gets no signal and no toast is shown.
        try {
            getOPAccountInstance().startLoginActivity(context)
        } catch (e: Exception) {
            LogUtils.logErrorWithThrowable(
                TAG,
                "loginAutoByOPAuth OPAuth.reqLogin error",
                e
            )
        }
    }

    /**
     * request account
     *
     * @param context Activity Context
     */
    private fun fetchAccountInfo(context: Context) {
        // The result object keeps this context, and later success or failure toasts are shown
        // against it.
        requestAccountBean(context, generateAccountResult(context))
    }

    /**
     * request account
     *
     * @param context Activity Context
     * @param result listener
     */
    private fun requestAccountBean(
        context: Context,
        result: AccountResult<AccountBean>
    ) {
        // Exceptions thrown synchronously by getAccountBean are logged and swallowed, and the
        // AccountResult callbacks are not invoked for them.
        try {
            getOPAccountInstance().getAccountBean(context, result)
        } catch (e: Exception) {
            LogUtils.logErrorWithThrowable(
                TAG,
                "loginAutoByOPAuth OPAuth.getAccountInfo error",
                e
            )
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //login listener
    ///////////////////////////////////////////////////////////////////////////

    /**
     * login listener
     */
    private fun addAccountListener() {
        // onLogin fetches the account with the application context, not the callback's argument.
        // fetchAccountIfLoggedIn never calls showLoggingInToast, which needs an Activity.
        getOPAccountInstance().addILoginListener(object : ILoginListener {
            override fun onLogin(activity: Context?) {
                LogUtils.logErrorWithTag(
                    TAG,
                    "addAccountListener onLogin"
                )
                fetchAccountIfLoggedIn(CommunityApplication.getAppContext())
            }

            override fun onLoginCancel(activity: Context?) {
                LogUtils.logErrorWithTag(
                    TAG,
                    "addAccountListener onLoginCancel"
                )
            }

            /**
             * logout
             */
            override fun onLogout(activity: Context?) {
                LogUtils.logErrorWithTag(
                    TAG,
                    "addAccountListener onLogout"
                )

                // Marks KEY_ACCOUNT_OUT only when a local session existed, so checkInvalidLogin
                // shows the expired-login dialog only to users who were signed in. This check must
                // come before clearLoginData, which removes the token and user id it reads.
                if (!TextUtils.isEmpty(getToken()) && getUserId() != 0) {
                    SharedPreferenceHelper.putBoolean(KEY_ACCOUNT_OUT, true)
                }

                clearLoginData()

                // Posted after the local data is cleared, so bus subscribers see the signed-out
                // state when they handle the event.
                BusProvider.getInstance()
                    .post(OPAccountLogoutEvent())
            }

            override fun onHeyAuthSuccess(activity: Context?) {
                LogUtils.logErrorWithTag(
                    TAG,
                    "addAccountListener onHeyAuthSuccess"
                )
            }

            override fun onHeyAuthCancel(activity: Context?) {
                LogUtils.logErrorWithTag(
                    TAG,
                    "addAccountListener onHeyAuthCancel"
                )
            }

            override fun onChanged(activity: Context?) {
                LogUtils.logErrorWithTag(
                    TAG,
                    "addAccountListener onChanged"
                )
            }
        })
    }

    /**
     * Same branching as fetchAccountWithToast, but without the loading dialog. If the SDK still
     * reports no session after onLogin, the login screen is opened again.
     */
    private fun fetchAccountIfLoggedIn(context: Context) {
        if (getOPAccountInstance().isLogin(context)) {
            fetchAccountInfo(context)
        } else {
            requestLogin(context)
        }
    }

    /**
     * get account information
     */
    private fun generateAccountResult(context: Context): AccountResult<AccountBean> {
        // The bean's contents are not read. The SDK token is stored first and then read back
        // through getToken for the forum query, with userId 0. The loginMethod "OPAuth
        // getAccountInfo" later routes trackLoginSource to logOpLoginSuccess.
        return object : AccountResult<AccountBean> {
            override fun onSuccess(accountBean: AccountBean?) {
                LogUtils.logErrorWithTag(TAG, "generateAccountResult onSuccess")

                EncryptedSharedPreferencesUtils.putString(
                    USER_TOKEN,
                    getOPAccountInstance().getToken(context)
                )
                SharedPreferenceHelper.putBoolean(KEY_ONEPLUS_AUTH_LOGIN, true)
                queryUserInfoById(
                    context = context,
                    userId = 0,
                    token = getToken(),
                    loginMethod = "OPAuth getAccountInfo",
                    syncCookieCallback = null
                )
            }

            override fun onFailure(code: String?, message: String?) {
                LogUtils.logErrorWithTag(
                    TAG,
                    "generateAccountResult onFailure:$code  message:$message"
                )

                // Hides the dialog started by showLoggingInToast, then toasts the SDK's message,
                // or the generic failure text when that message is null or blank.
                UIHelper.hideLoading()
                showLoginResultToast(context, message)
            }
        }
    }

    /**
     * Query user information by user id
     */
    private fun queryUserInfoById(
        context: Context,
        userId: Int,
        token: String?,
        loginMethod: String,
        syncCookieCallback: SyncCookieCallback?
    ) {
        // hideLoading runs in onFinish and again in each outcome branch. Both error branches call
        // clearLoginData, so the token stored just before this query is removed and no partial
        // session remains. An unparseable success body only toasts and keeps the stored data.
        AccountModule.getUser(
            userId,
            token,
            object : HttpResponseListener() {
                override fun onFinish() {
                    UIHelper.hideLoading()
                }

                override fun onSuccess(response: HttpResponse) {
                    LogUtils.logErrorWithTag(
                        TAG,
                        "queryUserInfoById onSuccess"
                    )

                    UIHelper.hideLoading()

                    val userDetailDTO =
                        response.convert(UserDetailDTO::class.java)
                    if (userDetailDTO != null) {
                        handleUserInfo(context, loginMethod, userDetailDTO.user, syncCookieCallback)
                    } else {
                        showLoginResultToast(context, null)
                    }
                }

                override fun onFailure(error: HttpError) {
                    LogUtils.logErrorWithTag(
                        TAG,
                        "queryUserInfoById onFailure ${error.getBody()}"
                    )

                    UIHelper.hideLoading()
                    clearLoginData()
                    // parseErrorTips returns the first entry of the body's "errors" array, or
                    // null, which falls back to the generic toast.
                    val message = parseErrorTips(error.getBody())
                    showLoginResultToast(context, message)
                }

                override fun onSpecialException(e: SpecialException?) {
                    LogUtils.logErrorWithTag(
                        TAG,
                        "queryUserInfoById onSpecialException $e"
                    )

                    UIHelper.hideLoading()
                    clearLoginData()

                    showLoginResultToast(context, null)
                }
            }
        )
    }

    private fun showLoginResultToast(
        context: Context?,
        message: String?
    ) {
        // A null or blank message shows the generic failure resource; any other text is shown
        // as-is.
        if (message.isNullOrBlank()) {
            UIHelper.toastMessage(
                context,
                R.string.toast_login_account_failed
            )
        } else {
            UIHelper.toastText(context, message)
        }
    }

    /**
     * Example: a body {"errors":["Token expired","x"]} yields "Token expired". An empty "errors"
     * array or a missing "errors" key yields null. A non-object body throws JSONException, which
     * is logged, and null is returned.
     */
    private fun parseErrorTips(error: String?): String? {
        if (error.isNullOrBlank()) return null
        try {
            JSONObject(error).optJSONArray("errors")?.run {
                if (this.length() > 0) {
                    return this.optString(0)
                }
            }
        } catch (e: JSONException) {
            LogUtils.logErrorWithTag(TAG, "getErrorTips error")
        }
        return null
    }

    private fun handleUserInfo(
        context: Context,
        loginMethod: String,
        user: UserInfoDTO?,
        syncCookieCallback: SyncCookieCallback?
    ) {
        // A null user or a user id of 0 is treated as a failed login, and nothing is saved.
        if (user == null) {
            showLoginResultToast(context, null)
            return
        }

        if (user.getUserId() == 0) {
            showLoginResultToast(context, null)
            return
        }

        // Must come before sendPendingPushNotifications, which returns early while getUserId() is
        // 0 and looks up queued messages by this id.
        SharedPreferenceHelper.putInt(USER_ID, user.getUserId())

        // Uses the network only when connected; doUploadFCMToken returns silently offline and is
        // not retried here.
        doUploadFCMToken(user.getUserId(), context)

        updateFeedbackInfoIfNeeded(context)

        sendPendingPushNotifications(context)

        // saveUserName stores blank names, while the other save calls skip null or blank values
        // and keep whatever was stored before.
        saveUserName(user.getUserName())
        saveUserAvatar(user.getLinks()?.getAvatar())

        saveUserEmail(user.getUserEmail())
        saveUserLevel(user.getUserTitle())
        saveCountryCode(user.getCountryCode())

        EncryptedSharedPreferencesUtils.putString(KEY_ONEPLUS_ID, user.getOneplusId())

        // Posted only after every field is saved, so subscribers read the new profile. The cookie
        // callback fires only on this success path.
        BusProvider.getInstance().post(RefreshAfterLoginEvent())
        syncCookieCallback?.onCookiesSynced()

        trackLoginSource(loginMethod)

        // The success string goes through the toastText branch of showLoginResultToast, because
        // the message is not blank.
        showLoginResultToast(
            context,
            context.getString(
                R.string.toast_login_account_sucess
            )
        )
    }

    /**
     * With no cached token, one is fetched from FirebaseMessaging and passed to
     * FCMUtil.uploadFcmToken without the user id. it.result throws if the task failed, and that
     * exception is caught and logged. With a cached token, FCModule binds it to userId, and the
     * response is only logged.
     */
    private fun doUploadFCMToken(userId: Int, context: Context) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            return
        }
        if (!FCMUtil.hasFcmToken()) {
            val firebaseInstance = FirebaseMessaging.getInstance()
            val task = firebaseInstance.token
            task.addOnCompleteListener {
                try {
                    FCMUtil.uploadFcmToken(it.result)
                } catch (ex: Exception) {
                    LogUtils.logErrorWithThrowable(TAG, "getResult", ex)
                }
            }
        } else {
            FCModule.bindFcmToken(
                userId,
                FCMUtil.getFcmToken(),
                object : HttpResponseListener() {
                    override fun onSuccess(response: HttpResponse) {
                        LogUtils.logErrorWithTag(
                            TAG,
                            "LoginActivity doUploadFCMToken: " + "Bind fcm token successful"
                        )
                    }

                    override fun onFailure(error: HttpError) {
                        LogUtils.logErrorWithTag(
                            TAG,
                            "LoginActivity doUploadFCMToken: " + "Bind fcm token failed, $error"
                        )
                    }
                }
            )
        }
    }

    /**
     * The two SDK method strings go to logOpLoginSuccess. Any other source, such as the
     * loginMethod given to loginByMethod, goes to loginSuccess. A null source records nothing.
     */
    private fun trackLoginSource(loginSource: String?) {
        loginSource?.let { source ->
            when (source) {
                "OPAuth getAccountInfo",
                "OPAuth reqAccountInfo" -> {
                    logOpLoginSuccess(source)
                }

                else -> {
                    loginSuccess(source)
                }
            }
        }
    }

    @JvmStatic
    fun showModifyUserName(
        context: Activity?,
        modifyUserNameCallback: IModifyUserNameCallback?
    ) {
    }

    /**
     * Removes the session from both stores; name and email are removed from both. KEY_ACCOUNT_OUT
     * is kept so checkInvalidLogin can still read it. The AppRepository token is cleared only when
     * OP auth is unsupported and a context is passed, which the listener and queryUserInfoById
     * never do, because they rely on the null default.
     */
    @JvmStatic
    fun clearLoginData(context: Context? = null) {
        EncryptedSharedPreferencesUtils.removeString(USER_TOKEN)
        EncryptedSharedPreferencesUtils.removeString(KEY_ONEPLUS_ID)
        EncryptedSharedPreferencesUtils.removeString(KEY_SUBMIT_SUGGESTION_BOX)
        EncryptedSharedPreferencesUtils.removeString(KEY_SUBMIT_SUGGESTION_COUNTRY_CODE)
        EncryptedSharedPreferencesUtils.removeString(KEY_SUBMIT_SUGGESTION_PHONE_NUMBER)
        EncryptedSharedPreferencesUtils.removeString(USER_NAME)
        EncryptedSharedPreferencesUtils.removeString(USER_EMAIL)
        EncryptedSharedPreferencesUtils.removeString(COUNTRY_CODE)
        SharedPreferenceHelper.remove(USER_ID)
        SharedPreferenceHelper.remove(USER_AVATAR)
        SharedPreferenceHelper.remove(USER_EMAIL)
        SharedPreferenceHelper.remove(USER_NAME)
        SharedPreferenceHelper.remove(USER_LEVEL)
        SharedPreferenceHelper.remove(ACCOUNT_UNAVAILABLE_KEY)
        SharedPreferenceHelper.remove(KEY_ONEPLUS_AUTH_LOGIN)
        // Store options are not cleared.
        SharedPreferenceHelper.remove(LOGIN_REFRESH_INTERVAL)

        if (!isOpAuthSupported() && context != null) {
            AppRepository.getInstance().clearToken()
        }
    }

    /**
     * modify user name listener
     */
    class ModifyNameAccountResult : AccountResult<AccountBean> {
        /**
         * Must be set before this result is handed to the SDK. A null bean or a failure reports
         * false, and while callback is null nothing is reported.
         */
        var callback: IModifyUserNameCallback? = null
        override fun onSuccess(accountBean: AccountBean?) {
            LogUtils.logErrorWithTag(
                TAG,
                "generateAccountResultForModifyName onSuccess"
            )
            if (accountBean != null) {
                callback?.onModifyUserName(accountBean.canModifyName)
            } else {
                callback?.onModifyUserName(false)
            }
        }

        override fun onFailure(code: String?, message: String?) {
            LogUtils.logErrorWithTag(
                TAG,
                "generateAccountResultForModifyName onFailure:$code  message:$message"
            )
            callback?.onModifyUserName(false)
        }
    }

    /**
     * Shows a loading dialog with the app's dialog colors. It is dismissed by the
     * UIHelper.hideLoading calls on the failure and query paths.
     */
    private fun showLoggingInToast(context: Activity) {
        UIHelper.showLoading(
            context,
            R.string.toast_onplus_logining,
            context.resources.getColor(R.color.dialog_background),
            context.resources.getColor(R.color.text1)
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    //other logic
    ///////////////////////////////////////////////////////////////////////////

    fun loginByMethod(
        context: Activity,
        syncCookieCallback: SyncCookieCallback?,
        loginMethod: String
    ) {
        // The loading dialog is shown only when a callback is supplied. The query uses the stored
        // token, and the callback's onCookiesSynced fires only if handleUserInfo succeeds.
        if (syncCookieCallback != null) {
            showLoggingInToast(context)
        }
        queryUserInfoById(
            context,
            0,
            getToken(),
            loginMethod,
            syncCookieCallback
        )
    }

    /**
     * get unread pushMessage
     */
    private fun sendPendingPushNotifications(context: Context) {
        // Messages are stored under the user id as a string; for example, id 42 reads key "42".
        // Entries that fail to parse are logged and skipped. After the loop, all messages for the
        // user are deleted, including the ones that failed.
        if (getUserId() == 0) {
            return
        }
        val pendingMessages = PushMessageManager.getInstance(context).getUnreadMessages("${getUserId()}")
        if (pendingMessages.isNotEmpty()) {
            for (message in pendingMessages) {
                try {
                    GsonUtils.fromJson(message, PushAlertDTO::class.java)?.let {
                        FCMUtil.showSimpleNotification(
                            context,
                            Html.fromHtml(it.notification_html).toString(),
                            it.notification_type
                        )
                    }
                } catch (ex: Exception) {
                    LogUtils.logErrorWithThrowable(
                        TAG,
                        "sendNotificationsIfNeeded error",
                        ex
                    )
                }
            }
            PushMessageManager.getInstance(context).deleteMessages("${getUserId()}")
        }
    }

    @JvmStatic
    fun openUserDetail(activity: Activity?) {
        getOPAccountInstance().startUserDetailActivity(activity)
    }

    @JvmStatic
    fun getOPMember(): OPMember {
        // If getInstance throws, the SDK is configured with the application context and
        // getInstance is retried. A second failure propagates to the caller.
        return try {
            OPMember.getInstance()
        } catch (e: Exception) {
            initOPMember(CommunityApplication.getAppContext())
            OPMember.getInstance()
        }
    }

    /**
     * The string getters default to "" and getUserId defaults to 0. Those defaults are what
     * isLoggedIn and trackLoginState test.
     */
    @JvmStatic
    fun getUserName(): String? = EncryptedSharedPreferencesUtils.getString(USER_NAME, "")

    @JvmStatic
    fun getUserAvatar(): String =
        SharedPreferenceHelper.getString(USER_AVATAR, "res:///${R.drawable.ic_default_profile_picture}")

    @JvmStatic
    fun getCountryCode(): String? = EncryptedSharedPreferencesUtils.getString(COUNTRY_CODE, "")

    @JvmStatic
    fun getUserId(): Int = SharedPreferenceHelper.getInt(USER_ID, 0)

    @JvmStatic
    fun getToken(): String? = EncryptedSharedPreferencesUtils.getString(USER_TOKEN, "")

    @JvmStatic
    fun getUserEmail() = EncryptedSharedPreferencesUtils.getString(USER_EMAIL, "")

    @JvmStatic
    fun getOneplusId(): String? = EncryptedSharedPreferencesUtils.getString(KEY_ONEPLUS_ID, "")

    /**
     * Keeps the store's options (its home page) that the start screen fetches; getStoreOptions
     * reads them back.
     */
    @JvmStatic
    fun saveAccountData(storeOptions: String) {
        EncryptedSharedPreferencesUtils.putString("store_options", storeOptions)
    }

    @JvmStatic
    fun getStoreOptions(): StoreOptionsDTO? {
        // Returns null when nothing is stored. Malformed JSON prints a stack trace and also
        // returns null.
        val storeOptionsStr = EncryptedSharedPreferencesUtils.getString("store_options", "")
        if (TextUtils.isEmpty(storeOptionsStr)) {
            return null
        }
        return try {
            GsonUtils.fromJson(
                storeOptionsStr,
                StoreOptionsDTO::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    private fun getOPAccountInstance(): OPAccount {
        // Same recovery as getOPMember: on an exception, initOPAccount runs (which also adds the
        // login listener) and getInstance is retried once.
        return try {
            OPAccount.getInstance()
        } catch (e: Exception) {
            initOPAccount(CommunityApplication.getAppContext())
            OPAccount.getInstance()
        }
    }

    /**
     * Returns false only for null; empty strings are stored.
     */
    fun saveUserName(userName: String?): Boolean {
        if (userName != null) {
            EncryptedSharedPreferencesUtils.putString(USER_NAME, userName)
            return true
        }
        return false
    }

    @JvmStatic
    fun saveUserAvatar(userAvatar: String?): Boolean {
        // Null or blank returns false and leaves the previously saved avatar in place.
        if (userAvatar.isNullOrBlank()) {
            return false
        }
        SharedPreferenceHelper.putString(USER_AVATAR, userAvatar)
        return true
    }

    @JvmStatic
    fun saveCountryCode(countryCode: String?): Boolean {
        if (countryCode.isNullOrBlank()) {
            return false
        }
        EncryptedSharedPreferencesUtils.putString(COUNTRY_CODE, countryCode)
        return true
    }

    fun saveUserEmail(userEmail: String?): Boolean {
        if (userEmail.isNullOrBlank()) {
            return false
        }
        EncryptedSharedPreferencesUtils.putString(USER_EMAIL, userEmail)
        return true
    }

    private fun saveUserLevel(userLevel: String?): Boolean {
        // TextUtils.isEmpty lets whitespace-only levels through, unlike the isNullOrBlank checks
        // in the other save methods.
        if (TextUtils.isEmpty(userLevel)) {
            return false
        }
        SharedPreferenceHelper.putString(USER_LEVEL, userLevel)
        return true
    }

    @JvmStatic
    fun saveStoreOptions(storeOptions: String?): Boolean {
        // Writes the same "store_options" key as saveAccountData, but rejects null or blank input
        // and returns false for it.
        if (storeOptions.isNullOrBlank()) {
            return false
        }
        EncryptedSharedPreferencesUtils.putString("store_options", storeOptions)
        return true
    }

    @JvmStatic
    fun trackLoginState() {
        // Each call re-runs initOPAccount. With no local session, the event depends on
        // OPUtils.useAccountApp. With a local session that the SDK confirms, success events are
        // logged. With a local session that the SDK does not confirm, op_not_login is logged
        // regardless of useAccountApp.
        initOPAccount(CommunityApplication.getAppContext())
        if (TextUtils.isEmpty(getToken()) || getUserId() == 0) {
            // token 为空
            if (OPUtils.useAccountApp()) {
                // OP， 未登录
                logLogin("op_not_login")
            } else {
                // 普通方式，未登录
                logLogin("normal_not_login")
            }
        } else {
            if (getOPAccountInstance().isLogin(
                    CommunityApplication.getAppContext()
                )
            ) {
                if (OPUtils.useAccountApp()) {
                    // OP已登录
                    logOpLoginSuccess("op_login_success")
                } else {
                    // 普通登录成功
                    loginSuccess("normal_login_success")
                }
            } else {
                // OP未登录
                logLogin("op_not_login")
            }
        }
    }

    @JvmStatic
    fun checkInvalidLogin(activity: Activity?) {
        try {
            // The flag is reset before the dialog is shown, so the dialog appears at most once per
            // logout, even when no usable activity is passed. Any exception is logged and
            // swallowed.
            if (!isLoggedIn() && SharedPreferenceHelper.getBoolean(KEY_ACCOUNT_OUT, false)) {
                SharedPreferenceHelper.putBoolean(KEY_ACCOUNT_OUT, false)
                showLoginExpiredDialog(activity)
            }
        } catch (e: Exception) {
            LogUtils.logErrorWithThrowable(TAG, "checkInvalidLogin error", e)
        }
    }

    private fun showLoginExpiredDialog(activity: Activity?) {
        activity?.let {
            // For a finishing or destroyed activity nothing is shown, and because the flag was
            // already consumed, that prompt is lost.
            if (it.isFinishing || it.isDestroyed) {
                return@let
            }
            if (activity is MainActivity) {
                activity.returnHomeIfProfile()
            }
            generateDialog(it).show()
        }
    }

    /**
     * Positive restarts the full login flow through startLogin. Negative launches MainActivity in
     * a new task with key_account_token_not_logged_in set to true.
     */
    private fun generateDialog(activity: Activity): OPAlertDialog.Builder {
        val builder = OPAlertDialog.Builder(activity)
        builder.setMessage(activity.resources.getString(R.string.dialog_login_content))
        builder.setPositiveButton(
            activity.resources.getString(R.string.dialog_login_again),
            { _: DialogInterface?, _: Int -> startLogin(activity) }
        )
        builder.setNegativeButton(
            activity.resources.getString(R.string.dialog_login_cancel),
            { _: DialogInterface?, _: Int ->
                startMainActivityNotLoggedIn(activity)
            }
        )
        return builder
    }

    private fun startMainActivityNotLoggedIn(activity: Activity) {
        val mainActivity = Intent(activity, MainActivity::class.java)
        mainActivity.putExtra("key_account_token_not_logged_in", true)
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(mainActivity)
    }

    /**
     * Tries a socket connection to the given host within the timeout.
     */
    private fun isConnected(host: String, port: Int, timeoutMs: Int): Boolean {
        // Returns true only if connect completes within timeoutMs. A refusal, a timeout or an
        // unresolved host surfaces as an IOException and returns false. The use block closes the
        // socket, and the finally block closes it again, logging any close error.
        val socket = Socket()
        return try {
            socket.use {
                it.connect(InetSocketAddress(host, port), timeoutMs)
            }
            true
        } catch (e: IOException) {
            false
        } finally {
            try {
                socket.close()
            } catch (e: IOException) {
                LogUtils.logErrorWithTag(TAG, "socket close error")
            }
        }
    }

    @JvmStatic
    fun comActionForSupportOPAuthSDK(action: () -> Unit, failure: (() -> Unit)?) {
        // Returns immediately, and the coroutine runs on GlobalScope, so it is not tied to any
        // activity's lifecycle. Both action paths run on Main. When OP auth is supported, no probe
        // is made, and the failure callback is optional.
        GlobalScope.launch(Dispatchers.Main) {
            // op feature
            if (isOpAuthSupported()) {
                action()
            } else {
                // internet test
                val isConnectGoogle = withContext(Dispatchers.IO) {
                    // The connection probe runs on IO and can block for up to 5000 ms before the
                    // action or failure callback runs.
                    // The probed host:port is the setting forum.probe.address where it is set.
                    val (host, port) = (System.getProperty(Constants.PROBE_ADDRESS_PROPERTY) ?: "www.google.com:443").split(":")
                    isConnected(host, port.toInt(), 5000)
                }

                if (isConnectGoogle) {
                    action()
                } else {
                    failure?.invoke()
                }
            }
        }
    }

    private fun updateFeedbackInfoIfNeeded(activityContext: Context) {
        val token = getToken()
        // Entries are dispatched with the application context, which the database helper and the
        // later delete calls keep.
        if (token != null) {
            val appliactionContext = activityContext.applicationContext
            FeedbackDataBaseHelper.getInstance(appliactionContext)
                .getList(
                    { feedbackInfos ->
                        if (feedbackInfos != null && feedbackInfos.isNotEmpty()) {
                            for (info in feedbackInfos) {
                                dispatchFeedbackInfo(info, appliactionContext)
                            }
                        }
                    },
                    true
                )
        }
    }

    private fun dispatchFeedbackInfo(info: FeedbackLogInfo, context: Context) {
        // Entries without a logTime are skipped and stay in the database. The "private_rom" flag
        // picks the FMS route or the editFeedback route.
        if (info.logTime != null) {
            if (SharedPreferenceHelper.getBoolean(
                    "private_rom",
                    false
                )
            ) {
                updateFeedbackInfoToFMS(info, context)
            } else {
                updateFeedbackInfo(info, context)
            }
        }
    }

    private fun updateFeedbackInfoToFMS(
        info: FeedbackLogInfo,
        context: Context
    ) {
        // Nothing is sent without an FMS access token. The entry is deleted only when the result's
        // ret is "1"; any other result, or a failed request, keeps it for the next login.
        if (FMSUtil.getAccessToken() != null) {
            val requestJsonObj = buildFeedbackJson(info).toString()
            FeedbackModule.updateFeedbackTicket(
                requestJsonObj,
                object : HttpResponseListener() {
                    override fun onSuccess(response: HttpResponse) {
                        val result =
                            response.convert(FMSResultDTO::class.java)
                        if (result != null) {
                            val `val` = result.ret
                            if ("1" == `val`) {
                                FeedbackDataBaseHelper.getInstance(context)
                                    .delete(info)
                            }
                        }
                    }
                }
            )
        }
    }

    private fun buildFeedbackJson(info: FeedbackLogInfo): JSONObject {
        val requestJsonObj = JSONObject()
        try {
            // ticketId is logType parsed as an Int; for example, "1234" becomes 1234. A
            // non-numeric logType throws before anything is put, so "logs" is skipped too and "{}"
            // is returned.
            requestJsonObj.put("ticketId", info.logType.toInt())
            requestJsonObj.put("logs", info.logTime)
        } catch (ex: java.lang.Exception) {
            LogUtils.logErrorWithThrowable(
                TAG,
                "updateFeedbackInfoIfNeeded error",
                ex
            )
        }
        return requestJsonObj
    }

    private fun updateFeedbackInfo(
        info: FeedbackLogInfo,
        context: Context
    ) {
        // Wraps the single logTime in a one-element list. logType is passed as the raw string
        // together with the stored token.
        val timeList = java.util.ArrayList<String>()
        timeList.add(info.logTime)
        FeedbackModule.editFeedback(
            info.logType,
            getToken(),
            timeList,
            object : HttpResponseListener() {
                override fun onSuccess(response: HttpResponse) {
                    // The entry is deleted only on success; failures leave it for the next call to
                    // updateFeedbackInfoIfNeeded.
                    FeedbackDataBaseHelper.getInstance(context).delete(info)
                }
            }
        )
    }
}
