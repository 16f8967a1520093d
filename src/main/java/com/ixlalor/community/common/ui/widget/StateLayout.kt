/*
 * Wraps a data-bound layout of empty, retry, loading and login views whose display follows the
 * binding's state variable, and keeps other direct children in stateViews. readAttributes runs
 * before initViews, so the configured content visibility is known before the first state is
 * applied. setState writes the state to the binding and shows the tracked children only for state
 * 4; in any other state they get contentViewsInvisible. The remaining setters attach click
 * handlers or adjust the empty view.
 */
package com.ixlalor.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ixlalor.community.common.ui.R
import com.dalreren.perftest.StateLayoutBinding
import utils.StringUtils

class StateLayout : FrameLayout {

    private lateinit var mBinding: StateLayoutBinding

    /**
     * 默认内容布局是否可见
     */
    @Suppress("MemberVisibilityCanPrivate")
    internal companion object {
        /**
         * Used when the contentViewsInvisible attribute is absent, and as the field's initial
         * value.
         */
        const val DEFAULT_CONTENT_VISIBILITY = View.GONE
    }

    /**
     * 当前状态
     */
    private var state: Int = -1

    /**
     * 自定义内容布局是否可见
     */
    private var contentViewsInvisible = DEFAULT_CONTENT_VISIBILITY

    /**
     * 空布局
     */
    private lateinit var mEmptyView: TextView

    /**
     * 失败布局
     */
    private lateinit var mErrorView: View

    /**
     * 加载布局
     */
    private lateinit var loadingView: View

    /**
     * 登录布局
     */
    private lateinit var mLoginView: View

    /**
     * 自定义内容布局
     */
    private val stateViews = mutableListOf<View>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs = attrs)
        initViews(context)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.StateLayout).apply {
            contentViewsInvisible = getInt(R.styleable.StateLayout_contentViewsInvisible, DEFAULT_CONTENT_VISIBILITY)
            recycle()
        }
    }

    private fun initViews(context: Context) {
        // Inflating with attachToRoot true routes the bound layout through the addView override
        // below while state is still -1.
        mBinding = StateLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        mEmptyView = findViewById(R.id.empty_view)
        mErrorView = findViewById(R.id.retry_view)
        loadingView = findViewById(R.id.loading_view)
        // mLoginView is the tv_go_login view from the bound layout.
        mLoginView = findViewById(R.id.tv_go_login)

        // state starts at -1, so the early return in setState does not skip this first call.
        setState(2)
    }

    /**
     * Children that do not match the built-in ids are tracked so later setState calls can toggle
     * them; outside state 4 they get the configured visibility as soon as they are added.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)

        // 内置布局则不作为状态内容布局
        if (child != null && child.id != R.id.empty_view && child.id != R.id.failed_layout && child.id != R.id.loading_view) {
            stateViews.add(child)
            // 状态不为4时按配置设置自定义内容布局的可见性
            if (state != 4) {
                child.visibility = contentViewsInvisible
            }
        }
    }

    /**
     * Sets only the top margin, converted with StringUtils.dp2px; the change shows on the next
     * layout pass.
     */
    fun setEmptyPosition(dp: Float) {
        (mEmptyView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            0,
            StringUtils.dp2px(context, dp),
            0,
            0
        )
    }

    /**
     * 设置界面状态
     *
     * @param state
     */
    fun setState(state: Int) {
        // Repeating the current state does nothing, so tracked children keep any visibility set on
        // them elsewhere.
        if (state == this.state) {
            return
        }

        this.state = state

        mBinding.state = state

        if (state == 4) {
            stateViews.forEach { it.visibility = VISIBLE }
        } else {
            stateViews.forEach { it.visibility = contentViewsInvisible }
        }
    }

    /**
     * 设置内容布局是否可见
     *
     * @param visibility
     */
    fun setContentViewsInvisible(visibility: Int) {
        // Only stored; children already tracked change on the next setState to a different state,
        // and new children get it when added.
        contentViewsInvisible = visibility
    }

    /**
     * 设置数据为空时的点击事件
     *
     * @param block
     */
    fun setEmptyRetry(block: () -> Unit) {
        mEmptyView.setOnClickListener { block() }
    }

    /**
     * 设置数据为空时的文案
     *
     * @param content
     */
    fun setEmptyText(content: String) {
        findViewById<TextView>(R.id.empty_view).text = content
    }

    /**
     * 设置加载失败时的点击事件
     *
     * @param block
     */
    fun setErrorRetry(block: () -> Unit) {
        mErrorView.setOnClickListener { block() }
    }

    /**
     * 设置登录点击事件
     *
     * @param block
     */
    fun setLoginIn(block: () -> Unit) {
        mLoginView.setOnClickListener { block() }
    }


}
