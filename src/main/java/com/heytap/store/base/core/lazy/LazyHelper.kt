/*
 * Runs a loader's hooks on every call but loads its data only once, until isLoad is reset.
 */
package com.heytap.store.base.core.lazy

class LazyHelper(var load: ILazyLoad) {
    var isLoad = false

    fun lazyLoad() {
        load.lazyLoadBefore()
        if (!isLoad) {
            isLoad = true
            load.lazyLoadData()
        }
        load.lazyLoadAfter()
    }
}
