/*
 * Adapts the global service proxy to the GlobalRepository contract, turning each remote call into
 * a ResultWrapper that callers can branch on instead of catching exceptions. Most methods follow
 * one path. They call the proxy and pass any code other than 200 to throwServerError. On success
 * they unwrap data. In the catch block they log, run the unauthorized or deactivated handlers, and
 * return an Error. Several methods also replace an UnknownHostException with a
 * CommunityNetException that holds a localized network message. The file download and both message
 * count queries skip this wrapping, so their exceptions reach the caller.
 */
package com.oplus.community.data.repository

import androidx.annotation.WorkerThread
import com.dalreren.perftest.AppEnvironment as BaseApplication
import com.dalreren.perftest.CreditConfig
import com.dalreren.perftest.UserService2 as GlobalRepository
import com.dalreren.perftest.GlobalServiceProxy
import com.dalreren.perftest.GlobalSettings
import com.dalreren.perftest.Logger
import com.dalreren.perftest.MessageCount
import com.dalreren.perftest.UiState2 as ResultWrapper
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.UserTaskDto
import com.dalreren.perftest.create
import com.dalreren.perftest.throwServerException as throwServerError
import com.oplus.community.common.entity.GlobalNoticeInfo
import com.oplus.community.common.entity.UserAgreementInfo
import com.oplus.community.common.entity.UserSettings
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.data.retrofit.GlobalService
import com.oplus.community.resources.R
import okhttp3.ResponseBody
import retrofit2.Response
import java.net.UnknownHostException

/**
 * The repository of global.
 */
class DefaultGlobalRepository : GlobalRepository {

    /**
     * Built once when the repository is created and shared by every method. Some requests are made
     * on the proxy directly and others through its api member, so a new method should use
     * whichever one declares the request.
     */
    private val service: GlobalServiceProxy = ServiceFactory.create(GlobalService::class.java)

    /**
     * Example: a body with code 200 and no list gives Success(null). A body with code 401 goes to
     * throwServerError and, if that throws, ends in the catch below.
     */
    override suspend fun getUserTaskList(): ResultWrapper<List<UserTaskDto>?> {
        return try {
            val response = service.getUserTaskList()
            // Any value other than exactly 200 counts as a failure, including other values in the
            // 2xx range such as 201.
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            // The task list is passed on without a null check
            ResultWrapper.Success(response.data)
        } catch (e: Exception) {
            // Exceptions of the ServerException type are not logged here. Everything else is
            // logged under the CallServer tag, including a network error or a NullPointerException
            // from a !! unwrap in the sibling methods.
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            // The session handlers run only for their side effects. The method still returns Error
            // afterward, so callers see the failure even when a handler has reacted to it.
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            ResultWrapper.Error(e)
        }
    }

    override suspend fun getUserCreditConfig(): ResultWrapper<CreditConfig> {
        return try {
            val response = service.getUserCreditConfig()
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            // With the !!, a 200 response without data throws a NullPointerException, which the
            // catch below turns into an Error instead of letting it escape.
            ResultWrapper.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            ResultWrapper.Error(e)
        }
    }

    override suspend fun getUserSettings(uid: Long): ResultWrapper<UserSettings> {
        return try {
            // The request goes through the api member rather than the proxy itself, with uid as
            // its only argument.
            val response = service.api.getUserSettings(uid)
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            ResultWrapper.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            // A host lookup failure is logged first because it is not a ServerException. It is
            // then replaced by a CommunityNetException that carries only the localized
            // connection-failed text, so the original exception is not kept in the Error. Methods
            // without this branch return the UnknownHostException as it is.
            if (e is UnknownHostException) {
                ResultWrapper.Error(CommunityNetException(BaseApplication.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                ResultWrapper.Error(e)
            }
        }
    }

    override suspend fun agreeBasicUserAgreement(): ResultWrapper<Long> {
        return try {
            val response = service.agreeBasicUserAgreement()
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            // Returns the server's Long data unchanged. This method and agreeUserAgreement differ
            // only in the proxy call they make.
            ResultWrapper.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            ResultWrapper.Error(e)
        }
    }

    override suspend fun agreeUserAgreement(): ResultWrapper<Long> {
        return try {
            val response = service.agreeUserAgreement()
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            ResultWrapper.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            ResultWrapper.Error(e)
        }
    }

    override suspend fun undoAgreeUserAgreement(): ResultWrapper<Unit> {
        return try {
            val response = service.undoAgreeUserAgreement()
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            // Any data in the body is ignored, so success here means only that the code was 200.
            ResultWrapper.Success(Unit)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            ResultWrapper.Error(e)
        }
    }

    /**
     * A 200 response with no agreement becomes an Error through the !! unwrap, not a Success with
     * empty content.
     */
    override suspend fun getLatestUserAgreement(): ResultWrapper<UserAgreementInfo> {
        return try {
            val response = service.api.getLatestUserAgreement()
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            ResultWrapper.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            ResultWrapper.Error(e)
        }
    }

    /**
     * An empty list from the server is a valid Success. Only a null list becomes an Error.
     */
    override suspend fun getGlobalNotices(): ResultWrapper<List<GlobalNoticeInfo>> {
        return try {
            val response = service.api.getGlobalNotices()
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            ResultWrapper.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            ResultWrapper.Error(e)
        }
    }

    override suspend fun getGlobalSetting(): ResultWrapper<GlobalSettings> {
        return try {
            val response = service.api.getGlobalSetting()
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            ResultWrapper.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            if (e is UnknownHostException) {
                ResultWrapper.Error(CommunityNetException(BaseApplication.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                ResultWrapper.Error(e)
            }
        }
    }

    /**
     * The Boolean is the server's data field passed back as is. It is not compared with any local
     * state.
     */
    override suspend fun reminderForCheckIn(): ResultWrapper<Boolean> {
        return try {
            val response = service.api.reminderForCheckIn()
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            ResultWrapper.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            if (e is UnknownHostException) {
                ResultWrapper.Error(CommunityNetException(BaseApplication.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                ResultWrapper.Error(e)
            }
        }
    }

    /**
     * Handles errors the same way as reminderForCheckIn, so a 200 response whose data is null
     * still ends as an Error.
     */
    override suspend fun cancelReminderForCheckIn(): ResultWrapper<Boolean> {
        return try {
            val response = service.api.cancelReminderForCheckIn()
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            ResultWrapper.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            if (e is UnknownHostException) {
                ResultWrapper.Error(CommunityNetException(BaseApplication.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                ResultWrapper.Error(e)
            }
        }
    }

    override suspend fun queryUserCountryCode(): ResultWrapper<Boolean> {
        return try {
            val response = service.queryUserCountryCode()
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            ResultWrapper.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            if (e is UnknownHostException) {
                ResultWrapper.Error(CommunityNetException(BaseApplication.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                ResultWrapper.Error(e)
            }
        }
    }

    override suspend fun logout(eid: String): ResultWrapper<Boolean> {
        return try {
            // The request is built by the lambda with a single string field named eid, holding the
            // caller's value.
            val response = service.logout {
                addString("eid", eid)
            }
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            ResultWrapper.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            if (e is UnknownHostException) {
                ResultWrapper.Error(CommunityNetException(BaseApplication.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                ResultWrapper.Error(e)
            }
        }
    }

    override suspend fun openPush(key: String, open: Boolean): ResultWrapper<Boolean> {
        return try {
            val response = service.openPush {
                // The field name is whatever key the caller passes, so openPush("k", false) sends
                // one boolean field, k = false. Each call changes exactly one switch.
                addBoolean(key, open)
            }
            if (response.code != 200) {
                throwServerError(response.code, response.message)
            }
            ResultWrapper.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            if (e is UnknownHostException) {
                ResultWrapper.Error(CommunityNetException(BaseApplication.getInstance().getNormalString(R.string.error_network_connection_failed)))
            } else {
                ResultWrapper.Error(e)
            }
        }
    }

    /**
     * Runs the request synchronously with execute(), which blocks the calling thread, so it must
     * stay off the main thread. Nothing is caught here. Network failures surface as IOException
     * from execute, while HTTP error statuses come back inside the Response. The caller owns the
     * ResponseBody and must close it.
     */
    @WorkerThread
    override fun downloadFile(url: String): Response<ResponseBody> = service.api.downloadFile(url).execute()

    /**
     * Unlike the wrapped methods, this neither checks the code field nor catches anything.
     * Failures propagate to the caller, and a non-200 body still returns its data, which may be
     * null.
     */
    override suspend fun getNewMessageCount(normalOffsetId: Long?, systemOffsetId: Long?, officialOffsetId: Long?): MessageCount? {
        return service.getNewMessageCount {
            // Each offset is added only when it is non-null. With normalOffsetId = 5 and the other
            // two null, the request carries only normalMessageOffset = 5.
            normalOffsetId?.let { addLong("normalMessageOffset", it) }
            systemOffsetId?.let { addLong("systemMessageOffset", it) }
            officialOffsetId?.let { addLong("officialMessageOffset", it) }
        }.data
    }

    /**
     * This overload sends no offsets and uses a separate proxy call without a builder. Like the
     * overload above, it does no code check and no error handling.
     */
    override suspend fun getNewMessageCount(): MessageCount? = service.getNewMessageCount().data
}
