/*
 * Builds the sort options shown on each kind of screen and picks the one to select.
 * getSortBeansForPage fills an ordered list of label and sort-type pairs per screen, then wraps
 * them in ThreadsSortBean with first and last flags. getCurrentSortBean searches such a list for
 * the requested type or a per-screen fallback and marks the hit as selected. Both go through
 * dispatchPageKind, so each screen takes the same branch in both; the explore options depend on
 * global settings.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.resources.R
import globalsetting.GlobalSettingHelper

public object SortTypeHelper {
    /**
     * Runs at most one callback, chosen by screen kind; a null callback makes that kind a no-op.
     * CirclePlazaNormal takes the plain circle branch, while CirclePlazaAll takes the special one.
     */
    private fun dispatchPageKind(
        pageKinds: ScreenRoute,
        onCircleSort: (() -> Unit)?,
        onCircleSpecialSort: (() -> Unit)?,
        onTopicCenterSort: (() -> Unit)?,
        onTopicDefaultSort: (() -> Unit)?,
        onExploreSort: (() -> Unit)?,
    ) {
        when (pageKinds) {
            ScreenRoute.CircleMine,
            ScreenRoute.CircleNormal,
            ScreenRoute.CirclePlazaNormal,
            -> onCircleSort?.invoke()

            ScreenRoute.CircleLocal,
            ScreenRoute.CirclePlazaAll,
            -> onCircleSpecialSort?.invoke()

            ScreenRoute.TopicCenter -> onTopicCenterSort?.invoke()
            ScreenRoute.TopicDetails -> onTopicDefaultSort?.invoke()
            ScreenRoute.Explore -> onExploreSort?.invoke()
        }
    }

    /**
     * Returns the bean with the requested type, else the one with the default type, else null;
     * among duplicates the first match wins.
     */
    private fun findSortBean(
        sortBeanList: List<ThreadsSortBean>,
        sortType: Int,
        defaultSortType: Int,
    ) = sortBeanList.find { it.sortType == sortType }
        ?: sortBeanList.find { it.sortType == defaultSortType }

    public fun getSortBeansForPage(
        pageKinds: ScreenRoute,
        newGlobalSettingInfo: GlobalSettings?,
    ): List<ThreadsSortBean> {
        // All labels are resolved up front, including those the chosen branch never uses.
        val recommendSort =
            AccountManager2
                .getInstance()
                .getNormalString(R.string.nova_community_sort_by_recommend)
        val newlyPostSort =
            AccountManager2
                .getInstance()
                .getNormalString(R.string.nova_community_sort_by_newly_post)
        val defaultSort =
            AccountManager2
                .getInstance()
                .getNormalString(R.string.nova_community_sort_by_default)
        val newlyActivitySort =
            AccountManager2
                .getInstance()
                .getNormalString(R.string.nova_community_sort_by_newly_activity)
        val daySort =
            AccountManager2
                .getInstance()
                .getNormalString(R.string.nova_community_sort_by_day)
        val weekSort =
            AccountManager2
                .getInstance()
                .getNormalString(R.string.nova_community_sort_by_week)
        val newestSort =
            AccountManager2
                .getInstance()
                .getNormalString(R.string.nova_community_sort_by_newest)

        // Insertion order is display order; the number in each pair is the sort type that
        // getCurrentSortBean later matches.
        val sortList = ArrayList<Pair<String, Int>>()
        dispatchPageKind(
            pageKinds = pageKinds,
            onCircleSort = {
                sortList.add(Pair(newlyActivitySort, 3))
                sortList.add(Pair(newlyPostSort, 2))
            },
            onCircleSpecialSort = {
                sortList.add(Pair(recommendSort, 1))
                sortList.add(Pair(newlyPostSort, 2))
                sortList.add(Pair(newlyActivitySort, 3))
            },
            onTopicCenterSort = {
                sortList.add(Pair(recommendSort, 1))
                sortList.add(Pair(defaultSort, 2))
            },
            onTopicDefaultSort = {
                sortList.add(Pair(newlyPostSort, 2))
                sortList.add(Pair(newlyActivitySort, 3))
            },
            onExploreSort = {
                val globalSetting = newGlobalSettingInfo ?: GlobalSettingHelper.getGlobalSettingInfo()
                val exploreSortSwitch =
                    globalSetting?.let {
                        // Uses the passed settings, else the stored ones; when neither exists the
                        // switch is null and no option is added, so the list stays empty.
                        GlobalSettingHelper.getExploreSortSwitch(
                            it,
                        )
                    }
                if (exploreSortSwitch?.recommended == true) {
                    sortList.add(Pair(recommendSort, 1))
                }
                if (exploreSortSwitch?.day == true) {
                    // Day is listed before week but carries type 3 against week's 2, so list order
                    // and type order differ.
                    sortList.add(Pair(daySort, 3))
                }
                if (exploreSortSwitch?.week == true) {
                    sortList.add(Pair(weekSort, 2))
                }
                if (exploreSortSwitch?.newest == true) {
                    sortList.add(Pair(newestSort, 4))
                }
            },
        )
        val sortBeans = ArrayList<ThreadsSortBean>()
        // For an empty list lastIndex is -1 and no bean is built; a single entry is marked both
        // first and last.
        val lastIndex = sortList.size - 1
        sortList.forEachIndexed { index, pair ->
            sortBeans.add(
                ThreadsSortBean(
                    pair.first,
                    pair.second,
                    isFirst = index == 0,
                    isLast = index == lastIndex,
                ),
            )
        }
        return sortBeans
    }

    public fun getCurrentSortBean(
        pageKinds: ScreenRoute,
        sortBeanList: List<ThreadsSortBean>,
        sortType: Int,
    ): ThreadsSortBean? {
        // An empty list returns null before any branch runs.
        if (sortBeanList.isEmpty()) return null
        var threadsSortBean: ThreadsSortBean? =
            null
        try {
            // On the explore page, sortType is ignored: bean 1 is picked, or the first bean if absent.
            dispatchPageKind(
                pageKinds = pageKinds,
                onCircleSort = {
                    threadsSortBean =
                        sortBeanList.find {
                            // Plaza screens ask for type 2 regardless of sortType; other circle
                            // screens ask for sortType and fall back to 2. Example: CircleMine,
                            // sortType 5, beans of type 3 and 2 selects type 2.
                            it.sortType ==
                                if (pageKinds == ScreenRoute.CirclePlazaAll ||
                                    pageKinds == ScreenRoute.CirclePlazaNormal
                                ) {
                                    2
                                } else {
                                    sortType
                                }
                        } ?: sortBeanList.find { it.sortType == 2 }
                },
                onCircleSpecialSort = {
                    threadsSortBean =
                        sortBeanList.find {
                            // CirclePlazaAll always asks for 1; CircleLocal asks for sortType and
                            // falls back to 1.
                            it.sortType ==
                                if (pageKinds == ScreenRoute.CirclePlazaAll ||
                                    pageKinds == ScreenRoute.CirclePlazaNormal
                                ) {
                                    1
                                } else {
                                    sortType
                                }
                        } ?: sortBeanList.find { it.sortType == 1 }
                },
                onTopicCenterSort = {
                    threadsSortBean = findSortBean(sortBeanList, sortType, 1)
                },
                onTopicDefaultSort = {
                    threadsSortBean = findSortBean(sortBeanList, sortType, 2)
                },
                onExploreSort = {
                    threadsSortBean =
                        findSortBean(sortBeanList, 1, 1) ?: sortBeanList.firstOrNull()
                },
            )
        } catch (e: Exception) {
            // A failing lookup is only logged; the result keeps its last assigned value, null if
            // no assignment finished.
            Logger5.logError("", "getCurrentCircleSortBean error", e)
        }
        // Flags the chosen bean in place; isSelect on the other beans is not cleared here.
        threadsSortBean?.isSelect = true
        return threadsSortBean
    }
}
