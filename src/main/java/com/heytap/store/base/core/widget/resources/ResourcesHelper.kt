package com.heytap.store.base.core.widget.resources

import android.app.Application
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.heytap.store.platform.tools.ContextGetterUtils

/**
 * The app's resources in the store's language (LanguageHelper), which may not be the system's.
 */
object ResourcesHelper {

    private var application: Application? = null

    @JvmStatic
    fun initialize(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun getAppResources(): Resources {
        val app = application ?: ContextGetterUtils.getApp()
        return app.createConfigurationContext(LanguageHelper.localizedConfiguration(app)).resources
    }

    @JvmStatic
    fun getAppString(@StringRes stringRes: Int): String = getAppResources().getString(stringRes)

    @JvmStatic
    fun getAppString(@StringRes stringRes: Int, vararg formatArgs: Any): String =
        getAppResources().getString(stringRes, *formatArgs)

    @JvmStatic
    fun getAppStringArray(@ArrayRes arrayResId: Int): Array<String> = getAppResources().getStringArray(arrayResId)

    @JvmStatic
    fun getAppColor(@ColorRes colorResId: Int): Int = ResourcesCompat.getColor(getAppResources(), colorResId, null)

    @JvmStatic
    fun getAppDrawable(@DrawableRes drawableResId: Int): Drawable =
        ResourcesCompat.getDrawable(getAppResources(), drawableResId, null)!!

    @JvmStatic
    fun getAppDimension(@DimenRes dimenResId: Int): Float = getAppResources().getDimension(dimenResId)

    @JvmStatic
    fun getAppDimensionPixelOffset(@DimenRes dimenResId: Int): Int = getAppResources().getDimensionPixelOffset(dimenResId)

    @JvmStatic
    fun getAppDimensionPixelSize(@DimenRes dimenResId: Int): Int = getAppResources().getDimensionPixelSize(dimenResId)

    /** The resource's name with its type, e.g. "drawable/ic_flag". */
    @JvmStatic
    fun getAppResourcesPath(@IdRes resourcesId: Int): String {
        val resources = getAppResources()
        return resources.getResourceTypeName(resourcesId) + "/" + resources.getResourceEntryName(resourcesId)
    }
}
