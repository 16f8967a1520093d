/*
 * Contract for showing and hiding a shop cart and a title bar, each independently.
 */
package com.dalreren.perftest

interface ShopCartTitleBarController {
  fun showShopCart()

  fun hideShopCart()

  fun showTitleBar()

  fun hideTitleBar()
}
