/*
 * Hosts the wallpaper result screen. It reads a wallpaper result and a post argument from the
 * launching intent and passes both, under the same keys, as arguments to a WallpaperResultFragment
 * in the container. The system bar styles match the other wallpaper activities: the status bar is
 * transparent and dark, and the navigation bar uses darkScrimColor.
 */
package com.oplus.community.wallpaper

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import com.dalreren.perftest.ActivityHelper
import com.oplus.community.wallpaper.ui.entity.PostArgument
import com.oplus.community.wallpaper.ui.entity.WallpaperResult
import com.oplus.community.wallpaper.ui.fragment.WallpaperResultFragment
import com.oplus.community.wallpaper.ui.util.darkScrimColor
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WallpaperResultActivity : Hilt_WallpaperResultActivity() {

    private var wallpaperResult: WallpaperResult? = null
    private var postArgument: PostArgument? = null
    private val statusBarScrimStyle: SystemBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
    private val navigationBarScrimStyle: SystemBarStyle = SystemBarStyle.dark(darkScrimColor)
    override fun getLayoutId(): Int {
        return R.layout.activity_wallpaper_result
    }

    override fun getStatusBarStyle(): SystemBarStyle {
        return statusBarScrimStyle
    }

    override fun getNavigationBarStyle(): SystemBarStyle {
        return navigationBarScrimStyle
    }

    override fun afterInitView(savedInstanceState: Bundle?) {
        // The typed getParcelableExtra overload is used from API 33 on, and the untyped one
        // otherwise. Either one returns null when the extra is absent.
        wallpaperResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.run {
                getParcelableExtra(KEY_WALLPAPER_RESULT, WallpaperResult::class.java)
            }
        } else {
            intent.run {
                getParcelableExtra(KEY_WALLPAPER_RESULT)
            }
        }
        postArgument = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.run {
                getParcelableExtra(KEY_POST_ARGUMENT, PostArgument::class.java)
            }
        } else {
            intent.run {
                getParcelableExtra(KEY_POST_ARGUMENT)
            }
        }

        // The fragment is added only on first creation. The restored fragment keeps its own
        // arguments, so the extras read above take effect only the first time.
        if (savedInstanceState == null) {
            ActivityHelper.addFragmentOfClass(this, R.id.container, WallpaperResultFragment::class.java, Bundle().apply {
                putParcelable(KEY_WALLPAPER_RESULT, wallpaperResult)
                putParcelable(KEY_POST_ARGUMENT, postArgument)
            })
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    companion object {
        /**
         * These keys serve both as intent extra names and as fragment argument names.
         */
        const val KEY_WALLPAPER_RESULT = "key_wallpaper_result"
        const val KEY_POST_ARGUMENT = "key_post_argument"
    }
}
