/*
 * Sends medal requests (equip, receive, series details, group info, paged lists) to a remote
 * service and turns each response into a UiState for callers. Four methods follow one pattern.
 * Each fetches through the shared service provider and passes any non-200 code to ErrorHandler. It
 * then wraps the payload in Success, or logs the exception, runs account handling and returns
 * Error. The paging method instead runs on the IO dispatcher and lets failures reach its caller.
 */
package com.oplus.reward.repository

import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.Logger
import com.dalreren.perftest.MedalRequest as MedalBody
import com.dalreren.perftest.MedalGroups
import com.dalreren.perftest.MedalRepository
import com.dalreren.perftest.MedalSeriesItem
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.ServiceProvider
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.resources.R
import com.dalreren.perftest.MedalPagingData
import kotlinx.coroutines.withContext
import java.net.UnknownHostException

class DefaultMedalRepository : MedalRepository {

    /**
     * Each repository instance gets one provider, and every method calls get() on it per request
     * rather than keeping the service in a field.
     */
    private val medalService: ServiceProvider<MedalService> =
        ServiceFactory.create(
            Singleton,
            MedalService::class.java,
        )

    override suspend fun equipMedal(medalBody: MedalBody): UiState<Boolean> {
        return try {
            // 调用佩戴勋章接口
            val result = medalService.get().equipMedal(medalBody)
            // Any code other than 200 goes to ErrorHandler. If that call returns instead of
            // throwing, execution still reaches the `!!` below, which throws NullPointerException
            // on a null payload, and the catch turns that into Error.
            if (result.code != 200) {
                ErrorHandler.handleServerError(result.code, result.message)
            }

            // 返回结果
            UiState.Success(result.data!!)
        } catch (e: Exception) {
            // 捕获异常，记录错误日志
            if (e !is ServerException) {
                // ServerException is left out of this log, so only transport, parsing and other
                // non-server failures are logged here.
                Logger.d("CallServer", null, e)
            }
            // The two account checks are separate ifs, and after either handler runs the same
            // exception still ends up in the returned Error.
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }

            // A failed host lookup is swapped for a CommunityNetException carrying the localized
            // network-failure string, so the UI gets a readable message rather than the raw host
            // error.
            if (e is UnknownHostException) {
                val defaultMessage = AccountManager2.instance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(CommunityNetException(defaultMessage))
            }

            // 返回错误结果
            UiState.Error(e)
        }
    }

    /**
     * This follows the same flow as equipMedal, for a series id and an optional user id; a null
     * userId is passed to the service unchanged.
     */
    override suspend fun getMedalDetailsDTO(
        id: String,
        userId: Long?
    ): UiState<List<MedalSeriesItem>> {
        return try {
            // 获取勋章详情接口
            val result = medalService.get().getMedalDetailsDTO(id, userId)
            if (result.code != 200) {
                ErrorHandler.handleServerError(result.code, result.message)
            }

            // 返回结果
            UiState.Success(result.data!!)
        } catch (e: Exception) {
            // 捕获异常，记录错误日志
            if (e !is ServerException) {
                Logger.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }

            if (e is UnknownHostException) {
                val defaultMessage = AccountManager2.instance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(CommunityNetException(defaultMessage))
            }

            // 返回错误结果
            UiState.Error(e)
        }
    }

    override suspend fun getMedalGroupsInfo(userId: Long?): UiState<MedalGroups> {
        return try {
            // 调用勋章组信息接口
            val result = medalService.get().getMedalGroupsInfo(userId)
            if (result.code != 200) {
                ErrorHandler.handleServerError(result.code, result.message)
            }
            // 返回结果
            UiState.Success(result.data!!)

        } catch (e: Exception) {
            // Unlike the other three calls, this catch has no UnknownHostException branch, so a
            // lookup failure comes back as Error holding that exception itself.
            if (e !is ServerException) {
                Logger.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }

            // 返回错误结果
            UiState.Error(e)
        }
    }

    override suspend fun getMedalPagingData(
        uid: Long,
        type: Int,
        page: Int,
        limit: Int
    ): MedalPagingData {
        // There is no try/catch here, so network errors reach the caller. A null or differently
        // typed data field fails the cast and also throws. The call runs on
        // DispatcherProvider.io(), while the other methods stay on the caller's context.
        return withContext(DispatcherProvider.io()) {
            medalService.get().getMedalPagingData(uid, type, page, limit).data as MedalPagingData
        }
    }


    /**
     * This handles the receive endpoint exactly as equipMedal does, including the network-failure
     * mapping.
     */
    override suspend fun receiveMedal(medalBody: MedalBody): UiState<Boolean> {
        return try {
            // 调用领取勋章接口
            val result = medalService.get().receiveMedal(medalBody)
            if (result.code != 200) {
                ErrorHandler.handleServerError(result.code, result.message)
            }

            // 返回结果
            UiState.Success(result.data!!)
        } catch (e: Exception) {
            // 捕获异常，记录错误日志
            if (e !is ServerException) {
                Logger.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }

            if (e is UnknownHostException) {
                val defaultMessage = AccountManager2.instance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(CommunityNetException(defaultMessage))
            }

            // 返回错误结果
            UiState.Error(e)
        }
    }
}
