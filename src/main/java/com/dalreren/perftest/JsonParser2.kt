package com.dalreren.perftest

/**
 * 解析接口
 */
interface JsonParser2 {
    /**
     *  通用解析
     */
    fun <T> parse(type: String, target: Any, item: ParseTarget): T
}
