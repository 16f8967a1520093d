/*
 * Inflates a layout into a FrameLayout that starts at 1x1, either through OkLayoutInflater or
 * through LayoutInflater with the result posted back to this view. Both paths end in one callback
 * that resizes and adds the child, stores it in inflatedView, runs bindFunc, then resizes the
 * container from the child's original width and height.
 */
package com.heytap.store.base.core.async

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import tech.okcredit.layout_inflator.OkLayoutInflater

/**
 * AsyncContainer
 * OkLayoutInflater 异步加载布局视图 + android LayoutInflater 同步加载可变视图
 */
internal open class AsyncContainer(context: Context, private val bindFunc: (AsyncContainer) -> Unit) : FrameLayout(context, null, 0, 0) {

  init {
    // container 初始给一个最小的尺寸 (1, 1)，加载完成后再按子视图重新设置
    layoutParams = LayoutParams(1, 1)
  }

  private val okLayoutInflater: OkLayoutInflater by lazy {
    OkLayoutInflater(context)
  }

  var inflatedView: View? = null

  /**
   * Positive sizes stay as they are, 0 and WRAP_CONTENT become WRAP_CONTENT, and any other
   * negative value becomes MATCH_PARENT; a child height of 0 therefore makes the container wrap.
   */
  private fun getParentSize(size: Int): Int {
    return when {
      size > 0 -> size
      size == ViewGroup.LayoutParams.WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT
      size == 0 -> ViewGroup.LayoutParams.WRAP_CONTENT
      else -> ViewGroup.LayoutParams.MATCH_PARENT
    }
  }

  /**
   * Any non-positive size, WRAP_CONTENT included, becomes MATCH_PARENT, so the child fills the
   * container.
   */
  private fun getChildSize(size: Int): Int {
    return when {
      size > 0 -> size
      else -> ViewGroup.LayoutParams.MATCH_PARENT
    }
  }

  fun inflate(layoutId: Int, async: Boolean = true) {
    inflate(layoutId, async) {
      val lp = it.layoutParams
      // These are read before the params are changed below; missing params count as 0, which makes
      // the container wrap.
      val width = lp?.width ?: 0
      val height = lp?.height ?: 0

      // 子视图未指定具体尺寸时铺满 container
      lp?.apply {
        this.width = getChildSize(lp.width)
        this.height = getChildSize(lp.height)
      }

      addView(it)

      inflatedView = it

      bindFunc(this)

      // 按子视图原本的布局参数重新设置 container 的 size
      layoutParams.width = getParentSize(width)
      layoutParams.height = getParentSize(height)

      requestLayout()
    }
  }

  private fun inflate(layoutId: Int, async: Boolean, callback: (View) -> Unit) {

    if (async) {
      okLayoutInflater.inflate(layoutId, this) {
        callback.invoke(it)
      }
    } else {
      // this 用来生成子视图的 LayoutParams，如上述异步一同
      val view = LayoutInflater.from(context).inflate(layoutId, this, false)
      // Posting defers the callback, so the sync path also hands over the view after this call
      // returns.
      post {
        // LayoutInflater 并不会将 view 添加进 parent，由 callback 添加
        callback.invoke(view)
      }
    }
  }
}
