/*
 * Mutable request shape naming a method, its parameter string and a callback, all nullable.
 */
package com.ixlalor.accountsdk.base.bridge

import com.ixlalor.accountsdk.base.NoProguard

data class ScriptRequestBody(var method: String?,
                             var params: String?,
                             var callback: String?) : NoProguard {
}
