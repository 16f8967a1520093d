package com.dalreren.perftest

/** The explore page's tab section: the tabs the server gives (each an icon, a title and a link). */
data class ExploreTabsData(val tabs: List<CircleTab>?)
