/*
 * Implements the account client interface by forwarding every call to one of three underlying
 * clients, picked again on each call by requestClient. A guest session goes to a local guest
 * client. A non-guest session goes to an inner client when a provider exists, and otherwise to a
 * shared legacy client. Before the legacy client is used, its timeout is set and, on supported
 * devices, an agent is registered once. Synchronous methods copy the chosen client's result into a
 * local variable, so they rely on requestClient running its lambdas before it returns.
 */
package com.calnotec

import android.content.Context
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.AccountAgentInterface
import com.dalreren.perftest.OpAccountAgent
import com.dalreren.perftest.OpAgentSupport
import com.dalreren.perftest.OpOwnAgent
import com.platform.usercenter.account.ams.AcAccountConfig
import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.bean.AcLoginParam
import com.platform.usercenter.account.ams.clients.IAcAccountClient
import com.platform.usercenter.account.ams.ipc.AcAccountInfo
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.common.util.AcLogUtil

/**
 * Holds no account state itself apart from the two lazily built clients and the registered agent
 * in opAgent.
 */
class AccountClientWrapper(val appId: String, private val context: Context) : IAcAccountClient {
    // 游客
    private val offlineClient by lazy {
        // Created on first guest request only, then reused for the life of this wrapper.
        GuestAccountClient()
    }

    // 账号 Provider 存在时使用
    private val opClient by lazy {
        // Built lazily, so a device without the provider never constructs it.
        InnerAccountClient(appId, context)
    }

    // 选择合适的客户端执行 action，无法获取客户端时回调 onError
    private fun requestClient(onError: (Int, String) -> Unit, action: (IAcAccountClient) -> Unit) {
        // The guest check comes before the provider and agent checks, so guest calls never trigger
        // agent initialisation or timeout changes.
        if (AcAccountManager.isGuest() || AccountAgent.isGuest(null)) {
            action.invoke(offlineClient) // 游客模式不处理，直接交给 offlineClient 处理
        } else {
            if (QbSdkAdapter.isProviderExist(context)) {
                action.invoke(opClient)
            } else {
                // Initialisation is tried only while opAgent is null and the device checks pass;
                // on other devices the legacy client is used with no agent at all.
                if (opAgent == null && AccountApkUtils.isOpDevice && AccountApkUtils.isSupportOp(context)) {
                    AcLogUtil.i(TAG, "try to init opAgent")
                    // On failure the action is skipped, so the caller gets the agent error code
                    // instead of a legacy-client call.
                    if(!initOpAgent()) {
                        onError(ResponseEnum.ERROR_GET_OP_AGENT_ERROR.code, ResponseEnum.ERROR_GET_OP_AGENT_ERROR.remark)
                        return
                    }
                }
                // The timeout is applied before every legacy call, using the app's configured
                // value or the default when no config is registered for appId.
                OldAccountClient.setTimeout(
                    context,
                    AcAccountManager.getConfig(appId)?.timeout ?: AcAccountConfig.DEFAULT_REQ_TIMEOUT
                )
                action.invoke(OldAccountClient.get(context))
            }
        }
    }


    override fun getAccountInfo(callback: AcCallback<AcApiResponse<AcAccountInfo>>) {
        // Asynchronous methods report routing failures through the same callback the client would
        // use, wrapped as a response carrying only the code and message.
        return requestClient({ code, msg ->
            callback.call(AcApiResponse(code, msg))
        }, { client ->
            client.getAccountInfo(callback)
        })
    }

    override fun getAccountToken(): AcApiResponse<AcAccountToken> {
        // This placeholder is always overwritten, because requestClient runs exactly one of its
        // two lambdas synchronously before returning.
        var result: AcApiResponse<AcAccountToken> =
            AcApiResponse(ResponseEnum.ERROR_UNKNOWN_CLIENT_ERROR.code, ResponseEnum.ERROR_UNKNOWN_CLIENT_ERROR.remark)
        requestClient({ code, msg ->
            result = AcApiResponse(code, msg)
        }, { client ->
            result = client.getAccountToken()
        })
        return result
    }

    override fun getAccountTokenAsync(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        return requestClient({ code, msg ->
            callback.call(AcApiResponse(code, msg))
        }, { client ->
            client.getAccountTokenAsync(callback)
        })
    }

    override fun getH5Token(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        return requestClient({ code, msg ->
            callback.call(AcApiResponse(code, msg))
        }, { client ->
            client.getH5Token(callback)
        })
    }

    override fun getId(): AcApiResponse<String> {
        var result =
            AcApiResponse<String>(ResponseEnum.ERROR_UNKNOWN_CLIENT_ERROR.code, ResponseEnum.ERROR_UNKNOWN_CLIENT_ERROR.remark)
        requestClient({ code, msg ->
            result = AcApiResponse(code, msg)
        }, { client ->
            result = client.getId()
        })
        return result
    }

    override fun getSdkToken(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        return requestClient({ code, msg ->
            callback.call(AcApiResponse(code, msg))
        }, { client ->
            client.getSdkToken(callback)
        })
    }

    override fun isTokenExist(): Boolean {
        var result = false
        // A routing error and a missing token both give false, so callers cannot tell the two
        // apart.
        requestClient({ _, _ ->
            result = false
        }, { client ->
            result = client.isTokenExist()
        })
        return result
    }

    override fun login(context: Context, isShowPage: Boolean, callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        return requestClient({ code, msg ->
            callback.call(AcApiResponse(code, msg))
        }, { client ->
            client.login(context, isShowPage, callback)
        })
    }

    override fun loginWithParam(
        context: Context,
        isShowPage: Boolean,
        param: AcLoginParam?,
        callback: AcCallback<AcApiResponse<AcAccountToken>>
    ) {
        return requestClient({ code, msg ->
            callback.call(AcApiResponse(code, msg))
        }, { client ->
            client.loginWithParam(context, isShowPage, param, callback)
        })
    }

    override fun refreshToken(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        return requestClient({ code, msg ->
            callback.call(AcApiResponse(code, msg))
        }, { client ->
            client.refreshToken(callback)
        })
    }

    override fun switchEnv(env: Int, isOpOverSea: Boolean?): Boolean {
        var result = false
        // Routing errors are ignored here, and the method then returns false.
        requestClient({ _, _ ->

        }, { client ->
            result = client.switchEnv(env, isOpOverSea)
        })
        return result
    }

    /**
     * Shared across calls; once an assignment succeeds, later requests skip initialisation.
     */
    private var opAgent: AccountAgentInterface? = null

    private fun initOpAgent(): Boolean {
        // Defaults to false when no config exists for appId, which selects the branch that depends
        // only on useOpOwn.
        val isHtMobile = AcAccountManager.getConfig(appId)?.isOpHeytap ?: false
        // Called before useOpOwn is read, since the branch below depends on that flag.
        OpAgentSupport.prepare(context)
        AcLogUtil.i(TAG, "initOpAgent，try to initial opAgent, isHt? $isHtMobile")

        try {
            if (OpAgentSupport.useOpOwn || isHtMobile) {
                AcLogUtil.i(TAG, "initOpAgent，try to init opAccount")
                // Uses reflection with the primitive boolean constructor; the flag passed is the
                // inverse of isHtMobile.
                opAgent = OpAccountAgent::class.java.getConstructor(Boolean::class.java)
                    .newInstance(!isHtMobile) as AccountAgentInterface
            } else {
                AcLogUtil.i(TAG, "initOpAgent，try to init opOwn")
                opAgent = OpOwnAgent::class.java.newInstance() as AccountAgentInterface
            }
            AccountAgent.register(context, opAgent)
            return true
        } catch (t: Throwable) {
            AcLogUtil.e(TAG, "find opAgent error! $t")
        }
        return  false
    }

    companion object ClientCompanion {
        private const val TAG = "AcClientWrapper"
    }
}
