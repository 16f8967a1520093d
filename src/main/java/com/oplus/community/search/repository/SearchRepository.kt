package com.oplus.community.search.repository

import result.NetResult
import com.oplus.community.common.CommonEnv
import com.oplus.community.common.entity.Page
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.resources.R
import com.dalreren.perftest.MightBeInterested
import com.dalreren.perftest.Logger
import java.net.UnknownHostException

/**
 * Repository for a searchable entity type E; supplies a shared default for the "might be
 * interested" query.
 */
internal interface SearchRepository<E> {
    val searchService: SearchService
    suspend fun queryMightBeInterested(keyword: String): NetResult<MightBeInterested> {
        return try {
            val response = searchService.api.queryUserMightBeInterested(keyword)
            // Any non-200 code is turned into a ServerException so it flows through the same catch
            // path as transport errors.
            if (response.code != 200) {
                Logger.warn("ResponseConverter", "Request error, code: ${response.code} message: ${response.message}")
                throw ServerException(response.code, response.message ?: "Server error")
            }
            NetResult.Success(response.body!!)
        } catch (e: Exception) {
            // ServerException was already logged as a warning above, so it is not logged again as
            // an error.
            if (e !is ServerException) {
                Logger.error("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                handleUnauthorized(e)
            }
            when (e) {
                is UnknownHostException -> {
                    val errorMsg = CommonEnv.instance.getNormalString(R.string.error_network_connection_failed)
                    NetResult.Error(CommunityNetException(errorMsg))
                }

                else -> {
                    NetResult.Error(e)
                }
            }
        }
    }
    suspend fun getPagingData(keyword: String, pageNumber: Int): NetResult<Page<E>>
}
