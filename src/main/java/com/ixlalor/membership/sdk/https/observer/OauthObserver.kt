/*
 * Adds token-expiry handling: a failure whose code is SERVICE_AUTH_TOKEN_INVALID first logs the
 * account out.
 */
package com.ixlalor.membership.sdk.https.observer

import android.text.TextUtils
import com.ixlalor.membership.sdk.config.OPMemberConfigProxy
import com.ixlalor.membership.sdk.data.repository.account.AccountRepository

public abstract class OauthObserver<T>:BaseObserver<T>() {
    companion object {
        const val TOKEN_EXPIRE_CODE = "SERVICE_AUTH_TOKEN_INVALID"
    }
    override fun onFailure(code: String, msg: String) {
        if (TextUtils.equals(code,TOKEN_EXPIRE_CODE)){
            AccountRepository.getInstance().logout(OPMemberConfigProxy.context())
        }
        // Runs after logout too, so subclasses still see expired-token failures.
        onFailure2(code, msg)
    }

    abstract fun onFailure2(code: String, msg: String)
}
