/*
 * Holds content that the first getContentIfNotHandled call returns; every later call returns null.
 */
package com.ixlalor.community.library.result

open class Event<out T>(private val content: T){

    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else {
        handled = true
        content
    }

}
