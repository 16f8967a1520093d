package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO

/**
 * Clicks on the explore page's operator-made blocks: the rotating banners, the small banners,
 * the popular creators and the recommended circles. A holder of these blocks (the banner pager,
 * the creators' list) forwards each click here; the screen that shows them overrides what it
 * handles, and the rest do nothing.
 */
interface ExploreItemHandler {
    fun handleBanner(bannerData: CircleBanner, position: Int) {}

    fun handleSmallBanner(exploreSmallBannerDTO: CirclePiece, position: Int) {}

    fun handlePopular(explorePopularDTO: ExplorePopularDTO, position: Int) {}

    fun jumpToCirclePlaza(circleInfo: CircleInfoDTO, position: Int) {}

    fun jumpToProfile(userId: Long) {}
}
