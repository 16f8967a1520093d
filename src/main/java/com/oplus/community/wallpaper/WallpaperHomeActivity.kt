package com.oplus.community.wallpaper

import android.graphics.Color
import android.os.Bundle
import com.dalreren.perftest.ead
import com.dalreren.perftest.rt4
import com.oplus.community.wallpaper.ui.fragment.WallpaperHomeFragment
import com.oplus.community.wallpaper.ui.util.getDarkScrimColor
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WallpaperHomeActivity : BaseTabVmActivity() {

    private val statusBarScrimStyle: ead = ead.e.g(Color.TRANSPARENT)
    private val navigationBarScrimStyle: ead = ead.e.g(getDarkScrimColor())

    override fun getLayoutId(): Int {
        return R.layout.activity_wallpaper_home
    }

    override fun getStatusBarStyle(): ead {
        return statusBarScrimStyle
    }

    override fun getNavigationBarStyle(): ead {
        return navigationBarScrimStyle
    }

    override fun afterInitView(savedInstanceState: Bundle?) {
        // Only the first creation adds the fragment; after recreation the restored one is kept,
        // avoiding duplicates.
        if (savedInstanceState == null) {
            rt4.L(this, R.id.container, WallpaperHomeFragment())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Uses the back dispatcher so fragment back callbacks handle the up button like system
        // back.
        onBackPressedDispatcher.h()
        return true
    }
}
