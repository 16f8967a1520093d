package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo

/**
 * What a profile screen shows at the top: the user and the medals they received lately.
 */
data class ProfileInfo(
    val userInfo: UserInfo? = null,
    val userMedals: UserMedals? = null
)
