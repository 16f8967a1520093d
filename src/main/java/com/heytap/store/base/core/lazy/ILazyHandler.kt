/*
 * Exposes the LazyHelper that drives an object's one-time lazy loading.
 */
package com.heytap.store.base.core.lazy

interface ILazyHandler {
    fun getLazyHelper(): LazyHelper
}
