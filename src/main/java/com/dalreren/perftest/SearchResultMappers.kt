package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.CircleArticle

/** The rows of a page of circle results. */
fun List<CircleInfoDTO>.mapCircles(): List<SearchResultModel<CircleInfoDTO>> = map { SearchResultModel.CircleModel(it) }

/** The rows of a page of article results; [showGroup] shows each article's circle. */
fun List<CircleArticle>.mapItems(dateFormats: DateFormats, showGroup: Boolean): List<SearchResultModel<Any>> =
    map { SearchResultModel.ArticleModel(dateFormats, showGroup, it) }

/** The rows of a page of user results. */
object SearchItemMapper {
    fun toSearchItems(users: List<UserInfo>): List<SearchResultModel<UserInfo>> = users.map { SearchResultModel.UserModel(it) }
}
