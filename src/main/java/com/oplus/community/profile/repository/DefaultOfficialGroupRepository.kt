package com.oplus.community.profile.repository

import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.OfficialCommunityRepository
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.ServiceProvider
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.profile.entity.OfficialGroupInfoDTO
import com.oplus.community.resources.R
import java.net.UnknownHostException

/**
 * Loads the official groups through [OfficialGroupInfoService]; every failure comes back as an
 * Error state, never as a throw.
 */
class DefaultOfficialGroupRepository : OfficialCommunityRepository {
    private val serviceProvider: ServiceProvider<OfficialGroupInfoService> =
        ServiceFactory.create(Singleton, OfficialGroupInfoService::class.java)

    override suspend fun queryOfficialCommunityList(): UiState2<List<OfficialGroupInfoDTO>> = try {
        val response = serviceProvider.service.queryOfficialCommunityList()
        if (response.code != 200) {
            ErrorHandler.throwServerError(response.code, response.message)
        }
        UiState2.Success(response.data.orEmpty())
    } catch (e: Exception) {
        // Server errors carry their own code and message, so only other failures are logged.
        if (e !is ServerException) {
            Logger2.d("CallServer", null, e)
        }
        if (e is UnauthorizedException) {
            e.handleUnauthorized()
        }
        if (e is UserDeactivatedException) {
            e.handleDeactivated()
        }
        if (e is UnknownHostException) {
            UiState2.Error(
                CommunityNetException(AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed))
            )
        } else {
            UiState2.Error(e)
        }
    }
}
