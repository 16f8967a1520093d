/*
 * Request states: only Success has isSuccess true, while Idle and Failure, which holds an error
 * text, have false.
 */
package com.dalreren.perftest

sealed class ResultState constructor(private val success: Boolean) {
    val isSuccess get() = success

    /**
     * 成功
     */
    object Success : ResultState(true)

    /**
     * 初始化
     */
    object Idle : ResultState(false)

    /**
     * 失败
     */
    class Failure(private val error: String):ResultState(false) {

    }
}
