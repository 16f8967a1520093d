package com.dalreren.perftest

import com.oplus.community.account.repository.AccountDeactivationService

/**
 * The cls argument is ignored, and every call returns a new instance.
 */
fun Singleton.createViewModel(cls: Class<out AccountDeactivationService>): AccountDeactivationServiceImpl {
    return AccountDeactivationServiceImpl()
}
