package com.dalreren.perftest

/**
 * What the store's web pages ask of their screen's bars: the title bar and the shopping-cart button.
 */
interface WebUiCallback {

    fun hideTitleBarCallBack()

    fun showTitleBar()

    fun hideTitleBar()

    fun showShopCart()

    fun hideShopCart()
}
