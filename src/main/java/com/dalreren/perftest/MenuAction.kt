package com.dalreren.perftest

/** One row of the comment long-press menu: what a click on it does (CommentMenuHelper). */
fun interface MenuAction {
    fun clickMenu()
}
