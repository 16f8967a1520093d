/*
 * Turns search-result entities into SearchResultModel items. Articles are filtered by supported
 * type, given a fallback circle and have observables set up before wrapping, while a null header
 * becomes an empty list.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R

fun toUserItems(users: List<UserInfo>): List<SearchResultModel.UserModel> =
    users.map { SearchResultModel.UserModel(it) }

fun toArticleItems(
    articles: List<CircleArticle>,
    dateFormats: DateFormatter,
    showCircle: Boolean,
): List<SearchResultModel.ArticleModel> =
    articles
        .filter { it.isSupportedType() }
        .map { article ->
            article.apply {
                // apply mutates the article in place: one without a circle gets a circle named by
                // the localized profile-title string with an empty second argument, so
                // ArticleModel always receives a circle.
                if (getCircle() == null) {
                    setCircleInfo(CircleInfoDTO.createByName(
                        AppEnvironment.getInstance().getNormalString(R.string.circle_profile_title_text), ""
                    ))
                }
                initObservables()
            }
            SearchResultModel.ArticleModel(dateFormats, showCircle, article)
        }

fun toCircleItems(dtos: List<CircleInfoDTO>): List<SearchResultModel.CircleModel> =
    dtos.map { SearchResultModel.CircleModel(it) }

/**
 * Lets a nullable header join other lists: null gives an empty list, otherwise a one-element list.
 */
fun HeaderItem?.toSingletonList(): List<SearchResultModel.HeaderModel> =
    this?.let { listOf(SearchResultModel.HeaderModel(it)) } ?: emptyList()
