/*
 * Callback that receives either a result of type T or an exception.
 */
package com.oplus.community.wallpaper.wallpaper.util

interface ResultCallback<T> {

    fun onComplete(result: T)

    fun onException(e: Exception)
}
