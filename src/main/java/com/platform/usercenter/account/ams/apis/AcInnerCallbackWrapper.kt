/*
 * Pairs an Any-typed callback with the trace id string it belongs to.
 */
package com.platform.usercenter.account.ams.apis

data class AcInnerCallbackWrapper(val traceId: String, val callback: AcCallback<Any>)
