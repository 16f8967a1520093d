/*
 * Builds the sort tabs shown on a post list and picks which tab starts selected, both keyed on
 * PageKind. generateSortList collects (label, sort type) pairs for the page kind and turns them
 * into ThreadsSortBean objects flagged as first and last. getCurrentSortType takes such a list
 * back, finds one bean and marks it selected. Both methods route through dispatchByPageKind, which
 * maps the page kinds onto five callbacks, so the groupings of page kinds stay the same in both.
 */
package com.oplus.community.common.ui.utils

import com.oplus.community.common.BaseApp
import com.oplus.community.common.entity.PageKind
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.ui.R
import globalsetting.GlobalSettingHelper
import com.dalreren.perftest.GlobalSettingInfo
import logging.DebugLog

object ArticleListSortUtils {

    /**
     * Runs at most one callback, chosen by pageKind; a null callback means that group of page
     * kinds does nothing.
     */
    private fun dispatchByPageKind(
        pageKind: PageKind,
        onJoinedCirclesDiscoverNormal: (() -> Unit)?,
        onFeedsAll: (() -> Unit)?,
        onTopicCenter: (() -> Unit)?,
        onTopicDetail: (() -> Unit)?,
        onExplore: (() -> Unit)?
    ) {
        when (pageKind) {
            PageKind.JoinedCircles, PageKind.Discover, PageKind.Normal -> onJoinedCirclesDiscoverNormal?.invoke()
            PageKind.Feeds, PageKind.All -> onFeedsAll?.invoke()
            PageKind.TopicCenter -> onTopicCenter?.invoke()
            PageKind.TopicDetail -> onTopicDetail?.invoke()
            PageKind.Explore -> onExplore?.invoke()
        }
    }

    /**
     * find returns the first match, so with duplicate sort types the earliest bean wins; returns
     * null when neither sortType nor defaultSortType is in the list.
     */
    private fun findSortBeanOrDefault(
        sortBeanList: List<ThreadsSortBean>,
        sortType: Int,
        defaultSortType: Int,
    ): ThreadsSortBean? = sortBeanList.find { it.sortType == sortType }
        ?: sortBeanList.find { it.sortType == defaultSortType }

    /**
     * True only for All and Normal, each of which shares a dispatch group with kinds that keep the
     * caller's sortType.
     */
    private fun matchesFeedPageKind(pageKind: PageKind): Boolean = pageKind == PageKind.All || pageKind == PageKind.Normal

    /**
     * For three pairs, lastIndex is 2, so index 0 gets isFirst and index 2 gets isLast; a single
     * pair gets both, and an empty list yields an empty result.
     */
    private fun buildSortBeans(sortList: List<Pair<String, Int>>): List<ThreadsSortBean> {
        val lastIndex = sortList.size - 1
        return sortList.mapIndexed { index, (name, type) ->
            ThreadsSortBean(
                name,
                type,
                isFirst = index == 0,
                isLast = index == lastIndex
            )
        }
    }

    /**
     * 根据页面类型和排序开关生成帖子排序 Tab。
     *
     * @param newGlobalSettingInfo 用于生成 Explore 页排序 Tab；为 null 时回退读取 GlobalSettingHelper 中的设置。
     */
    fun generateSortList(
        pageKind: PageKind,
        newGlobalSettingInfo: GlobalSettingInfo?
    ): List<ThreadsSortBean> {
        // Labels are read from app resources on every call, so they follow the current locale.
        val sortByRecommend = BaseApp.getApp().resources.getString(R.string.nova_community_sort_by_recommend)
        val sortByNewest = BaseApp.getApp().resources.getString(R.string.nova_community_sort_by_newly_post)
        val sortByDefault = BaseApp.getApp().resources.getString(R.string.nova_community_sort_by_default)
        val sortByNewlyActivity = BaseApp.getApp().resources.getString(R.string.nova_community_sort_by_newly_activity)
        val sortByDay = BaseApp.getApp().resources.getString(R.string.nova_community_sort_by_day)
        val sortByWeek = BaseApp.getApp().resources.getString(R.string.nova_community_sort_by_week)
        val sortByNewest2 = BaseApp.getApp().resources.getString(R.string.nova_community_sort_by_newest)

        // The order of adding sets the tab order; the Int is the sort type that getCurrentSortType
        // later matches on.
        val sortList = mutableListOf<Pair<String, Int>>()

        dispatchByPageKind(
            pageKind = pageKind,
            onJoinedCirclesDiscoverNormal = {
                sortList.add(Pair(sortByNewlyActivity, 3))
                sortList.add(Pair(sortByNewest, 2))
            },
            onFeedsAll = {
                sortList.add(Pair(sortByRecommend, 1))
                sortList.add(Pair(sortByNewest, 2))
                sortList.add(Pair(sortByNewlyActivity, 3))
            },
            onTopicCenter = {
                sortList.add(Pair(sortByRecommend, 1))
                sortList.add(Pair(sortByDefault, 2))
            },
            onTopicDetail = {
                sortList.add(Pair(sortByNewest, 2))
                sortList.add(Pair(sortByNewlyActivity, 3))
            },
            onExplore = {
                val info = newGlobalSettingInfo ?: GlobalSettingHelper.getGlobalSettingInfo()
                val exploreSortSwitch = info?.let { GlobalSettingHelper.getExploreSortSwitch(it) }
                if (exploreSortSwitch?.recommend == true) {
                    // If both settings sources are null, or the switch is null, no branch adds
                    // anything and an empty list is returned.
                    sortList.add(Pair(sortByRecommend, 1))
                }
                if (exploreSortSwitch?.dayHots == true) {
                    sortList.add(Pair(sortByDay, 3))
                }
                if (exploreSortSwitch?.weekHots == true) {
                    // Tab order follows these checks, not the type numbers: with only dayHots and
                    // weekHots on, the tabs are day (3, isFirst) then week (2, isLast).
                    sortList.add(Pair(sortByWeek, 2))
                }
                if (exploreSortSwitch?.newest == true) {
                    sortList.add(Pair(sortByNewest2, 4))
                }
            }
        )

        // For TopicCenter this gives recommend (1, isFirst) and default (2, isLast).
        return buildSortBeans(sortList)
    }

    /**
     * For Normal and All the passed sortType is ignored: Normal always asks for 2 and All always
     * asks for 1. Explore always asks for 1, falling back to the first bean when type 1 is absent.
     */
    fun getCurrentSortType(pageKind: PageKind, sortBeanList: List<ThreadsSortBean>, sortType: Int): ThreadsSortBean? {
        // Returning early on an empty list also keeps first() in the Explore branch from being
        // reached without an element.
        if (sortBeanList.isEmpty()) {
            return null
        }
        // The callbacks can only hand back a result by assigning this captured variable.
        var currentSortBean: ThreadsSortBean? = null
        try {
            dispatchByPageKind(
                pageKind = pageKind,
                onJoinedCirclesDiscoverNormal = {
                    currentSortBean = findSortBeanOrDefault(
                        sortBeanList,
                        if (matchesFeedPageKind(pageKind)) 2 else sortType,
                        2
                    )
                },
                onFeedsAll = {
                    currentSortBean = findSortBeanOrDefault(
                        sortBeanList,
                        if (matchesFeedPageKind(pageKind)) 1 else sortType,
                        1
                    )
                },
                onTopicCenter = {
                    currentSortBean = findSortBeanOrDefault(sortBeanList, sortType, 1)
                },
                onTopicDetail = {
                    currentSortBean = findSortBeanOrDefault(sortBeanList, sortType, 2)
                },
                onExplore = {
                    currentSortBean = findSortBeanOrDefault(sortBeanList, 1, 1) ?: sortBeanList.first()
                }
            )
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so the method still returns whatever was
            // assigned before the failure, possibly null.
            DebugLog.d("", "getCurrentCircleSortBean error", e)
        }
        // Only the returned bean is changed; isSelected on the list's other beans stays as it was.
        currentSortBean?.isSelected = true
        return currentSortBean
    }
}
