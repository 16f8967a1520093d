package com.dalreren.perftest

import android.text.SpannableStringBuilder
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.ShareInfo
import com.oplus.community.model.entity.toUiModels

/**
 * Builds a new moment's items from media shared into the publisher (album share, wallpaper): the
 * circle row, an empty body and the media row holding the shared images.
 */
object ShareItemFactory {

    fun createShareItemList(
        circleInfo: CircleInfoDTO? = null,
        shareInfoList: List<ShareInfo>?
    ): List<BaseArticleItem> = mutableListOf<BaseArticleItem>().apply {
        ArticleItemBuilder.addCircle(circleInfo, this)
        ArticleItemBuilder.addText(2, SpannableStringBuilder(""), this)
        ArticleItemBuilder.addMediaItems(shareInfoList?.toUiModels(), null, this)
    }

    /** A wallpaper share: the same rows, in the wallpaper's circle. */
    fun addWallpaperList(circleInfo: CircleInfoDTO?, shareInfoList: List<ShareInfo>?): List<BaseArticleItem> =
        createShareItemList(circleInfo, shareInfoList)
}
