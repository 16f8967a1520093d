/*
 * Bundles circle query settings; defaults give page 1, limit 20 and -1 for circle, article and
 * last query time.
 */
package com.dalreren.perftest

data class CircleParams(
    private val categoryId: String? = null,
    val type: Int = 0, private val page: Int = 1, private val limit: Int = 20, val circleId: Long = -1, private val lastQueryTime: Long = -1,
    val articleId: Long = -1, private val createCircle: Boolean? = null,
    val hint: String? = null
) {
    companion object
}
