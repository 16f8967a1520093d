/*
 * Top-level helper compiled into a JVM class named Commons, so Java callers see it as a static
 * method there.
 */
@file:JvmName("Commons")

package com.heytap.store.base.core.util

import android.app.Activity

fun <T> Class<T>.isEquals(clazz: Class<out Activity>): Boolean {
    return this == clazz
}
