/*
 * Result codes for bridge replies: 0 for a local operation, 200 and 300 for service success and
 * failure, 304 for a missing method.
 */
package com.ixlalor.community.jsbridge.base

object BridgeCode {

    /**
     * 全局操作结果code
     */
    const val CODE_RESULT_OK = 0

    /**
     * 服务返回结果code
     */
    const val CODE_SERVICE_OK = 200

    /**
     * 服务返回失败
     */
    const val CODE_SERVICE_COMMON_ERROR = 300


    /**
     * 找不到方法
     */
    const val CODE_SERVICE_NOT_FIND_METHOD = 304
}
