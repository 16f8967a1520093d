/*
 * Gets the parameters for launching the account deactivation SDK. A secret key and a random iv are
 * turned into an encrypted query key, and the service is called with it. The reply or any
 * exception becomes a UiState, and that state is decrypted with the same key and iv before it is
 * returned.
 */
package com.oplus.community.account.repository

import com.dalreren.perftest.Singleton
import com.dalreren.perftest.AccountDeactivationServiceProxy
import com.dalreren.perftest.AccountDeletionCrypto
import com.dalreren.perftest.AccountSdkCredentials
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.createViewModel
import com.dalreren.perftest.throwServerException as throwServerError
import com.oplus.community.account.util.decryptAccountInfo
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized

class AccountDeactivationRepository(private val encryptUtil: AccountDeletionCrypto) {

    /**
     * The proxy is built once per repository instance; the request below goes through its api
     * property.
     */
    private val service: AccountDeactivationServiceProxy =
        Singleton.createViewModel(AccountDeactivationService::class.java)

    /**
     * 获取调起无痕注销sdk所需的参数
     */
    suspend fun getAccountSdkCredentials(): UiState<AccountSdkCredentials> {
        val secretKey = encryptUtil.getSecretKey()
        val iv = encryptUtil.randomBytes()
        // The iv is requested anew on every call, so key and iv stay in locals until the decrypt
        // step at the end. orEmpty sends an empty key instead of failing when encrypt returns
        // null.
        val queryKey = encryptUtil.encrypt(secretKey, iv).orEmpty()
        val uiState: UiState<AccountSdkCredentials> = try {
            val response = service.api.getAccountSdkCredentials(queryKey)
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            // A null data field on a 200 reply throws NullPointerException here, and the catch
            // below turns it into an Error state.
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            // Server errors are not logged; every other failure is logged before it is wrapped.
            if (e !is ServerException) {
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            UiState.Error(e)
        }
        // The response is decoded with the same key and iv that built the query.
        return uiState.decryptAccountInfo(encryptUtil, secretKey, iv)
    }

    companion object
}
