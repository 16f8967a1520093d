/*
 * Generic envelope with errCode, errMsg, ret status and typed data, which default to null or zero.
 */
package net.ixlalor.forums.dto

open class BaseDTO<T> {
    var errCode : String? = null
    var errMsg : String? = null
    var ret : Int = 0
    var data : T? = null
}
