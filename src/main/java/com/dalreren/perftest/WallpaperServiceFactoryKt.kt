package com.dalreren.perftest

import com.oplus.community.wallpaper.repository.WallpaperService

fun Singleton.createWallpaperService(cls: Class<out WallpaperService>): WallpaperServiceImpl {
    // cls is not read; each call returns a new WallpaperServiceImpl.
    return WallpaperServiceImpl()
}
