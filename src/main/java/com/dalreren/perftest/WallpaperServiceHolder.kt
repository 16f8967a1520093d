/*
 * Resolves a WallpaperService through DiResolver, using ServiceManager's creator, each time an
 * instance is constructed, and exposes it as assetService.
 */
package com.dalreren.perftest

import com.oplus.community.wallpaper.repository.WallpaperService

class WallpaperServiceHolder: UpgradeApi {
    val assetService = DiResolver.resolve<WallpaperService>(
        creator = ServiceManager.serviceCreator,
        cls = WallpaperService::class.java
    )
}
