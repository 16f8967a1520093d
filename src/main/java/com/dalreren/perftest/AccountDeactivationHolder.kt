/*
 * Exposes one AccountDeactivationService, created by the shared service creator when each holder
 * is constructed.
 */
package com.dalreren.perftest

import com.oplus.community.account.repository.AccountDeactivationService

/**
 * Holder for the account deactivation service.
 */
public class AccountDeactivationHolder : DependencyHolder {
    public val accountDeactivationService: AccountDeactivationService =
        ServiceManager
            .serviceCreator
            .createService(AccountDeactivationService::class.java)
}
