/*
 * Requests HEP authorization for this app's package with the account token, without showing a
 * screen. A non-empty token in the reply is stored in AppRepository, and AccountSDKReceiver is
 * told of the success. An empty or null reply is treated as a cancel. A failed request falls back
 * to ManualAuth's page.
 */
package com.ixlalor.accountsdk.auth.hepauth

import android.content.Context
import com.ixlalor.accountsdk.data.AccountResult
import com.ixlalor.accountsdk.data.repository.app.AppRepository
import com.ixlalor.accountsdk.https.request.RequestParamsUtil
import com.ixlalor.accountsdk.receiver.AccountSDKReceiver

internal class AutoHepAuth : IHepAuth {
    override fun startAuthHep(accountToken: String, context: Context) {

        val packageName = context.packageName
        AppRepository.getInstance()
                .requestHepAuth(
                        RequestParamsUtil.HepAuthData(
                                packageName,
                                accountToken,
                                true,
                                ""
                        ), object : AccountResult<String> {
                    override fun onFailure(code: String?, message: String?) {
                        // A failed request does not end the flow; the user still gets the manual
                        // authorization page.
                        ManualAuth().startAuthHep(accountToken, context)
                    }

                    override fun onSuccess(data: String?) {
                        if (!data.isNullOrEmpty()) {
                            AppRepository.getInstance().hepToken = data
                            AccountSDKReceiver.instance.handleHeyAuthSuccessAction()
                        } else {
                            AccountSDKReceiver.instance.handleHeyAuthCancelAction()
                        }
                    }
                })
    }
}
