/*
 * Wraps the Retrofit upgrade service behind AppUpdateApi. The version check runs as a suspend call
 * and turns every outcome into a UiState2: a code-200 reply becomes Success, and any other code is
 * handed to ErrorHandler. Any thrown exception becomes Error, after logging and the account side
 * effects. The APK download stays a blocking Retrofit call for worker threads.
 */
package com.oplus.community.appupgrade.repository

import androidx.annotation.WorkerThread
import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.AppUpdateApi
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.ServiceProvider
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2
import com.oplus.community.appupgrade.entity.VersionInfo
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.resources.R
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import java.net.UnknownHostException

class DefaultAppUpgradeRepository : AppUpdateApi {
    /**
     * Built once through ServiceFactory with the Singleton scope, and shared by both methods.
     */
    private val appUpgradeRepository: ServiceProvider<AppUpgadeService> = ServiceFactory.create(Singleton, AppUpgadeService::class.java)


    override suspend fun checkForUpdates(): UiState2<VersionInfo> {
        return try {
            val result = appUpgradeRepository.service.checkForUpdates()
            if (result.code == 200) {
                // A 200 reply with null data throws a NullPointerException here, which the catch
                // block turns into UiState2.Error.
                UiState2.Success(result.data!!)
            } else {
                ErrorHandler.handleServerError(result.code, result.msg)
            }
        } catch (e: Exception) {
            // ServerException is left out of the log because it carries a server reply rather than
            // a transport or parsing failure.
            if (e !is ServerException) {
                Logger5.error("CallServer", null, e)
            }
            // The handlers run for their side effects only; the exception is still returned as
            // UiState2.Error below.
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            when (e) {
                is UnknownHostException -> {
                    // A DNS failure usually means there is no network, so the raw exception is
                    // replaced with a localized connection-failed message.
                    UiState2.Error(CommunityNetException(AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed)))
                }

                else -> {
                    UiState2.Error(e)
                }
            }
        }
    }

    /**
     * execute() blocks until the headers arrive. Network failures throw IOException to the caller,
     * while HTTP error codes still come back as a Response.
     */
    @WorkerThread
    @Throws(IOException::class)
    override fun downloadApkFile(url: String): Response<ResponseBody> {
        return appUpgradeRepository.service.downloadFile(url).execute()
    }
}
