package com.oplus.community.publisher.ui.fragment.circle

/**
 * 半屏列表界面的状态定义。
 */
sealed class CircleListState {
    /**
     * 圈子分类列表。
     */
    data object CircleCategoryListState : CircleListState()

    /**
     * 圈子Flair列表。
     */
    data object CircleFlairListState : CircleListState()

    /**
     * 搜索圈子列表
     */
    data object CircleSearchListState : CircleListState()
}
