/*
 * Lists the kinds of items a home or explore list can show, each constant carrying the layout
 * resource id used to display items of that kind.
 */
package com.oplus.community.common.ui.umviewholder

import androidx.annotation.LayoutRes
import com.oplus.community.common.ui.R

/**
 * Home item ui type
 * @property layoutId layout resource used for this item type
 */
enum class HomeItemUiType(@LayoutRes val layoutId: Int) {
    Banner(R.layout.layout_home_banner_item),
    Circle(R.layout.layout_circle_joined_item),
    CircleSort(R.layout.layout_circle_sort_label_item),
    Comment(R.layout.layout_user_comment_item),
    Article(R.layout.layout_circle_thread_article_item),
    Moment(R.layout.layout_circle_thread_moment_item),
    MomentWithYoutube(R.layout.layout_circle_thread_moment_item_with_youtube),
    SmallBanner(R.layout.layout_home_small_banner_item),
    Koc(R.layout.layout_explore_koc),
    Empty(R.layout.layout_empty_view),
    EmptyCircles(R.layout.layout_empty_circles_view),
    DELETE(R.layout.layout_delete_article_item),

    // Explore
    ExploreTabList(R.layout.layout_home_tab_list_item),
    /**
     * The explore-tab constants are declared after DELETE, so their ordinals follow those of the
     * home item constants.
     */
    ExploreTabVertical(R.layout.layout_explore_item_tab_vertical),
    ExploreTabHorizontal(R.layout.layout_explore_item_tab_horizontal),
    ExploreTabDivider(R.layout.layout_explore_item_tab_divider),
    TrendingTopic(R.layout.layout_explore_trending_topic)
}
