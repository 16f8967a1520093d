package com.dalreren.perftest

/**
 * One page of a user's list on the profile (published or reviewing articles, favourites,
 * bookmarks, comments) to load: whose list ([userId], null for nobody signed in), which page, and
 * for the published list the review state ([reviewed]: 1 published, -1 under review).
 */
data class ArticleQueryParams(
    val userId: Long?,
    val page: Int,
    val pageSize: Int = PAGE_SIZE,
    val reviewed: Int = 1,
) {
    /** The user the list belongs to, sent as the services' "uid". */
    val lastId: Long?
        get() = userId

    /** The review state, sent as the services' "status". */
    val status: Int
        get() = reviewed

    companion object {
        const val PAGE_SIZE = 20
    }
}
