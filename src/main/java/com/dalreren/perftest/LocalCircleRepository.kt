package com.dalreren.perftest

import com.dalreren.perftest.CircleArticleParams as ArticleListParams
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.model.entity.CircleArticle

interface LocalCircleRepository {
    suspend fun getLocalCircleArticleList(params: ArticleListParams): UiState<PageData<CircleArticle>>
}
