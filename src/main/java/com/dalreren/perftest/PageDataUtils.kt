package com.dalreren.perftest

/**
 * The next page key of a paged list (pages start at 1): the page after [page] while the server
 * holds more than [limit] rows per loaded page, else null, which ends the paging.
 */
object PageDataUtils {
    fun <T> getNextKey(pageData: PageData<T>, page: Int, limit: Int): Int? =
        nextPage(page, pageData.updatePageAndCheckHasMore(page, limit))

    fun <T> getNextPageIndex(pageData: PageData<T>, page: Int, limit: Int): Int? = getNextKey(pageData, page, limit)
}

/** The next page key after [page] of this loaded page, as [PageDataUtils.getNextKey] gives it. */
fun <T> PageData<T>.nextKey(page: Int, limit: Int): Int? = PageDataUtils.getNextKey(this, page, limit)
