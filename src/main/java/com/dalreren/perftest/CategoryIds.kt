package com.dalreren.perftest

/** The "cids" value of the task list request: the categories' ids, comma-separated, in their order. */
object CategoryIds {
    fun join(categories: List<CategoryInfo>): String = categories.joinToString(",") { it.id.toString() }
}
