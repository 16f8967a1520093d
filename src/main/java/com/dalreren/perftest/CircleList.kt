/*
 * Holds an optional list of circle items, null by default.
 */
package com.dalreren.perftest

class CircleList(
    val circleList: List<CircleItemUiModel>? = null
)
