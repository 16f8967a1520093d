package com.dalreren.perftest

/** The header rows of a search's first page: the hint, when there is one. */
fun MightBeInterested?.mapHeader(): List<SearchResultModel<Any>> {
    val hint = this ?: return emptyList()
    if (hint.title.isNullOrEmpty()) return emptyList()
    return listOf(SearchResultModel.HeaderModel(HeaderItem(hint.title, hint.destination)))
}
