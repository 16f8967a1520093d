/*
 * Holds the observable text, text colour and background drawable for a loading screen. init first
 * fills all three from app resources, then, when a LoadingPageData is given, overwrites each with
 * that data's values, so passing null keeps the resource defaults in place.
 */
package com.heytap.store.base.core.vm

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableField
import com.heytap.store.base.core.R
import com.heytap.store.base.core.data.LoadingPageData
import com.heytap.store.platform.mvvm.BaseViewModel

/**
 * SDK启动加载页视图模型
 *
 */
class LoadingPageVModel : BaseViewModel() {

    /**
     * 加载页的提示文案
     */
    val loadingText = ObservableField<String>()

    /**
     * 加载也的提示文案颜色
     */
    val loadingTextColor = ObservableField<Int>()

    /**
     * 加载页背景色
     */
    val loadingBackgroundColor = ObservableField<ColorDrawable>()

    /**
     *
     * 初始化加载页
     */
    fun init(context: Context, loadingPageData: LoadingPageData?) {
        // Defaults are set before the null check, so every field holds a value even when no page
        // data is supplied.
        loadingText.set(context.resources.getString(R.string.str_app_loading))
        loadingTextColor.set(
            ResourcesCompat.getColor(
                context.resources,
                R.color.loading_text,
                null
            )
        )
        loadingBackgroundColor.set(
            ColorDrawable(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.loading_background,
                    null
                )
            )
        )
        if (loadingPageData == null) return
        loadingText.set(loadingPageData.loadingText)
        loadingTextColor.set(loadingPageData.loadingTextColor)
        // The data's plain colour int is wrapped in a new ColorDrawable to match the field's type.
        loadingBackgroundColor.set(ColorDrawable(loadingPageData.loadingBackgroundColor))
    }
}
