package com.dalreren.perftest

import com.oplus.community.account.AccountService
import com.oplus.community.account.op.OnePlusAccountService

/**
 * The provider of [AccountService] that the route table calls when TheRouter is asked for one
 * (TheRouter's @ServiceProvider function): the account service of the OnePlus account.
 */
object AccountServiceFactory {
    @JvmStatic
    fun create(): AccountService = OnePlusAccountService()
}
