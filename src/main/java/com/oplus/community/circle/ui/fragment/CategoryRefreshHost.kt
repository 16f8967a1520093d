package com.oplus.community.circle.ui.fragment

/**
 * A parent screen whose circle categories a child list reloads on pull-to-refresh (DiscoverFragment).
 */
interface CategoryRefreshHost {
    fun refreshData()
}
