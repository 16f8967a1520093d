/*
 * Hosts the wallpaper design screen. It reads a photo, a selected watermark and a wallpaper event
 * from the launching intent and hands them, under the same keys, as arguments to a
 * WallpaperDesignFragment in the container. Both system bars use dark styles: the status bar is
 * transparent and the navigation bar uses darkScrimColor. Up navigation logs an analytics event
 * and then goes through the back dispatcher.
 */
package com.oplus.community.wallpaper

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ActivityHelper
import com.oplus.community.wallpaper.ui.entity.WallpaperEvent
import com.oplus.community.wallpaper.ui.entity.Watermark
import com.oplus.community.wallpaper.ui.fragment.WallpaperDesignFragment
import com.oplus.community.wallpaper.ui.util.darkScrimColor
import com.oplus.microfiche.entity.ResultMedia
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WallpaperDesignActivity : Hilt_WallpaperDesignActivity() {

    private var photoItem: ResultMedia? = null
    private var selectedWatermark: Watermark? = null
    private var wallpaperInfo: WallpaperEvent? = null
    /**
     * Each style is built once per instance, and the getters return it.
     */
    private val statusBarScrimStyle: SystemBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
    private val navigationBarScrimStyle: SystemBarStyle = SystemBarStyle.dark(darkScrimColor)

    override fun getLayoutId(): Int {
        return R.layout.activity_wallpaper_design
    }

    override fun getStatusBarStyle(): SystemBarStyle {
        return statusBarScrimStyle
    }

    override fun getNavigationBarStyle(): SystemBarStyle {
        return navigationBarScrimStyle
    }

    override fun afterInitView(savedInstanceState: Bundle?) {
        // API 33 and later use the typed overload. Older releases fall back to the untyped one,
        // with the type inferred from the property. A missing extra becomes null and is passed on
        // as null.
        photoItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.run {
                getParcelableExtra(KEY_PHOTO_ITEM, ResultMedia::class.java)
            }
        } else {
            intent.run {
                getParcelableExtra(KEY_PHOTO_ITEM)
            }
        }
        selectedWatermark = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.run {
                getParcelableExtra(KEY_SELECTED_WATERMARK, Watermark::class.java)
            }
        } else {
            intent.run {
                getParcelableExtra(KEY_SELECTED_WATERMARK)
            }
        }
        wallpaperInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.run {
                getParcelableExtra(KEY_WALLPAPER_INFO, WallpaperEvent::class.java)
            }
        } else {
            intent.run {
                getParcelableExtra(KEY_WALLPAPER_INFO)
            }
        }

        // The fragment is added only on first creation. On recreation the fragment manager
        // restores it with its saved arguments, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            ActivityHelper.addFragmentOfClass(this, R.id.container, WallpaperDesignFragment::class.java, Bundle().apply {
                putParcelable(KEY_PHOTO_ITEM, photoItem)
                putParcelable(KEY_SELECTED_WATERMARK, selectedWatermark)
                putParcelable(KEY_WALLPAPER_INFO, wallpaperInfo)
            })
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The event is logged before the back press is dispatched, so the log is sent even if the
        // back handling finishes the activity.
        Analytics.invokeLogMethod("logEventQuitWallpaperAddPicClick", "button_name" to "back")
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        /**
         * These keys name both the intent extras and the fragment arguments, so senders and the
         * fragment must use the same constants.
         */
        const val KEY_PHOTO_ITEM = "key_photo_item"
        const val KEY_SELECTED_WATERMARK = "key_selected_watermark"
        const val KEY_WALLPAPER_INFO = "key_wallpaper_info"
    }
}
