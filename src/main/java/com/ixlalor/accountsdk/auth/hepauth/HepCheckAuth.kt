/*
 * Decides how HEP authorization is obtained for an account token. It returns early when a HEP
 * token is already stored or the account token is null or empty. Otherwise it asks AppRepository
 * which apps hold authorization. If the host app's package is listed, AutoHepAuth requests a token
 * without a screen. On any other result, or on failure, ManualAuth opens the authorization page.
 */
package com.ixlalor.accountsdk.auth.hepauth

import android.content.Context
import com.ixlalor.accountsdk.config.OPAccountConfigProxy
import com.ixlalor.accountsdk.data.AccountResult
import com.ixlalor.accountsdk.data.bean.CheckHepAuthBean
import com.ixlalor.accountsdk.data.repository.app.AppRepository
import com.ixlalor.accountsdk.utils.Logger

object HepCheckAuth {

    private const val TAG = "HepCheckAuth"




    private const val MANUAL_HEP_AUTH = 0
    private const val AUTO_HEP_AUTH = 1

    /**
     * Any value other than AUTO_HEP_AUTH, not only MANUAL_HEP_AUTH, yields ManualAuth.
     */
    private fun createAuth(hepType: Int): IHepAuth {
        Logger.d(TAG, "hepType: $hepType")
        return if (AUTO_HEP_AUTH == hepType) {
            AutoHepAuth()
        } else ManualAuth()
    }

    fun startAuthHep(accountToken: String?, context: Context) {
        // 检查 HEP 授权是否有效
        val oldToken = AppRepository.getInstance().hepToken
        // A stored HEP token counts as still valid, so neither the check nor a new authorization
        // is repeated.
        if (oldToken.isNotEmpty()) {
            return
        }
        if (accountToken.isNullOrEmpty()) {
            return
        }
        AppRepository.getInstance()
                .requestCheckHepAuth(accountToken, object : AccountResult<CheckHepAuthBean> {
                    override fun onFailure(code: String?, message: String?) {
                        Logger.d(TAG, "code: $code message: $message")
                        createAuth(MANUAL_HEP_AUTH).startAuthHep(accountToken, context)
                    }

                    override fun onSuccess(data: CheckHepAuthBean?) {
                        Logger.d(TAG, data)
                        // The package name comes from OPAccountConfigProxy's context rather than
                        // the context parameter; a null bean or null authApp goes to the manual
                        // path.
                        if (data?.authApp != null && data.authApp!!
                                        .contains(OPAccountConfigProxy.context().packageName)
                        ) {
                            createAuth(AUTO_HEP_AUTH).startAuthHep(accountToken, context)
                        } else {
                            createAuth(MANUAL_HEP_AUTH).startAuthHep(
                                    accountToken,
                                    context
                            )
                        }
                    }

                })
    }
}
