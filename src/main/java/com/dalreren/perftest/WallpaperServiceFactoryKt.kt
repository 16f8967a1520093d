package com.dalreren.perftest

import com.oplus.community.wallpaper.repository.WallpaperService

fun Singleton.createWallpaperService(cls: Class<out WallpaperService>): WallpaperServiceHolder {
    // cls is not read; each call returns a new WallpaperServiceHolder.
    return WallpaperServiceHolder()
}
