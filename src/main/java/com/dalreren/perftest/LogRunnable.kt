/*
 * A Runnable that can also report a descriptive note about its task.
 */
package com.dalreren.perftest

interface LogRunnable : Runnable {

    /**
     * 获取任务备注信息
     */
    fun log(): String
}
