/*
 * Shared Facebook state: a nullable callback manager, an SDK-initialized flag read by
 * FacebookHandler, and the error code for an uninitialized SDK.
 */
package com.heytap.store.platform.share.channel.facebook

import com.facebook.CallbackManager

/**
 * Facebook常量对象
 *
 */
class FacebookConstants {
    companion object {
        /**
         * callbackManager
         */
        @JvmStatic
        var callbackManager: CallbackManager? = null

        /**
         * facebook SDK init
         */
        @JvmStatic
        var FACEBOOK_SDK_IS_INIT = false
    }

    object ErrorCode {
        // 错误码
        const val FACEBOOK_SDK_NOT_INIT = -2
    }
}
