package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo

/**
 * Signs the account in to the community (DefaultLoginRepository is the one the app component binds).
 */
interface LoginRepository {
    suspend fun loginToCommunity(): UiState2<UserInfo>
}
