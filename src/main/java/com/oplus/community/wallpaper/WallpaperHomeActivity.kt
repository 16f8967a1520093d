/*
 * Hosts the wallpaper home screen by placing a WallpaperHomeFragment in its container, with a
 * transparent dark status bar and a darkScrimColor navigation bar.
 */
package com.oplus.community.wallpaper

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import com.dalreren.perftest.ActivityHelper
import com.oplus.community.wallpaper.ui.fragment.WallpaperHomeFragment
import com.oplus.community.wallpaper.ui.util.darkScrimColor
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WallpaperHomeActivity : Hilt_WallpaperHomeActivity() {

    private val statusBarScrimStyle: SystemBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
    private val navigationBarScrimStyle: SystemBarStyle = SystemBarStyle.dark(darkScrimColor)

    override fun getLayoutId(): Int {
        return R.layout.activity_wallpaper_home
    }

    override fun getStatusBarStyle(): SystemBarStyle {
        return statusBarScrimStyle
    }

    override fun getNavigationBarStyle(): SystemBarStyle {
        return navigationBarScrimStyle
    }

    override fun afterInitView(savedInstanceState: Bundle?) {
        // The fragment is placed only on first creation, because after recreation the fragment
        // manager restores the existing one.
        if (savedInstanceState == null) {
            ActivityHelper.replaceFragment(this, R.id.container, WallpaperHomeFragment())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is routed through the back dispatcher, so any registered back callbacks
        // handle it the same way as the system back.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
