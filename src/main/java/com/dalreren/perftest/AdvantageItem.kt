package com.dalreren.perftest

/**
 * 优势图文数据类
 *
 * @param iconUrl 图标链接
 * @param itemText Strip条文字
 */
data class AdvantageItem(
    val iconUrl: String = "",
    val itemText: String = ""
)
