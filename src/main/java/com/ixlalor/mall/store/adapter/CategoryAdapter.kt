/*
 * Feeds a RecyclerView from a list of ModuleResponse items, and ModuleType picks each item's
 * layout and fills its view. When the first item is a CarouselView with slideType 1, the adapter
 * registers itself with ThemeHelper and picks light or dark from the first slide. It also hooks
 * the carousel to the SmartRefreshLayout, so a pull-to-refresh pauses the banner and the end of
 * the refresh resumes it. setRefreshLayout has to be called before that first bind for the hook to
 * reach a layout. setModules replaces the data, release undoes the registration, and the companion
 * fields are shared by every adapter instance.
 */
package com.ixlalor.mall.store.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.ModuleViewHolder
import com.dalreren.perftest.ThemeChangeListener
import com.dalreren.perftest.ThemeConfig
import com.ixlalor.mall.store.api.response.ModuleResponse
import com.ixlalor.mall.store.helper.ModuleType
import com.ixlalor.mall.store.helper.theme.ThemeHelper
import com.ixlalor.mall.store.helper.theme.ThemeStyle
import com.ixlalor.store.base.home.component.carousel.CarouselView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnMultiListener
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * Implements ThemeChangeListener so ThemeHelper can call it when the theme changes; only the
 * ThemeConfig overload of onUpdateThemeStyle does its own work, and the other overrides defer to
 * the interface defaults.
 */
class CategoryAdapter(private var pageName: String) : RecyclerView.Adapter<ModuleViewHolder>(), ThemeChangeListener{
    /**
     * Backs getItemCount, getItemViewType and onBindViewHolder, and changes only through
     * setModules.
     */
    private val modules = mutableListOf<ModuleResponse>()
    /**
     * Set when position 0 binds as a carousel, read by the ThemeConfig theme callback, and nulled
     * by release.
     */
    private var carouselView: CarouselView? = null
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * 下拉刷新时暂停轮播，刷新结束后恢复
     */
    private class BannerRefreshListener(private val view: View): OnMultiListener {
        /**
         * Only the move into RefreshFinish matters here; the cast holds because onBindViewHolder
         * builds this listener only after checking that the view is a CarouselView.
         */
        @SuppressLint("RestrictedApi")
        override fun onStateChanged(
            refreshLayout: RefreshLayout,
            oldState: RefreshState,
            newState: RefreshState
        ){
            if(newState == RefreshState.RefreshFinish){
                (view as CarouselView).setBannerState(true)
            }
        }

        /**
         * The header-moving, release, finish, footer, load and refresh callbacks are left empty;
         * only onHeaderStartAnimator and onStateChanged change the banner.
         */
        override fun onHeaderMoving(
            header: RefreshHeader?,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            headerHeight: Int,
            maxDragHeight: Int
        ) {
        }

        override fun onHeaderReleased(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {
        }

        /**
         * Stops the banner as soon as the header starts its refresh animation, and it stays
         * stopped until onStateChanged sees RefreshFinish.
         */
        override fun onHeaderStartAnimator(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {
            //refresh
            (view as CarouselView).setBannerState(false)
        }

        override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {
        }

        override fun onFooterMoving(
            footer: RefreshFooter?,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            footerHeight: Int,
            maxDragHeight: Int
        ) {
        }

        override fun onFooterReleased(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {
        }

        override fun onFooterStartAnimator(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {
        }

        override fun onFooterFinish(footer: RefreshFooter?, success: Boolean) {
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
        }

        override fun onRefresh(refreshLayout: RefreshLayout) {
        }
    }

    companion object {
        /**
         * These fields live on the companion, so they are shared by all adapters and outlive any
         * one of them; release resets recyclerView, bannerView and pendingViews but not
         * bannerEnabled.
         */
        private var recyclerView: RecyclerView? = null
        private var bannerEnabled = false
        private var bannerView: View? = null
        /**
         * Accessed under synchronized in onBindViewHolder, and collects the views of positions
         * other than 0 while bannerEnabled is true.
         */
        private var pendingViews = hashSetOf<View>()

        /**
         * 保存 RecyclerView 引用
         */
        fun attachRecyclerView(view: RecyclerView?) {
            recyclerView = view
        }
    }

    /**
     * Maps the boolean from the first slide or from the carousel callback to ThemeHelper's DARK or
     * LIGHT style.
     */
    private fun applyThemeStyle(isDark: Boolean) {
        if (isDark) {
            ThemeHelper.setTheme(ThemeStyle.DARK)
        } else {
            ThemeHelper.setTheme(ThemeStyle.LIGHT)
        }
    }

    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        // Reads the position to bind; NO_POSITION is skipped so the list is never indexed with -1.
        val adapterPosition = position
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val module = modules[adapterPosition]
        val itemView = holder.view
        // Remembers the first carousel view only while bannerEnabled is set.
        if (bannerEnabled && adapterPosition == 0 && itemView is CarouselView) bannerView = itemView
        // 首个模块为轮播图时，按首张图片同步主题并绑定刷新监听
        if (adapterPosition == 0 && itemView is CarouselView && module.slideType == 1) {
            carouselView = itemView
            carouselView?.let { view ->
                if (!ThemeHelper.hasThemeUpdateListener(this)) {
                    ThemeHelper.addThemeUpdateListener(this)
                }
                // Any later report from the carousel goes through the same light/dark mapping.
                view.callback = { isDark ->
                    applyThemeStyle(isDark)
                }
                // Dark is chosen only when slideShowImages is non-null, has a first element, and
                // that element's immersiveMode is 0; for example, immersiveMode 1 or an empty list
                // both give LIGHT.
                val firstSlide = module.slideShowImages?.getOrNull(0)
                val isDark = module.slideShowImages != null
                        && firstSlide != null && firstSlide.immersiveMode == 0
                applyThemeStyle(isDark)
                view.refreshLayout = refreshLayout
                view.scheduleBannerImageLoad()
                // A new listener is built on each bind of position 0, and itemView is already
                // known to be a CarouselView here.
                refreshLayout?.setOnMultiListener(BannerRefreshListener(itemView))
            }
        }

        synchronized(pendingViews) {
            if (bannerEnabled && adapterPosition != 0) {
                pendingViews.add(itemView)
            }
        }

        // Every position, carousel or not, ends with ModuleType filling the view, with pageName
        // passed along.
        ModuleType.bindData(module, itemView, pageName = pageName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder {
        // viewType is the layout resource id from getItemViewType, so it is inflated directly;
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ModuleViewHolder(view)
    }

    /**
     * Drops the carousel reference, unregisters from ThemeHelper and clears the shared companion
     * state; refreshLayout and bannerEnabled keep their values.
     */
    fun release() {
        carouselView = null
        ThemeHelper.removeThemeUpdateListener(this)
        pendingViews.clear()
        recyclerView = null
        bannerView = null
    }

    fun setModules(elements: List<ModuleResponse>) {
        modules.clear()
        modules.addAll(elements)
        // Rebinds every position, so position 0 goes through the carousel setup again.
        notifyDataSetChanged()
    }

    /**
     * If this is still null when position 0 binds, the carousel gets a null layout and no refresh
     * listener is installed.
     */
    fun setRefreshLayout(b: SmartRefreshLayout?) {
        refreshLayout = b
    }

    override fun initThemeStyle() {
        super<ThemeChangeListener>.initThemeStyle()
    }

    override fun getItemCount(): Int {
        return modules.size
    }

    /**
     * Returns a layout resource id, which onCreateViewHolder inflates as it is.
     */
    override fun getItemViewType(position: Int): Int {
        return ModuleType.layoutResId(modules[position])
    }

    /**
     * 当主题样式发生变化，即将开始刷新样式
     */
    override fun onUpdateThemeStart(currentTheme: ThemeStyle) {
        super<ThemeChangeListener>.onUpdateThemeStart(currentTheme)
    }

    /**
     * 刷新主题样式
     */
    override fun onUpdateThemeStyle() {
        super<ThemeChangeListener>.onUpdateThemeStyle()
    }

    override fun onUpdateThemeStyle(currentTheme: ThemeConfig) {
        // Recolors the carousel indicator with the scheme's primary color; this does nothing
        // before a carousel binds or after release.
        carouselView?.setIndicatorSelectedColor(currentTheme.colorScheme.primaryColor)
    }

    override fun onUpdateThemeStyle(
        currentTheme: ThemeStyle, oldTheme: ThemeStyle, themeColor: ThemeConfig
    ) {
        super<ThemeChangeListener>.onUpdateThemeStyle(currentTheme, oldTheme, themeColor)
    }

    override fun onUpdateThemeFinish(currentTheme: ThemeStyle) {
        super<ThemeChangeListener>.onUpdateThemeFinish(currentTheme)
    }
}
