package com.ixlalor.mall.sdk.activity

/**
 * What StoreFacade opens once the region is known: the store home or a web page.
 */
enum class ActivityType(val value: String) {
    STORE("store"),
    WEB("web")
}
