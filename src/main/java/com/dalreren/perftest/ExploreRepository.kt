/*
 * Repository that passes each explore-screen load straight to an ExploreService built through
 * DiResolver. It returns the service's ResultWrapper unchanged, without caching or mapping. Banner
 * items are the CircleBanner type, imported under the ExploreBannerData alias.
 */
package com.dalreren.perftest

import com.oplus.community.circle.repository.home.ExploreService
import com.dalreren.perftest.CircleBanner as ExploreBannerData
import com.oplus.community.common.entity.CircleCategoryDTO

class ExploreRepository:UpgradeApi{

    /**
     * Created once, when the repository is constructed, and reused by every load.
     */
    val exploreService = DiResolver.createService(ServiceManager.serviceCreator, ExploreService::class.java)

    suspend fun loadCircleCategories(): ResultWrapper<MutableList<CircleCategoryDTO>> {
        return exploreService.getCircleDisplayList()
    }

 //Rotation images
     suspend fun loadRotationList(): ResultWrapper<List<ExploreBannerData>> {
        return exploreService.queryRotationList()
    }

     suspend fun loadPieceList(): ResultWrapper<List<CirclePiece>> {
        return exploreService.queryPieceList()
    }

     suspend fun loadHotWords(): ResultWrapper<List<Any>> {
        // The element type of the hot words is not checked here.
        return exploreService.queryHotWords()
    }

     suspend fun loadTabList(): ResultWrapper<List<CircleTab>> {
        return exploreService.queryTabList()
    }
}
