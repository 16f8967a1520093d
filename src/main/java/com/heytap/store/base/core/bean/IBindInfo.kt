/*
 * Callback that receives a bind status and a bind link that may be null.
 */
package com.heytap.store.base.core.bean

interface IBindInfo {
    fun onResult(bind: Boolean, bindLink: String?)
}
