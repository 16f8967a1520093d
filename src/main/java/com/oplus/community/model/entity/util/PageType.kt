package com.oplus.community.model.entity.util

/**
 * Sealed so that a when over the page types must cover every case.
 */
internal sealed class PageType {
    data object ThreadsDetailPage : PageType()

    data object CommentDetailPage : PageType()

    data object ThreadsListPage : PageType()
}
