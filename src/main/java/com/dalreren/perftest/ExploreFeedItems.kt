package com.dalreren.perftest

import com.oplus.community.common.ui.umviewholder.HomeItemUiType

/*
 * The explore page's sections as rows of its list (each a HomeItemType, its layout given by its
 * HomeItemUiType): the quick-access tabs, the small banners, the trending topics and, inside the
 * thread feed, the block of popular and most active users.
 */

/** The quick-access tabs of the explore page, as the rows of the tab section's own list. */
class TabData(val items: List<HomeItemType<*>>)

/** The tab section: one row holding all the tabs. */
class TabBlock(data: TabData) : HomeItemType<TabData>(HomeItemUiType.ExploreTabList, data)

/** A tab of a list of more than two: a small icon tab. */
class CircleTabItem(data: CircleTab) : HomeItemType<CircleTab>(HomeItemUiType.ExploreTabVertical, data)

/** A tab of a list of one or two: a wide card. */
class CircleTabHeaderItem(data: CircleTab) : HomeItemType<CircleTab>(HomeItemUiType.ExploreTabHorizontal, data)

/** The line between two wide tab cards. */
class CircleTabDividerItem(data: CircleTab) : HomeItemType<CircleTab>(HomeItemUiType.ExploreTabDivider, data)

/** The small-banner section: one row holding the small banners. */
class SmallBannerHolder(data: SmallBannerData) : HomeItemType<SmallBannerData>(HomeItemUiType.SmallBanner, data)

/** The trending-topic section: one row holding the topics, which its flipper shows one after another. */
class TopicListHolder(data: TrendingTopicSet) : HomeItemType<TrendingTopicSet>(HomeItemUiType.TrendingTopic, data)

/** The ranking block of the popular creators and the week's most active users, set among the feed's threads. */
class RankingBlock(data: RecommendedUsers) : HomeItemType<RecommendedUsers>(HomeItemUiType.Koc, data)
