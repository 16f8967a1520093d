package com.oplus.community.jsbridge.base

/*
*Description :js bridge service code
*/
object BridgeCode {

    /**android result success Code*/
    const val CODE_RESULT_OK: Int = 0

    /**h5 no error*/
    const val CODE_SERVICE_OK = 200

    /**common invoke js error*/
    const val CODE_SERVICE_COMMON_ERROR = 300

    /**invoke native method is not found*/
    const val CODE_SERVICE_NOT_FIND_METHOD = 304
}
