package com.dalreren.perftest

/**
 * A search word that can be tapped to search it again: a record of the search history or a
 * hint of the search box. [value] is the text that goes into the search.
 */
interface ClickEvent {
    val value: String
}
