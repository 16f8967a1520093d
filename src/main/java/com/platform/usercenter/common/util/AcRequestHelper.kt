/*
 * Sends requests to a separate account service over a binder and turns each reply into an
 * AcApiResponse for the caller's AcCallback. It also reads, writes and clears cached JSON through
 * a content provider's call() interface. requestIpc wraps the context in a WeakReference and hands
 * off to requestIpcInternal, which registers a wrapper callback, optionally records trace spans,
 * executes the request and unregisters the wrapper when a reply or an execute failure arrives. An
 * error code of -32001 leads to jumpIntent, which starts a screen carrying a copy of the same
 * ResultReceiver, so a later result comes back through that receiver. Every cache method goes
 * through invokeFileProvider, which acquires and closes the provider client around each call.
 */
package com.platform.usercenter.common.util

import android.app.Activity
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Parcel
import android.os.ResultReceiver
import com.calnotec.AccountUtils
import com.calnotec.BinderProvider
import com.calnotec.NetworkUtil
import com.calnotec.SpManager
import com.dalreren.perftest.GsonParser
import com.dalreren.perftest.JsonHelper
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.AcInnerCallbackWrapper
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.apis.beans.IdTokenPayload
import com.platform.usercenter.account.ams.helper.AcProcessForegroundMonitor
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.account.ams.ipc.BasicInfoBean
import com.platform.usercenter.account.ams.ipc.IpcRequest
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.account.ams.ipc.ResultHelper
import com.platform.usercenter.account.ams.ipc.TraceLogBean
import com.platform.usercenter.account.ams.trace.AcChainManager
import com.platform.usercenter.account.ams.trace.AcTraceHelper
import com.platform.usercenter.common.data.AcTokenHash
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

object AcRequestHelper {

    private const val TAG = "AcRequestHelper"

    /**
     * invokeFileProvider resolves this URI on every call, so the prefix from AcEnvUtil decides
     * which provider is reached.
     */
    private fun getProviderUri(context: Context) = "content://" +
            AcEnvUtil.getAuthorityPrefix(context) +
            ".account.ams.AcAccountSDKInitProvider"

    /**
     * 启动跳转Intent，结果通过resultReceiver回调
     */
    private fun <R> jumpIntent(
        weakHostActivity: WeakReference<Context>?,
        intent: Intent?,
        resultReceiver: ResultReceiver,
        callback: AcCallback<AcApiResponse<R>>
    ) {
        // Each failure path reports one error through callback and returns. After a successful
        // start, the result arrives later through resultReceiver, not through callback.
        if (intent == null) {
            AcLogUtil.e(TAG, "jumpIntent failed: intent is null")
            callback.call(AcApiResponse(ResponseEnum.ERROR_JUMP_INTENT_NULL.code, ResponseEnum.ERROR_JUMP_INTENT_NULL.remark))
            return
        }
        // The reference is weak, so it is null once the host has been collected, as well as when
        // no reference was passed.
        val context = weakHostActivity?.get()
        if (context == null) {
            AcLogUtil.e(TAG, "jumpIntent failed:context is null")
            callback.call(AcApiResponse(ResponseEnum.ERROR_JUMP_CONTEXT_ERROR.code, ResponseEnum.ERROR_JUMP_CONTEXT_ERROR.remark))
            return
        }
        // An Activity host may start the screen only while the process is foreground; otherwise
        // the caller gets ERROR_JUMP_IN_BACKGROUND and nothing is launched.
        if (context is Activity) {
            val isForeground = AcProcessForegroundMonitor.getInstance().isForeground
            AcLogUtil.i(TAG, "jumpIntent isForeground: $isForeground")
            if (isForeground) {
                // Writing the receiver to a Parcel and reading it back gives a plain
                // ResultReceiver holding only the binder link to the original. When the launched
                // screen calls send(), the original receiver's onReceiveResult runs in this
                // process. The subclass itself is never put into the Intent.
                val parcel = Parcel.obtain()
                resultReceiver.writeToParcel(parcel, 0)
                parcel.setDataPosition(0)
                val newReceiver = ResultReceiver.CREATOR.createFromParcel(parcel)
                parcel.recycle()
                // 结果回调通过resultReceiver
                intent.putExtra("KEY_RESULT_RECEIVER", newReceiver)
                try {
                    // Any failure to start, such as no matching activity, is caught and reported
                    // as ERROR_JUMP_UNKNOWN.
                    context.startActivity(intent)
                } catch (t: Throwable) {
                    AcLogUtil.e(TAG, "jumpIntent error", t)
                    callback.call(AcApiResponse(ResponseEnum.ERROR_JUMP_UNKNOWN.code, ResponseEnum.ERROR_JUMP_UNKNOWN.remark))
                }
            } else {
                callback.call(AcApiResponse(ResponseEnum.ERROR_JUMP_IN_BACKGROUND.code, ResponseEnum.ERROR_JUMP_IN_BACKGROUND.remark))
            }
        } else {
            AcLogUtil.e(TAG, "jumpIntent in newTask: context is not Activity")
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. This
            // branch does no foreground check.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val parcel = Parcel.obtain()
            resultReceiver.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val newReceiver = ResultReceiver.CREATOR.createFromParcel(parcel)
            parcel.recycle()
            intent.putExtra("KEY_RESULT_RECEIVER", newReceiver)
            try {
                context.startActivity(intent)
            } catch (t: Throwable) {
                AcLogUtil.e(TAG, "jumpIntent error", t)
                callback.call(AcApiResponse(ResponseEnum.ERROR_JUMP_UNKNOWN.code, ResponseEnum.ERROR_JUMP_UNKNOWN.remark))
            }
        }
    }

    private fun saveSdkConfig(context: Context, resultData: Bundle) {
        // Called for every IPC reply, success or error. A missing or empty config leaves the
        // previously stored value in place.
        val sdkConfig = resultData.getString("KEY_SDK_CONFIG", "")
        if (sdkConfig.isNullOrEmpty()) {
            AcLogUtil.e(TAG, "no sdk config")
            return
        }
        SpManager.getCommonSp(context).put("SP_KEY_SDK_CONFIG", sdkConfig)
    }

    @JvmStatic
    fun clearAllCaches(context: Context) {
        // The AuthLocal file is cleared with no key, the token hash entry by its key, then the
        // network state is reset and the logged SP is wiped. The Boolean results of clearCache are
        // not checked.
        clearCache(context, "AuthLocal", null)
        clearCache(context, "settings_token_hash_file", "settings_token_hash_value")
        NetworkUtil.getInstance(context).reset()
        SpManager.getLoggedSp(context).clear()
    }

    @JvmStatic
    fun clearCache(context: Context, fileName: String, key: String?, mustEncrypted: Boolean = false): Boolean = try {
        // The lambda returns a Boolean on both branches, so the result is non-null when it reaches
        // `!!`. A null client gives false, and any exception from the provider call is caught
        // below as false.
        invokeFileProvider(context) {
            if (it == null) {
                AcLogUtil.e(TAG, "clear file $fileName failed: provider is null")
                false
            } else {
                val extra = Bundle()
                // With a null key only the file name is sent, without EXTRA_SP_KEY.
                if (key != null) {
                    extra.putString("EXTRA_SP_KEY", key)
                }
                extra.putBoolean("EXTRA_SP_MUST_ENCRYPTED", mustEncrypted)
                val bundle = it.call("CLEAR_CACHE", fileName, extra)
                // A missing bundle or a missing result extra counts as failure.
                val result = bundle?.getBoolean("EXTRA_RESULT") ?: false
                AcLogUtil.i(TAG, "clear file $fileName $result")
                result
            }
        }!!
    } catch (t: Throwable) {
        AcLogUtil.e(TAG, "clearCache error: $t")
        false
    }

    @JvmStatic
    fun <T> loadCache(context: Context, fileName: String, key: String, clazz: Class<T>, mustEncrypted: Boolean = false): T? {
        return try {
            // With a null client, `it?.call` gives a null bundle, so the null-content branch
            // returns null. A parse exception is caught below and also gives null.
            invokeFileProvider<T?>(context) {
                val extra = Bundle()
                extra.putString("EXTRA_SP_KEY", key)
                extra.putBoolean("EXTRA_SP_MUST_ENCRYPTED", mustEncrypted)
                val bundle = it?.call("LOAD", fileName, extra)
                val result = bundle?.getString("EXTRA_RESULT")
                if (result.isNullOrEmpty()) {
                    AcLogUtil.e(TAG, "load cache $fileName , content is null")
                    null
                } else {
                    val authResponse = GsonParser.fromJson(result, clazz)
                    AcLogUtil.i(TAG, "load cache $fileName finish, bean is null? ${authResponse == null}")
                    authResponse
                }
            }
        } catch (t: Throwable) {
            AcLogUtil.e(TAG, "load cache $fileName error:", t)
            null
        }
    }

    @JvmStatic
    fun saveCache(context: Context, cacheObj: Any, key: String, fileName: String, mustEncrypted: Boolean = false): Boolean {
        var result = false
        var msg = ""
        try {
            // Serialization happens before the provider is contacted. If it throws, result stays
            // false and only the error branch logs.
            val value = GsonParser.toJson(cacheObj)
            invokeFileProvider(context) {
                val extra = Bundle()
                extra.putString("EXTRA_SP_KEY", key)
                extra.putString("EXTRA_SP_VALUE", value)
                extra.putBoolean("EXTRA_SP_MUST_ENCRYPTED", mustEncrypted)
                val bundle = it?.call("SAVE", fileName, extra)
                // The outcome is written from inside the lambda because the return value of
                // invokeFileProvider is discarded here.
                result = bundle?.getBoolean("EXTRA_RESULT") ?: false
                msg = if (result) {
                    "write $fileName success!"
                } else {
                    "write $fileName error: Call provider error!"
                }
            }
            AcLogUtil.i(TAG, msg)
        } catch (t: Throwable) {
            msg = "write $fileName error"
            AcLogUtil.e(TAG, "$msg:", t)
        }
        return result
    }

    /**
     * 获取SDK初始化Provider的客户端并交给invoker处理，处理后关闭客户端
     */
    private fun <T> invokeFileProvider(context: Context, invoker: (ContentProviderClient?) -> T): T? {
        // An unstable client keeps this process alive if the provider's process dies. The failure
        // then surfaces as an exception from call(), which each caller catches.
        val clientUnstable = try {
            context.contentResolver.acquireUnstableContentProviderClient(Uri.parse(getProviderUri(context)))
        } catch (t: Throwable) {
            AcLogUtil.e(TAG, "invokeFileProvider error:", t)
            null
        }
        // The invoker always runs, even with a null client, so every caller must handle null; the
        // client is closed once the invoker finishes, even if it throws.
        val ret = try {
            invoker(clientUnstable)
        } finally {
            clientUnstable?.close()
        }
        // The client is already closed here; this only logs that the invoker ran without a client.
        if (clientUnstable == null) {
            AcLogUtil.e(TAG, "invokeFileProvider is null")
        }
        return ret
    }

    @JvmStatic
    fun saveAuthResponse(context: Context, authResponse: AuthResponse, appId: String): Boolean {
        // id为空时从idToken中解析补全
        if (authResponse.id.isNullOrEmpty()) {
            parseIdToken(authResponse)
        }
        // 记录账户idToken哈希
        val acHash = AccountUtils.getAccountIdTokenHash(context)
        if (acHash != 0) {
            val accountMD5 = AcTokenHash(acHash)
            saveCache(context, accountMD5, "settings_token_hash_value", "settings_token_hash_file")
        }
        // Responses are cached per application, keyed by appId inside the AuthLocal file.
        return saveCache(context, authResponse, appId, "AuthLocal")
    }

    /**
     * 将idtoken一些字段解析到authResponse上
     */
    @JvmStatic
    fun parseIdToken(authResponse: AuthResponse): Boolean {
        // idToken is expected as header.payload.signature; a token with no '.' has no payload,
        // so nothing is parsed and false is returned.
        val parts = authResponse.idToken.split(".")
        if (parts.size < 2) {
            AcLogUtil.e(TAG, "parseIdToken: idToken has no payload")
            return false
        }
        // For "a.b.c" the parts are ["a", "b", "c"] and only "b" is decoded and parsed into
        // IdTokenPayload.
        val jwt = AcBase64Helper.base64Decode(parts[1])
        val payload = JsonHelper.fromJson(jwt, IdTokenPayload::class.java)
        val idIsNotEmpty = !payload?.ssoid.isNullOrEmpty()
        // When a payload parses, all four fields are overwritten, even with null values. The
        // return value still reflects only whether ssoid is non-empty.
        if (payload != null) {
            authResponse.id = payload.ssoid
            authResponse.idc = payload.idc
            authResponse.brand = payload.brand
            authResponse.country = payload.country
        }
        AcLogUtil.i(TAG, "parseIdToken $idIsNotEmpty!!")
        return idIsNotEmpty
    }


    @JvmStatic
    fun <R> requestIpc(needJump: Boolean, context: Context, ipcRequest: IpcRequest, basicInfoBean: BasicInfoBean, clazz: Class<R>,
                       traceId: String, traceEnabled: Boolean, callback: AcCallback<AcApiResponse<R>>) {
        // The same context serves both as the source of the application context and as the weakly
        // held host for a later jump.
        requestIpcInternal(needJump, context, WeakReference(context), ipcRequest, basicInfoBean, clazz, traceId, traceEnabled, callback)
    }

    @JvmStatic
    fun <R> requestIpcInternal(needJump: Boolean, context: Context, contextRef: WeakReference<Context>, ipcRequest: IpcRequest,
                               basicInfoBean: BasicInfoBean, clazz: Class<R>, traceId: String, traceEnabled: Boolean,
                               callback: AcCallback<AcApiResponse<R>>) {
        // The application context is used for the binder, tracing and SP writes, so the receiver
        // keeps the caller's context only through contextRef.
        val appContext = context.applicationContext
        val startTime = System.currentTimeMillis()
        val binderProvider = BinderProvider
        val mService = binderProvider.get(appContext, traceId)

        // A missing or dead binder fails at once with REMOTE_UNKNOWN_ERROR, before any callback is
        // registered.
        if (mService == null || !mService.asBinder().isBinderAlive()) {
            AcLogUtil.e(TAG, "request error: binder is null, traceId: $traceId");
            callback.call(AcApiResponse(ResponseEnum.REMOTE_UNKNOWN_ERROR.code, "require binder is null"))
            return
        }

        // The unchecked cast lets the typed callback be wrapped as AcCallback<Any>. The wrapper
        // stays registered with BinderProvider until a reply or an execute failure unregisters it.
        val innerCallback = AcInnerCallbackWrapper(traceId, (callback as Any) as AcCallback<Any>)
        // Registered before execute; if execute throws below, the catch removes this registration
        // before reporting the error.
        binderProvider.register(innerCallback)

        // Tracing runs only when it is enabled and a chain exists for this traceId. The request
        // span's id is then placed in basicInfoBean.
        val chain = AcChainManager.getChain(traceId)
        if (traceEnabled && chain != null) {
            val endTime = System.currentTimeMillis()
            val ipcRequestInfo = AcTraceHelper.mapOfIpcRequest(ipcRequest.requestType, JsonHelper.toJson(basicInfoBean),
                ipcRequest.paramsJson ?: "")
            chain.add(appContext, LinkedHashMap<String, Any>(), startTime, endTime, "AcRequestHelper_requestIpc",
                null, ipcRequestInfo.toString(), null)
            basicInfoBean.traceInfo = TraceLogBean(chain.curLogSpanId)
        }

        // Serialized after the trace block so that traceInfo is included; moving this line earlier
        // would send no span id.
        ipcRequest.basicInfo = JsonHelper.toJson(basicInfoBean)

        try {
            // A ResultReceiver with a null handler runs onReceiveResult directly on the thread
            // that delivers the result, not on the main thread.
            mService.execute(ipcRequest, object : ResultReceiver(null) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                    saveSdkConfig(appContext, resultData)
                    val data = resultData.getString("KEY_RESULT")
                    val msg = resultData.getString("Message")

                    if (traceEnabled && chain != null) {
                        val msgData = msg
                        val ipcRequestInfo = AcTraceHelper.mapOfIpcResponse(ipcRequest.requestType, resultCode, msgData)
                        chain.add(appContext, ipcRequestInfo, System.currentTimeMillis(), System.currentTimeMillis(),
                            "AcRequestHelper_ipcResponse", null, null, if (data == null) "empty" else "not empty")
                    }

                    // ResultHelper.analyzeResult takes a success lambda and an error lambda that
                    // receives a code and a message. Both lambdas unregister the wrapper before
                    // answering the caller.
                    ResultHelper.analyzeResult(resultCode, resultData, {
                        binderProvider.unregister(innerCallback)
                        // A null result from parsing the KEY_RESULT string is reported as
                        // REMOTE_DATA_NULL instead of success.
                        val respObjReal = GsonParser.fromJson(data, clazz)
                        AcLogUtil.i(TAG, "onReceiveResult $resultCode, data is null? ${respObjReal == null}, traceId: $traceId")
                        if (respObjReal == null) {
                            callback.call(AcApiResponse(ResponseEnum.REMOTE_DATA_NULL.code, ResponseEnum.REMOTE_DATA_NULL.remark))
                        } else {
                            callback.call(AcApiResponse(ResponseEnum.SUCCESS.code, data = respObjReal))
                        }
                    }, { code, requestMsg ->
                        AcLogUtil.e(TAG, "onReceiveResult error: code $code, msg $requestMsg, traceId: $traceId");
                        binderProvider.unregister(innerCallback)
                        // `this` is passed as the receiver, so a result sent by the launched
                        // screen re-enters this same onReceiveResult. The reply is then analyzed
                        // again and the unregister call is repeated.
                        if (code == -32001) {
                            // 需要额外跳转前端
                            val intent = ResultHelper.getJumpAction(resultData)
                            if (needJump) {
                                jumpIntent(contextRef, intent, this, callback)
                            } else {
                                AcLogUtil.e(TAG, "jumpIntent failed: needJump is false")
                                // Declining the jump reports the same code as a missing host
                                // context.
                                callback.call(AcApiResponse(ResponseEnum.ERROR_JUMP_CONTEXT_ERROR.code, ResponseEnum.ERROR_JUMP_CONTEXT_ERROR.remark))
                            }
                        } else {
                            callback.call(AcApiResponse(code, requestMsg))
                        }
                    })
                }
            })
        } catch (t: Throwable) {
            // Unregistering comes first so a failed execute leaves no registration behind.
            // DeadObjectException maps to REMOTE_SERVICE_DEAD; anything else maps to
            // REMOTE_UNKNOWN_ERROR with the throwable's text.
            binderProvider.unregister(innerCallback)
            if (t is DeadObjectException) {
                AcLogUtil.e(TAG, "request error: binder is dead, traceId: $traceId");
                callback.call(AcApiResponse(ResponseEnum.REMOTE_SERVICE_DEAD.code, ResponseEnum.REMOTE_SERVICE_DEAD.remark))
            } else {
                AcLogUtil.e(TAG, "request error: $t, traceId: $traceId");
                callback.call(AcApiResponse(ResponseEnum.REMOTE_UNKNOWN_ERROR.code, t.toString()))
            }
            return
        }
    }

}
