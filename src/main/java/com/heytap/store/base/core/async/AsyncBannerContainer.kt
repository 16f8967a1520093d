/*
 * A full-size FrameLayout that inflates a layout through OkLayoutInflater, adds the result as its
 * child, records it in inflatedView and then calls bindFunc, so adapters bind only once the view
 * exists.
 */
package com.heytap.store.base.core.async

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import tech.okcredit.layout_inflator.OkLayoutInflater

/**
 * 异步加载布局的Banner容器
 */
class AsyncBannerContainer(context: Context, private val bindFunc: (AsyncBannerContainer) -> Unit) :
    FrameLayout(context, null, 0, 0) {

    private val okLayoutInflater by lazy { OkLayoutInflater(context) }

    init {
        layoutParams = FrameLayout.LayoutParams(-1, -1)
    }

    var inflatedView: View? = null

    fun inflate(@LayoutRes layoutId: Int) {
        okLayoutInflater.inflate(layoutId, this) {
            val params = it.layoutParams
            // Negative sizes such as WRAP_CONTENT (-2) become MATCH_PARENT (-1), so the child
            // fills the container.
            if ((params?.width ?: 0) < 0) {
                params?.width = -1
            }
            if ((params?.height ?: 0) < 0) {
                params?.height = -1
            }
            addView(it, params)
            this.inflatedView = it
            bindFunc(this)
        }
    }

}
