/*
 * Declares suspend operations for fetching the user and the community user, logging in and logging
 * out; login and logout wrap their results in UiState2, imported under the name UiState.
 */
package com.dalreren.perftest

import com.dalreren.perftest.UiState2 as UiState
import androidx.fragment.app.FragmentActivity
import com.oplus.community.common.entity.UserInfo

interface CommunityUserApi {
    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(): UserInfo?

    /**
     * 获取社区用户信息
     */
    suspend fun getCommunityUserInfo(forceLogin: Boolean = false, fragmentActivity: FragmentActivity? = null): UserInfo?

    /**
     * 登录社区
     */
    suspend fun loginToCommunity(): UiState<UserInfo>

    /**
     * 注销
     */
    suspend fun logout(eid: String): UiState<Boolean>
}
