/*
 * Sets up app-wide resource access and image loading at application start, then serves resource
 * lookups for the rest of the program. initialize first passes the application to ResourcesHelper
 * and then installs a global ImageLoader backed by a Coil engine built from that application.
 * Every ResourcesDelegate getter forwards its resource id and arguments unchanged to the matching
 * app-level getter of the same ResourcesHelper object and returns its result as is. The companion
 * object acts as the creator that builds instances of this initializer.
 */
package com.dalreren.perftest

import android.app.Application
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.heytap.store.base.core.initializer.ApplicationInitializer
import com.heytap.store.base.core.initializer.ApplicationInitializerCreator
import com.heytap.store.base.core.widget.ImageLoader
import com.heytap.store.base.core.widget.resources.CoilImageEngine
import com.heytap.store.platform.tools.ResourcesDelegate
import com.heytap.store.base.core.widget.resources.ResourcesHelper

class AppResourcesInitializer : ApplicationInitializer, ResourcesDelegate {
    /**
     * Refers to the ResourcesHelper singleton itself, so the getters below reach the same object
     * that initialize configures through its name.
     */
    private val resourcesHelper: ResourcesHelper = ResourcesHelper

    /**
     * Initialize [ImageLoader].
     */
    private fun initImageLoader(application: Application) {
        // Turns on the engine's GIF and SVG options before wrapping it in an ImageLoader.Builder
        // and installing it globally.
        ImageLoader.init(
            ImageLoader.Builder(
                CoilImageEngine.Builder(application)
                    .supportGif(true)
                    .supportSvg(true)
                    .build()
            )
        )
    }

    override fun initialize(application: Application) {
        ResourcesHelper.initialize(application)

        // Called after ResourcesHelper.initialize, so both are configured from the same
        // Application in this fixed order.
        initImageLoader(application)
    }

    override fun getColor(@ColorRes colorResId: Int): Int {
        return resourcesHelper.getAppColor(colorResId)
    }

    override fun getDimension(@DimenRes dimenResId: Int): Float {
        return resourcesHelper.getAppDimension(dimenResId)
    }

    override fun getDimensionPixelOffset(@DimenRes dimenResId: Int): Int {
        return resourcesHelper.getAppDimensionPixelOffset(dimenResId)
    }

    override fun getDimensionPixelSize(@DimenRes dimenResId: Int): Int {
        return resourcesHelper.getAppDimensionPixelSize(dimenResId)
    }

    override fun getDrawable(@DrawableRes drawableResId: Int): Drawable {
        return resourcesHelper.getAppDrawable(drawableResId)
    }

    override fun getResources(): Resources {
        return resourcesHelper.getAppResources()
    }

    override fun getResourcesPath(@IdRes resourcesId: Int): String {
        return resourcesHelper.getAppResourcesPath(resourcesId)
    }

    override fun getString(@StringRes stringRes: Int): String {
        return resourcesHelper.getAppString(stringRes)
    }

    override fun getString(@StringRes stringRes: Int, vararg formatArgs: Any): String {
        // The spread operator passes formatArgs on as separate arguments; without it the whole
        // array would be handed over as one single argument.
        return resourcesHelper.getAppString(stringRes, *formatArgs)
    }

    override fun getStringArray(@ArrayRes arrayResId: Int): Array<String> {
        return resourcesHelper.getAppStringArray(arrayResId)
    }

    companion object : ApplicationInitializerCreator<AppResourcesInitializer> {
        /**
         * The parameter map is ignored, and each call returns a new AppResourcesInitializer.
         */
        override fun createInitializer(parameter: Map<String, Any?>): AppResourcesInitializer {
            return AppResourcesInitializer()
        }
    }
}
