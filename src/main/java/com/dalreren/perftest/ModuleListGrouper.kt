/*
 * Merges neighbouring store module responses into groups, then collapses some groups into a single
 * pad module that carries a list of converted entities. It first walks the input in order, adding
 * each response to the last group if it matches any member there and otherwise opening a new
 * group. It then rewrites the first response of each product, single-image, full-image or type-2
 * slideshow group and emits only that response; other groups pass through whole. The first
 * response of each collapsed group is changed in place.
 */
package com.dalreren.perftest

import android.content.Context
import com.ixlalor.mall.store.api.response.ModuleResponse
import com.ixlalor.mall.store.helper.ModuleType
import com.ixlalor.store.base.home.component.carousel.CarouselEntity
import com.ixlalor.store.base.home.component.fullimage.FullImageEntity
import com.ixlalor.store.base.home.component.singleimge.SingleImageEntity
import com.ixlalor.store.base.home.component.singleproduct.SingleProductEntity

/**
 *  包含  padXXXList 的ModuleResponse整理
 */
object ModuleListGrouper {
    /**
     * When the earlier response is a slideshow, only slideType is compared; otherwise the
     * moduleIds must match.
     */
    private fun isSameModuleGroup(preResponse: ModuleResponse, nextResponse: ModuleResponse): Boolean {
        return if (preResponse.moduleId == ModuleType.SIDESHOW_IMAGE_MODULE.value) {
            preResponse.slideType == nextResponse.slideType
        } else {
            preResponse.moduleId == nextResponse.moduleId
        }
    }

    private fun addToLastGroup(groupedLists: ArrayList<ArrayList<ModuleResponse>>, response: ModuleResponse) {
        val lastGroup = groupedLists[groupedLists.size - 1]
        // Only the last group is searched, so [A, A, B, A] gives [[A, A], [B], [A]].
        val existingItem = lastGroup.firstOrNull { isSameModuleGroup(it, response) }
        if (existingItem != null) {
            lastGroup.add(response)
        } else {
            startNewGroup(groupedLists, response)
        }
    }

    private fun startNewGroup(groupedLists: ArrayList<ArrayList<ModuleResponse>>, response: ModuleResponse) {
        val newGroup = ArrayList<ModuleResponse>()
        newGroup.add(response)
        groupedLists.add(newGroup)
    }

    fun groupAndTransform(arrayList: List<ModuleResponse>, context: Context): List<ModuleResponse> {
        val groupedLists = ArrayList<ArrayList<ModuleResponse>>()
        for (response in arrayList) {
            // The first response always opens a group, so groupedLists has a last element whenever
            // addToLastGroup reads it.
            if (groupedLists.isEmpty()) {
                startNewGroup(groupedLists, response)
            } else {
                addToLastGroup(groupedLists, response)
            }
        }
        val finalList = mutableListOf<ModuleResponse>()
        groupedLists.forEach { group ->
            when (group.first().moduleId) {
                ModuleType.PRODUCT_IMAGE_MODULE.value -> { // PAD SingleProduct
                    val padSingleProductList = ArrayList<SingleProductEntity>()
                    group.forEach {
                        padSingleProductList.add(
                            it.transformSingleProductEntity(
                                context,
                                PageNameHelper.resolvePageName(
                                    context,
                                    "",
                                ),
                            ),
                        )
                    }
                    // The group shrinks to its first response, now given the pad moduleId. The
                    // other members survive only as entities in its list, which also holds a
                    // conversion of the first response.
                    group.first().moduleId = ModuleType.PAD_PRODUCT_IMAGE_MODULE.value
                    group.first().padProductList = padSingleProductList
                    finalList.add(group.first())
                }

                ModuleType.SINGLE_IMAGE_MODULE.value -> { // padSingleImageList
                    val padSingleImageEntity = ArrayList<SingleImageEntity>()
                    group.forEach {
                        padSingleImageEntity.add(it.transformSingleImageEntity(context))
                    }
                    group.first().moduleId = ModuleType.PAD_SINGLE_IMAGE_MODULE.value
                    group.first().padSingleImageList = padSingleImageEntity
                    finalList.add(group.first())
                }

                ModuleType.FULL_IMAGE_MODULE.value -> { // padFullImageEntity
                    val padFullImageEntity = ArrayList<FullImageEntity>()
                    group.forEach {
                        padFullImageEntity.add(it.transformFullImageEntity(context))
                    }
                    group.first().moduleId = ModuleType.PAD_FULL_IMAGE_MODULE.value
                    group.first().padFullImageList = padFullImageEntity
                    finalList.add(group.first())
                }

                ModuleType.SIDESHOW_IMAGE_MODULE.value -> {
                    // Only type-2 slideshow groups collapse into a banner list; other slideshow
                    // groups are emitted member by member.
                    if (group.first().slideType == 2) {
                        val bannerList = ArrayList<CarouselEntity>()
                        group.forEach {
                            bannerList.add(it.transformBannerEntity(context))
                        }
                        group.first().moduleId = ModuleType.PAD_SIDESHOW_IMAGE_MODULE.value
                        group.first().padBannerList = bannerList
                        finalList.add(group.first())
                    } else {
                        finalList.addAll(group)
                    }
                }

                else -> {
                    finalList.addAll(group)
                }
            }
        }
        // Runs on the output, where a collapsed slideshow carries the pad moduleId and so does not
        // match. Only a slideshow left as is, directly followed by an office-advantage module,
        // loses its padding.
        if (finalList.size > 1 && finalList[0].moduleId == ModuleType.SIDESHOW_IMAGE_MODULE.value &&
            finalList[1].moduleId == ModuleType.OFFICE_ADVANTAGE_MODULE.value) {
            finalList[0].isRemovePadding = true
        }
        return finalList
    }
}
