package com.oplus.community.common.utils

import com.dalreren.perftest.PageData
import com.dalreren.perftest.UiState2

/**
 * Stamps the page that was asked for on a loaded page, and whether more pages follow for the page
 * size, so list screens can tell which page came back and whether to ask for the next one.
 * A missing page (no data in a reply whose code was not checked) throws NullPointerException, so
 * the caller's error path sees it.
 */
fun <T> PageData<T>?.setPageInfo(page: Int, pageSize: Int): PageData<T> {
    val data = this!!
    data.updatePageAndCheckHasMore(page, pageSize)
    return data
}

@JvmName("setPageInfoOf")
fun <T> setPageInfo(data: PageData<T>?, page: Int, pageSize: Int): PageData<T> = data.setPageInfo(page, pageSize)

/**
 * The same for a loaded state: a Success has its page stamped; Loading, Error and NoNetwork pass
 * through unchanged.
 */
fun <T> UiState2<PageData<T>>.setPageInfoResult(page: Int, pageSize: Int): UiState2<PageData<T>> {
    if (this is UiState2.Success) {
        data.updatePageAndCheckHasMore(page, pageSize)
    }
    return this
}

@JvmName("setPageInfoResultOf")
fun <T> setPageInfoResult(state: UiState2<PageData<T>>, page: Int, pageSize: Int): UiState2<PageData<T>> =
    state.setPageInfoResult(page, pageSize)
