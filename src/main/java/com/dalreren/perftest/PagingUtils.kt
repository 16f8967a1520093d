package com.dalreren.perftest

/**
 * 分页工具：判断是否还有下一页。
 * @return null 表示已最后一页，否则为下一页页码
 */
fun <T> PageData<T>.nextPageOrNull(page: Int, limit: Int): Int? =
    if (updatePageAndCheckHasMore(page, limit)) null else page + 1
