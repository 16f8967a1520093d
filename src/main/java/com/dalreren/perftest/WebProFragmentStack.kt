/*
 * Contract for a stack of web fragments: push, inspect the top, pop a given fragment, or clear
 * all.
 */
package com.dalreren.perftest

import com.heytap.webpro.core.WebProFragment

interface WebProFragmentStack {
    @Deprecated("don't use", ReplaceWith("pop(fragment: WebExtFragment)"))
    fun popBack()
    fun top(): WebProFragment?
    fun pop(fragment: WebProFragment)
    fun push(fragment: WebProFragment)
    fun popAll()
}
