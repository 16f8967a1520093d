/*
 * Asks AccountAgent for the signed-in account and hands the answer back as LiveData holding either
 * a JSON object of account fields or a failure message. getUserEntity returns its MutableLiveData
 * before the request ends, still without a value. The single value is posted later from
 * onReqFinish, so callers must observe it rather than read it at once.
 */
package com.dalreren.perftest

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.http.AccountNameTask
import com.heytap.usercenter.accountsdk.model.SignInAccount
import org.json.JSONException
import org.json.JSONObject

class AccountInfoProvider : BaseUserEntityInterceptor() {
    override fun getUserEntity(context: Context): LiveData<ApiResult2<JSONObject>> {
        val data = MutableLiveData<ApiResult2<JSONObject>>()
        AccountAgent.getSignInAccount(
            context,
            "",
            object : AccountNameTask.onReqAccountCallback<SignInAccount> {

                override fun onReqLoading() {

                }

                override fun onReqStart() {

                }

                override fun onReqFinish(entity: SignInAccount?) {
                    // Both the entity and its userInfo must be present; if either is null, the
                    // result is a failure with the message "entity is null".
                    val result = if (entity != null && entity.userInfo != null) {
                        try {
                            val body = JSONObject().apply {
                                put("isLogin", entity.isLogin)
                                put("ssoid", entity.userInfo?.ssoid)
                                put("authToken", entity.token)
                                put("secondaryToken", entity.token)
                                put("accountName", entity.userInfo.accountName)
                                put("country", entity.userInfo.country)
                                put("deviceId", entity.deviceId)
                            }
                            ApiResult2.success(body)
                        } catch (e: JSONException) {
                            ApiResult2.failure(e.message)
                        }
                    } else {
                        ApiResult2.failure("entity is null")
                    }
                    // postValue may be called from any thread and delivers the value to observers
                    // on the main thread.
                    data.postValue(result)
                }
            })
        return data;
    }

}
