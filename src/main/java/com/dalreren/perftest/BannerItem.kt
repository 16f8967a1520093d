/*
 * Home list item for a banner group whose equality and hash depend on the ordered banner ids
 * rather than on the holder object.
 */
package com.dalreren.perftest

import com.oplus.community.common.ui.umviewholder.HomeItemUiType

class BannerItem(data: BannerHolder) : HomeItemType<BannerHolder>(HomeItemUiType.Banner, data) {
    override fun equals(other: Any?): Boolean {
        if (other !is BannerItem) return false
        return isSameBanners(other.data)
    }

    override fun hashCode(): Int {
        return (data.banners?.map { it.id }?.hashCode() ?: 0) + type.hashCode()
    }

    /**
     * Returns false when either list is null or empty. Otherwise the sizes and the id at each
     * index must match, so ids [1,2] and [2,1] differ.
     */
    private fun isSameBanners(other: BannerHolder): Boolean {
        val banners = data.banners
        val otherBanners = other.banners
        if (banners.isNullOrEmpty() || otherBanners.isNullOrEmpty()) {
            return false
        }

        if (banners.size != otherBanners.size) {
            return false
        }
        banners.forEachIndexed { index, banner ->
            if (banner.id != otherBanners[index].id) {
                return false
            }
        }
        return true
    }

}
