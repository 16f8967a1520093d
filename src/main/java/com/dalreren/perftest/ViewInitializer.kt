/*
 * Setup hooks a view implements: pre-init, views, listeners and data.
 */
package com.dalreren.perftest

interface ViewInitializer {

    fun beforeInitView()

    fun initView()

    fun initListener()

    fun initData()
}
