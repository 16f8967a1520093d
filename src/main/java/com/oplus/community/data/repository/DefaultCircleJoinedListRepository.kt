package com.oplus.community.data.repository

import com.oplus.community.common.BaseApp
import com.dalreren.perftest.CircleJoinedListRepository
import com.dalreren.perftest.CircleParams
import com.dalreren.perftest.UiState2 as NetResult
import com.dalreren.perftest.NetworkClient
import com.dalreren.perftest.RequestBodyBuilder
import com.dalreren.perftest.createServiceProxy
import com.dalreren.perftest.e
import com.dalreren.perftest.throwServerException
import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.data.retrofit.CircleJoinedListService
import com.oplus.community.resources.R

import java.net.UnknownHostException

/**
 * 圈子列表 Repository 实现类
 */
class DefaultCircleJoinedListRepository : CircleJoinedListRepository {

    private val serviceProxy = createServiceProxy(NetworkClient, CircleJoinedListService::class.java)

    override suspend fun getCircleJoinedList(
        circleParams: CircleParams
    ): NetResult<List<CircleInfoDTO>> {
        return try {
            val response = serviceProxy.service.getCircleJoinedList(circleParams.type)
            val data = response.data
            // The items are adjusted before the code check, so they are changed even when the
            // response then fails; with null data nothing is changed.
            data?.forEach {
                // Marks only the entry whose id equals circleParams.circleId as checked and clears
                // the flag on every other entry, so at most one item ends up selected.
                it.checked = it.id == circleParams.circleId

                // An id of -1 marks an entry that switches into profile mode using
                // circleParams.statusNum instead of behaving as a normal circle.
                if (it.id == -1L) {
                    it.enterProfileMode(circleParams.statusNum)
                }
            }
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            // A 200 code with null data throws NullPointerException here, which the catch below
            // logs and returns as NetResult.Error rather than letting it escape.
            NetResult.Success(response.data!!)
        } catch (e: Exception) {
            // ServerException is not logged because it comes from the code check above; every
            // other exception, including the null data case, is logged under "CallServer".
            if (e !is ServerException) {
                "CallServer".e(null, e)
            }
            // Unauthorized and deactivated errors run their global handlers first and are still
            // returned as NetResult.Error to the caller.
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            // A host lookup failure is replaced by a CommunityNetException with the localized
            // connection failure text, so callers get a readable message instead of the raw
            // exception.
            if (e is UnknownHostException) {
                val envException =
                    CommunityNetException(BaseApp.getInstance().getNormalString(R.string.error_network_connection_failed))
                NetResult.Error(envException)
            } else {
                NetResult.Error(e)
            }
        }
    }

    override suspend fun getCircleRecommendList(
        circleParams: CircleParams
    ): NetResult<List<CircleInfoDTO>> {
        return try {
            val response = serviceProxy.service.getCircleRecommendList(circleParams.type)
            // Every recommended circle is put into edit mode before the code check, in the same
            // way as the joined list.
            response.data?.forEach { it.setEditMode() }
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            NetResult.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                "CallServer".e(null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            if (e is UnknownHostException) {
                val envException =
                    CommunityNetException(BaseApp.getInstance().getNormalString(R.string.error_network_connection_failed))
                NetResult.Error(envException)
            } else {
                NetResult.Error(e)
            }
        }
    }

    /**
     * ids is sent as given, so its order is the order the server receives.
     */
    override suspend fun setCircleJoinedListSort(ids: List<Long>): NetResult<Boolean> {
        return try {
            val response = serviceProxy.service.setCircleJoinedListSort(ids)
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            NetResult.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                "CallServer".e(null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            if (e is UnknownHostException) {
                val envException =
                    CommunityNetException(BaseApp.getInstance().getNormalString(R.string.error_network_connection_failed))
                NetResult.Error(envException)
            } else {
                NetResult.Error(e)
            }
        }
    }

    override suspend fun requestToJoinCircle(
        circleId: Long,
        reason: String?
    ): NetResult<Boolean> {
        return try {
            // The body is built by fillJoinCircleRequest, so the request carries the id and, only
            // when present, the reason.
            val response = serviceProxy.requestWithBody { fillJoinCircleRequest(circleId, reason, this) }
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            NetResult.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                "CallServer".e(null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            // Unlike the other calls, a host lookup failure here is returned as the raw exception
            // without the localized message.
            NetResult.Error(e)
        }
    }

    override suspend fun getCircleCategoryList(type: Int): NetResult<List<CircleCategoryDTO>> {
        return try {
            val response = serviceProxy.service.getCircleCategoryList(type)
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            NetResult.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                "CallServer".e(null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            if (e is UserDeactivatedException) {
                handleDeactivated(e)
            }
            if (e is UnknownHostException) {
                val envException =
                    CommunityNetException(BaseApp.getInstance().getNormalString(R.string.error_network_connection_failed))
                NetResult.Error(envException)
            } else {
                NetResult.Error(e)
            }
        }
    }

    private fun fillJoinCircleRequest(
        id: Long,
        reason: String?,
        request: RequestBodyBuilder
    ) {
        request.putLong("id", id)
        // A null reason leaves applyReason out of the body entirely rather than sending it empty;
        // an empty string is still sent.
        reason?.let { request.putString("applyReason", it) }
    }
}
