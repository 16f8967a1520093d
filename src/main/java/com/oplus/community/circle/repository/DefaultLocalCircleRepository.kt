/*
 * Fetches one page of local-circle articles and turns every outcome into a UiState. The service
 * comes from ServiceFactory once per repository instance. Each call maps a 200 response to Success
 * and any other code to ErrorHandler.throwServerError. Any caught exception becomes Error, and the
 * request's page and limit are then stamped onto whichever result was built.
 */
package com.oplus.community.circle.repository

import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.CircleArticleParams as ArticleListParams
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.LocalCircleRepository
import com.dalreren.perftest.Logger
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ServiceProvider
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.common.utils.setPageInfoResult
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R

import java.net.UnknownHostException

internal class DefaultLocalCircleRepository : LocalCircleRepository {
    companion object {
        private const val TAG = "CallServer"
    }

    private val serviceProvider: ServiceProvider<LocalCircleService> =
        ServiceFactory.create(Singleton, LocalCircleService::class.java)

    override suspend fun getLocalCircleArticleList(params: ArticleListParams): UiState<PageData<CircleArticle>> {
        var res: UiState<PageData<CircleArticle>> = try {
            val call = serviceProvider.service.getLocalCircleArticleList(
                sortType = params.sortType,
                page = params.page,
                limit = params.limit
            )
            // Only code 200 counts as success. call.data!! throws on null data, and the catch
            // below turns that into an Error state.
            if (call.code == 200) {
                UiState.Success(call.data!!)
            } else {
                ErrorHandler.throwServerError(call.code, call.message)
            }
        } catch (e: Exception) {
            // ServerException is not logged here; every other exception is logged under TAG before
            // the session handlers below run.
            if (e !is ServerException) Logger.d(TAG, null, e)
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()

            // A host lookup failure is replaced by a CommunityNetException with a localized
            // connection-failed message; any other exception is passed through as it is.
            if (e is UnknownHostException) {
                val errorMsg = AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed)
                UiState.Error(CommunityNetException(errorMsg))
            } else {
                UiState.Error(e)
            }
        }
        // This runs after the try/catch, so page info is set on Error results as well as on
        // Success.
        res = res.setPageInfoResult(params.page, params.limit)
        return res
    }
}
