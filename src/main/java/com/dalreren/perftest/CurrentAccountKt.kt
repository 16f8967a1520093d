package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo

/** The account signed in on this device, or null. */
fun currentAccount(): UserInfo? = AppEnvironment.getInstance().loginUser

/** Whether [account] is this user. */
fun UserInfo.isCurrentAccount(account: UserInfo): Boolean = id == account.id
