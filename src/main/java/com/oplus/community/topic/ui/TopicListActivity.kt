/*
 * Shows the topic list screen: a collapsible header with a topic cover above a tab strip whose
 * pager holds topic categories. afterInitView wires the views, subscribes to the view model's
 * cover-and-category state and then requests it, and a Success fills both the header model and the
 * pager. When the cover bitmap arrives through the binding callback, it is split at the status bar
 * height into two palettes off the main thread, which set topAreaLight and bottomAreaDark. Those
 * flags and collapsed are the shared state read by applyToolbarStyle and applyTitleColor, so each
 * flag change is followed by re-applying the styles.
 */
package com.oplus.community.topic.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.garberex.appcompat.tablayout.b
import com.garberex.appcompat.tablayout.c
import com.dalreren.perftest.ProfileTabsBinding as ActivityTopicListBinding
import com.dalreren.perftest.BR
import com.dalreren.perftest.ColorResolver
import com.dalreren.perftest.DataBindingConfig
import com.dalreren.perftest.ArticleEventParams as DialogUtils
import com.dalreren.perftest.TopicCategoryPagerAdapter
import com.dalreren.perftest.ToolbarHelper
import com.dalreren.perftest.ToolbarStyleHelper
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.TopicItemFormatter.tintImageSpans
import com.dalreren.perftest.ToolbarTintHelper
import com.oplus.community.bus.LiveDataBus
import com.dalreren.perftest.setDebouncedClickListener
import com.oplus.community.common.utils.setLightStatusBar
import com.oplus.community.resources.R
import com.oplus.community.topic.R as TopicR
import com.oplus.community.topic.ui.viewmodels.TopicListViewModel
import com.support.toolbar.R as ToolbarR
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class TopicListActivity : Hilt_TopicListActivity() {

    private val viewModel by viewModels<TopicListViewModel>()
    private val toolbarStyleHelper = ToolbarStyleHelper()

    private lateinit var binding: ActivityTopicListBinding
    private lateinit var topicCategoryPagerAdapter: TopicCategoryPagerAdapter

    private var windowInsets: WindowInsetsCompat? = null
    /**
     * Zero until the insets listener has stored insets, which sends the palette work down its
     * whole-image path.
     */
    private val statusBarHeight: Int
        get() = windowInsets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

    // 状态栏区域的封面是否明亮，决定状态栏图标颜色；其下方区域是否偏暗，决定工具栏图标和标题颜色
    private var topAreaLight: Boolean = false
    /**
     * Starts true, so until a cover has been measured the expanded toolbar uses the dark icon
     * color.
     */
    private var bottomAreaDark: Boolean = true
    // 顶栏是否已折叠，决定标题、图标和状态栏颜色
    private var collapsed: Boolean = false

    override fun getLayoutId(): Int = TopicR.layout.activity_topic_list

    override fun getDataBindingConfig(): DataBindingConfig {
        val dataBindingConfig = super.getDataBindingConfig()
        // Exposes coverImageCallback to the layout under the listener binding variable.
        dataBindingConfig.addBindingParam(BR.listener, coverImageCallback)
        return dataBindingConfig
    }

    override fun afterInitView(savedInstanceState: Bundle?) {
        // Every later method reads binding, so this cast must come before any of them runs.
        binding = mBinding as ActivityTopicListBinding
        ToolbarHelper.setup(this, binding.header.toolbar)
        // collapsed is still false here, so the toolbar starts with the spacing string until the
        // motion layout reports a collapse.
        updateTitle(collapsed)
        binding.header.toolbar.setDebouncedClickListener { scrollToTop() }
        binding.stateLayout.setErrorRetry(::retryLoad)

        // The adapter must exist before the tab call below, because configureTab reads its page
        // titles.
        topicCategoryPagerAdapter = TopicCategoryPagerAdapter(this)
        binding.viewPager.adapter = topicCategoryPagerAdapter
        c(binding.tabs, binding.viewPager, ::configureTab).a()

        // Subscribes before the refresh at the end of this method starts the load.
        observeTopics()

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            windowInsets = insets
            // Returns the insets unconsumed so child views still receive them; they are only
            // cached for statusBarHeight.
            insets
        }

        binding.header.topicMotionLayout.setCollapsedListener(::onCollapsedChanged)

        toolbarStyleHelper.attach(
            root = binding.container,
            activity = this,
            toolbarStyleProvider = { ToolbarStyleHelper.ToolbarStyle.Normal }
        )

        DialogUtils.setupLayout(binding.root)

        viewModel.refreshCoverAndCategories()
    }

    /** 滚动到顶部 */
    private fun scrollToTop() {
        binding.appBar.setExpanded(true, true)
        LiveDataBus.get<Any>("event_topic_click_to_top").post(Unit)
    }

    /** 重新触发数据加载 */
    private fun retryLoad() {
        viewModel.refreshCoverAndCategories()
    }

    /** 配置 TabLayout 的每个 Tab 标题 */
    private fun configureTab(tab: b, position: Int) {
        // Each tab takes its title from the adapter page at the same position.
        tab.o(topicCategoryPagerAdapter.getPageTitle(position))
    }

    /** 订阅话题封面和分类数据的 UI 状态变化 */
    private fun observeTopics() {
        viewModel.topicCoverAndCategories.observe(
            this,
            Observer { state ->
                when (state) {
                    is UiState2.Loading -> binding.stateLayout.setState(2)
                    is UiState2.Success -> {
                        // state.data is a pair: first is bound as the header model, second holds
                        // the categories for the pager.
                        binding.model = state.data.first
                        topicCategoryPagerAdapter.updateTopics(state.data.second)
                        binding.stateLayout.setState(4)
                    }

                    else -> binding.stateLayout.setState(0)
                }
            }
        )
    }

    /** 状态栏区域的封面是否明亮，决定状态栏图标的深浅 */
    private fun updateTopAreaLight(palette: Palette) {
        val dominant = palette.getDominantColor(Color.BLACK)
        // Example: a dominant luminance of 0.8 marks the top area light; with no dominant swatch
        // the black default counts as dark.
        topAreaLight = ColorResolver.luminance(dominant) >= 0.75f
    }

    /** 状态栏下方区域是否偏暗，决定标题和工具栏图标的深浅 */
    private fun updateBottomAreaDark(palette: Palette) {
        val dominant = palette.getDominantColor(Color.BLACK)
        // Uses the complement of the top-area test, so a luminance of exactly 0.75 counts as light
        // in both areas.
        bottomAreaDark = ColorResolver.luminance(dominant) < 0.75f
    }

    /** 可折叠布局展开/收起状态变化时的回调 */
    private fun onCollapsedChanged(isCollapsed: Boolean) {
        collapsed = isCollapsed
        updateTitle(isCollapsed)
        // Title color is not re-applied here because it depends only on bottomAreaDark, not on
        // collapsed.
        applyToolbarStyle()
    }

    private val coverImageCallback: (Bitmap) -> Unit = { bitmap ->
        setStatusBarAndTopContentColorAccordingToCoverImage(bitmap)
    }

    /**
     * 封面图就绪后，分别计算状态栏区域和其下方区域的色板，
     * 再在主线程更新状态栏图标色、工具栏图标色和标题色。
     */
    private fun setStatusBarAndTopContentColorAccordingToCoverImage(image: Bitmap) {
        // Palette generation scans the bitmap, so it runs on Default; lifecycleScope cancels it
        // with the activity.
        lifecycleScope.launch(Dispatchers.Default) {
            val systemBarsTop = statusBarHeight
            // Example: a status bar of 80 px over a 600 px tall cover gives a top region of rows 0
            // to 80 and a bottom of 80 to 600; a zero bar height or a cover no taller than the bar
            // uses the whole image for both.
            val (topAreaPalette, bottomAreaPalette) = if (systemBarsTop != 0 && image.height > systemBarsTop) {
                // 状态栏区域
                val topPalette = Palette.from(image)
                    .clearFilters()
                    .setRegion(0, 0, image.width, systemBarsTop)
                    .generate()

                // 状态栏以下区域
                val bottomPalette = Palette.from(image)
                    .clearFilters()
                    .setRegion(0, systemBarsTop, image.width, image.height)
                    .generate()
                topPalette to bottomPalette
            } else {
                // 无法区分区域时取整张图
                val palette = Palette.from(image).clearFilters().generate()
                palette to palette
            }

            // Flags and views are touched only on the main thread; both apply calls read the flags
            // just set.
            withContext(Dispatchers.Main) {
                updateTopAreaLight(topAreaPalette)
                updateBottomAreaDark(bottomAreaPalette)
                applyToolbarStyle()
                applyTitleColor()
            }
        }
    }

    private fun updateTitle(collapsed: Boolean) {
        val titleRes = if (collapsed) R.string.nova_community_topics_list_title else R.string.nova_community_spacing
        binding.header.toolbar.setTitle(titleRes)
        // Sets the activity title as well as the toolbar text.
        setTitle(titleRes)
    }

    /** 统一处理状态栏图标颜色和工具栏图标颜色 */
    internal fun applyToolbarStyle() {
        // When collapsed the flag follows night mode alone, true outside night mode; when expanded
        // it follows the cover's top area.
        val statusIconIsLight = if (collapsed) {
            (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) !=
                    android.content.res.Configuration.UI_MODE_NIGHT_YES
        } else {
            topAreaLight
        }
        setLightStatusBar(statusIconIsLight)

        // Collapsed overrides the cover-based choice; only an expanded header over a light lower
        // area gets Neutral_140.
        val capsuleColor = when {
            collapsed -> ToolbarR.color.toolbar_menu_icon_color
            bottomAreaDark -> ToolbarR.color.toolbar_menu_icon_color_dark
            else -> R.color.Neutral_140
        }
        val color = getColor(capsuleColor)
        ToolbarTintHelper.applyTint(binding.header.toolbar, color)
    }

    /** 统一处理标题和副标题的颜色 */
    internal fun applyTitleColor() {
        // Both branches tint the title's image spans to the same color as its text, then
        // invalidate so the spans redraw.
        if (bottomAreaDark) {
            binding.header.titleText.tintImageSpans(android.R.color.white)
            binding.header.titleText.setTextColor(getColorStateList(android.R.color.white))
            binding.header.titleText.invalidate()
            binding.header.subtitle.setTextColor(getColorStateList(R.color.coui_common_primary_dark_color))
        } else {
            binding.header.titleText.tintImageSpans(android.R.color.black)
            binding.header.titleText.setTextColor(getColorStateList(android.R.color.black))
            binding.header.titleText.invalidate()
            binding.header.subtitle.setTextColor(getColorStateList(R.color.coui_common_primary_light_color))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the helper attached in afterInitView.
        toolbarStyleHelper.release()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like back and returns true to mark it handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    private companion object
}
