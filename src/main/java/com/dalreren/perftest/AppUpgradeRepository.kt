/*
 * Runs the update check by forwarding to an AppUpgadeService, which is built once per repository
 * from NetworkClient's client through createService.
 */
package com.dalreren.perftest

import com.oplus.community.appupgrade.entity.VersionInfo
import com.oplus.community.appupgrade.repository.AppUpgadeService

class AppUpgradeRepository : DependencyHolder {

    val appUpgradeService: AppUpgadeService =
        createService(NetworkClient.getClient(), AppUpgadeService::class.java)

    suspend fun checkForUpdates(): ApiResult<VersionInfo> {
        return appUpgradeService.checkForUpdates()
    }
}
