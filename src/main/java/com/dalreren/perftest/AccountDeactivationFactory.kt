package com.dalreren.perftest

import com.oplus.community.account.repository.AccountDeactivationService

/**
 * Every call returns a new proxy of the service [cls].
 */
fun Singleton.createViewModel(cls: Class<out AccountDeactivationService>): AccountDeactivationServiceProxy {
    return AccountDeactivationServiceProxy(cls)
}
