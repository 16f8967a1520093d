/*
 * Wraps screen content in a FrameLayout that also inflates a state binding holding the empty,
 * retry, loading, login and no-network views. setState hands the state number to the binding.
 * Content children are shown only in state 4, and in every other state they take the configured
 * contentViewsVisibility. Children are sorted into content as they are added, by excluding a fixed
 * set of state view ids.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.dalreren.perftest.LoadingStateBaseBinding
import com.oplus.community.common.ui.R
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.resources.R.string

class StateLayout : FrameLayout {
    private lateinit var mBinding: LoadingStateBaseBinding

    private lateinit var mEmptyView: TextView
    private lateinit var mErrorView: View
    private lateinit var loadingView: View
    private lateinit var mLoginView: View
    private lateinit var noNetworkView: View

    // Views added from the layout, fully visible only in state 4
    private val contentViews = mutableListOf<View>()

    /**
     * Starts at -1 so the setState(2) in initViews is not skipped by the equality check.
     */
    private var state = -1

    private var contentViewsVisibility = View.GONE

    /**
     * readAttributes runs before initViews, so contentViewsVisibility is set before the binding
     * inflates and adds views through addView.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(attrs)
        initViews(context)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.StateLayout, 0, 0).apply {
            contentViewsVisibility =
                getInt(R.styleable.StateLayout_contentViewsInvisible, DEFAULT_CONTENT_VISIBILITY)
            recycle()
        }
    }

    private fun initViews(context: Context) {
        mBinding = LoadingStateBaseBinding.inflate(LayoutInflater.from(context), this, true)

        mEmptyView = findViewById(R.id.empty_view)
        mErrorView = findViewById(R.id.retry_view)
        loadingView = findViewById(R.id.loading_view)
        mLoginView = findViewById(R.id.tv_go_login)
        noNetworkView = findViewById(R.id.no_network_view)

        setState(2)
    }

    /**
     * Children declared in XML arrive here after construction, when the state is already 2. Each
     * one therefore takes contentViewsVisibility, which is GONE by default.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        child?.apply {
            if (id != R.id.empty_view &&
                id != R.id.failed_layout &&
                id != R.id.loading_view &&
                id != R.id.no_network_view
            ) {
                contentViews.add(child)
                if (state != 4) {
                    visibility = contentViewsVisibility
                }
            }
        }
    }

    fun resetEmptyHints() {
        setEmptyHints(context.getString(string.no_content))
    }

    fun getState() = state

    /**
     * Only stores the value. Content views already added keep their visibility until the next
     * addView or a setState to a different state.
     */
    fun setContentViewsInvisible(visibility: Int) {
        this.contentViewsVisibility = visibility
    }

    fun setEmptyHints(hints: String?) {
        if (mEmptyView.text != hints) {
            mEmptyView.text = hints
        }
    }

    /**
     * size is in dp and only the top margin changes. The cast throws if the empty view has no
     * margin layout params. The new margin shows on the next layout pass, since no layout is
     * requested here.
     */
    fun setEmptyPosition(size: Float) {
        (mEmptyView.layoutParams as MarginLayoutParams).setMargins(
            0,
            dpToPx(context, size),
            0,
            0
        )
    }

    /**
     * Each call replaces the previous listener on the empty view. setErrorRetry and setLoginIn
     * work the same way for their views.
     */
    fun setEmptyRetry(block: () -> Unit) {
        mEmptyView.setOnClickListener {
            block()
        }
    }

    fun setEmptyText(content: String) {
        findViewById<TextView>(R.id.empty_view).text = content
    }

    fun setErrorRetry(block: () -> Unit) {
        mErrorView.setOnClickListener {
            block()
        }
    }

    fun setLoginIn(block: () -> Unit) {
        mLoginView.setOnClickListener {
            block()
        }
    }

    fun setState(state: Int) {
        // Repeating the current state does nothing, so neither the binding nor the content
        // visibility is touched.
        if (state != this.state) {
            this.state = state
            mBinding.setLoginState(this.state)
            if (state == 4) {
                contentViews.forEach {
                    it.visibility = VISIBLE
                }
            } else {
                contentViews.forEach {
                    it.visibility = contentViewsVisibility
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CONTENT_VISIBILITY = View.GONE
    }
}
