/*
 * Lazy-load callbacks; the before and after hooks default to no-ops.
 */
package com.heytap.store.base.core.lazy

interface ILazyLoad {

    fun lazyLoadBefore() {}

    fun lazyLoadData()

    fun lazyLoadAfter() {}
}
