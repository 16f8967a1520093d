package com.heytap.webpro.core

/**
 * The web fragment class that serves each page style ("verify_sys", ...); WebProFragment when a
 * style has none.
 */
object StyleRegister {
    private val fragments = mutableMapOf<String, Class<out WebProFragment>>()

    @JvmStatic
    fun registerFragment(style: String, fragmentClass: Class<out WebProFragment>) {
        fragments[style] = fragmentClass
    }

    @JvmStatic
    fun getFragment(style: String): Class<out WebProFragment> = fragments[style] ?: WebProFragment::class.java
}
