/*
 * Fetches and updates account-wide community data (message counts, user and global settings,
 * agreements, push switches, file downloads) through a GlobalApi instance obtained from ApiConfig.
 * Most suspend methods share one flow: call the endpoint, treat any reply code other than 200 as a
 * ServerException, wrap the reply data in Result.Success, and turn every caught exception into
 * Result.Error. Before returning, the catch logs exceptions other than ServerException and runs
 * handleUnauthorized for UnauthorizedException. Some methods also replace UnknownHostException
 * with a CommunityNetException carrying a localized message. The two getNewMessageCount overloads
 * and downloadFile have no try/catch of their own, so anything they throw reaches the caller.
 */
package com.oplus.community.common.repository

import androidx.annotation.WorkerThread
import com.oplus.community.common.BaseApp
import com.oplus.community.common.R
import com.oplus.community.common.entity.CheckInConfig
import com.oplus.community.common.entity.NewMessageCount
import com.oplus.community.common.entity.UserAgreementInfo
import com.oplus.community.common.entity.UserSettings
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.utils.handleUnauthorized
import config.GlobalSettings
import com.dalreren.perftest.Logger
import network.ApiConfig
import okhttp3.ResponseBody
import result.Result
import retrofit2.Response
import java.net.UnknownHostException

internal class DefaultGlobalRepository : GlobalRepository {

    /**
     * Built once per repository instance and shared by every method. Some calls go through
     * apiHolder.api() and others through functions on apiHolder directly.
     */
    private val apiHolder = ApiConfig.getApi(GlobalApi::class.java)

    override suspend fun getNewMessageCount(): NewMessageCount? {
        // Returns the reply's data without checking its code, so a reply with null data yields
        // null.
        return apiHolder.getNewMessageCount().data
    }

    override suspend fun getNewMessageCount(
        normalOffsetId: Long?,
        systemOffsetId: Long?,
        officialOffsetId: Long?
    ): NewMessageCount? {
        // Sets only the keys whose offset is non-null. For example, normalOffsetId = 5 with the
        // other two null sets only normalMessageOffset = 5.
        return apiHolder.getNewMessageCount {
            normalOffsetId?.let { set("normalMessageOffset", it) }
            systemOffsetId?.let { set("systemMessageOffset", it) }
            officialOffsetId?.let { set("officialMessageOffset", it) }
        }.data
    }

    override suspend fun getUserSettings(userId: Long): Result<UserSettings> {
        return try {
            val response = apiHolder.api().getUserSettings(userId)
            // Any reply code other than 200, including other 2xx codes, is thrown here so the
            // catch below converts it into Result.Error.
            if (response.code != 200) {
                // This Logger.error call is the only log a ServerException gets, because the catch
                // skips Logger.exception for that type.
                Logger.error("ResponseConverter", "Request error, code: ${response.code} message: ${response.message}")
                throw ServerException(response.code, response.message ?: "Server error")
            }
            // On a 200 reply with null data, the !! throws a NullPointerException, which the catch
            // returns as Result.Error.
            Result.Success(response.data!!)
        } catch (e: Exception) {
            // Skips exception logging for ServerException because the non-200 branch has already
            // logged the code and message.
            if (e !is ServerException) {
                Logger.exception("CallServer", null, e)
            }
            // handleUnauthorized runs as a side effect, and the method still returns Result.Error
            // for the same exception.
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            // Report a missing connection with a readable message
            if (e is UnknownHostException) {
                // Reads the message from app resources through BaseApp's context when the error
                // happens, so that context must be available then.
                Result.Error(CommunityNetException(BaseApp.getContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result.Error(e)
            }
        }
    }

    /**
     * Follows the same steps as getUserSettings, including the readable message for
     * UnknownHostException.
     */
    override suspend fun getGlobalSetting(): Result<GlobalSettings> {
        return try {
            val response = apiHolder.api().getGlobalSetting()
            if (response.code != 200) {
                Logger.error("ResponseConverter", "Request error, code: ${response.code} message: ${response.message}")
                throw ServerException(response.code, response.message ?: "Server error")
            }
            // A null data field on a 200 reply becomes Result.Error through the !! and the catch.
            Result.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.exception("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            // Report a missing connection with a readable message
            if (e is UnknownHostException) {
                Result.Error(CommunityNetException(BaseApp.getContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result.Error(e)
            }
        }
    }

    override suspend fun queryUserCountryCode(): Result<Boolean> {
        return try {
            // The Boolean result is whatever data the server sends on a 200 reply.
            val response = apiHolder.queryUserCountryCode()
            if (response.code != 200) {
                Logger.error("ResponseConverter", "Request error, code: ${response.code} message: ${response.message}")
                throw ServerException(response.code, response.message ?: "Server error")
            }
            Result.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.exception("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            // Report a missing connection with a readable message
            if (e is UnknownHostException) {
                Result.Error(CommunityNetException(BaseApp.getContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result.Error(e)
            }
        }
    }

    /**
     * Has no UnknownHostException branch, so a lookup failure is returned as Result.Error with the
     * raw exception.
     */
    override suspend fun setAcceptedRedCoinsTerms(): Result<Boolean> {
        return try {
            val response = apiHolder.setAcceptedRedCoinsTerms()
            if (response.code != 200) {
                Logger.error("ResponseConverter", "Request error, code: ${response.code} message: ${response.message}")
                throw ServerException(response.code, response.message ?: "Server error")
            }
            Result.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.exception("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            // Every exception type, including UnauthorizedException after it has been handled,
            // ends up here unchanged.
            Result.Error(e)
        }
    }

    override suspend fun logout(eid: String): Result<Boolean> {
        return try {
            // Sends the caller's eid under the key "eid". No local session state is cleared in
            // this method.
            val response = apiHolder.logout {
                set("eid", eid)
            }
            if (response.code != 200) {
                Logger.error("ResponseConverter", "Request error, code: ${response.code} message: ${response.message}")
                throw ServerException(response.code, response.message ?: "Server error")
            }
            // Success carries the server's Boolean, so Success(false) can still occur and callers
            // must check the value.
            Result.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.exception("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            // Report a missing connection with a readable message
            if (e is UnknownHostException) {
                Result.Error(CommunityNetException(BaseApp.getContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result.Error(e)
            }
        }
    }

    /**
     * Returns the Long from the reply data on success. Like the other agreement calls, it does not
     * map UnknownHostException.
     */
    override suspend fun agreeUserAgreement(): Result<Long> {
        return try {
            val response = apiHolder.agreeUserAgreement()
            if (response.code != 200) {
                Logger.error("ResponseConverter", "Request error, code: ${response.code} message: ${response.message}")
                throw ServerException(response.code, response.message ?: "Server error")
            }
            Result.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.exception("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            Result.Error(e)
        }
    }

    /**
     * Uses the same flow as agreeUserAgreement against the separate basic-agreement endpoint.
     */
    override suspend fun agreeBasicUserAgreement(): Result<Long> {
        return try {
            val response = apiHolder.agreeBasicUserAgreement()
            if (response.code != 200) {
                Logger.error("ResponseConverter", "Request error, code: ${response.code} message: ${response.message}")
                throw ServerException(response.code, response.message ?: "Server error")
            }
            Result.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.exception("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            Result.Error(e)
        }
    }

    /**
     * Success does not depend on the reply data, because the method returns Unit.
     */
    override suspend fun undoAgreeUserAgreement(): Result<Unit> {
        return try {
            val response = apiHolder.undoAgreeUserAgreement()
            if (response.code != 200) {
                Logger.error("ResponseConverter", "Request error, code: ${response.code} message: ${response.message}")
                throw ServerException(response.code, response.message ?: "Server error")
            }
            // Because data is never read here, a 200 reply with null data still counts as success.
            Result.Success(Unit)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.exception("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            Result.Error(e)
        }
    }

    /**
     * Calls through apiHolder.api(), as getUserSettings and getGlobalSetting do.
     */
    override suspend fun getLatestUserAgreement(): Result<UserAgreementInfo> {
        return try {
            val response = apiHolder.api().getLatestUserAgreement()
            if (response.code != 200) {
                Logger.error("ResponseConverter", "Request error, code: ${response.code} message: ${response.message}")
                throw ServerException(response.code, response.message ?: "Server error")
            }
            // A null agreement in a 200 reply becomes Result.Error through the !! and the catch.
            Result.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.exception("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            Result.Error(e)
        }
    }

    /**
     * Blocking and not suspend, because execute() runs the call on the current thread. The raw
     * Response is returned without a code check, so callers must check it and close the body
     * themselves. I/O exceptions propagate to the caller.
     */
    @WorkerThread
    override fun downloadFile(url: String): Response<ResponseBody> {
        return apiHolder.api().downloadFile(url).execute()
    }

    override suspend fun getUserCreditConfig(): Result<CheckInConfig> {
        return try {
            // Wraps the check-in configuration from the reply. Failures follow the same catch
            // steps as the other agreement-style calls, with no network-message mapping.
            val response = apiHolder.getUserCreditConfig()
            if (response.code != 200) {
                Logger.error("ResponseConverter", "Request error, code: ${response.code} message: ${response.message}")
                throw ServerException(response.code, response.message ?: "Server error")
            }
            Result.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.exception("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            Result.Error(e)
        }
    }

    override suspend fun openPush(key: String, open: Boolean): Result<Boolean> {
        return try {
            // The caller's key becomes the field name. For example, key "x" with open = true sends
            // x = true, so the key must match a name the server accepts.
            val response = apiHolder.openPush {
                set(key, open)
            }
            if (response.code != 200) {
                Logger.error("ResponseConverter", "Request error, code: ${response.code} message: ${response.message}")
                throw ServerException(response.code, response.message ?: "Server error")
            }
            // The Boolean returned on success is the server's data, not the open value that was
            // sent.
            Result.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.exception("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            // Report a missing connection with a readable message
            if (e is UnknownHostException) {
                Result.Error(CommunityNetException(BaseApp.getContext().getString(R.string.error_network_connection_failed)))
            } else {
                Result.Error(e)
            }
        }
    }
}
