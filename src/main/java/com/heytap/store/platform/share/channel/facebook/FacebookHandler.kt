/*
 * Turns the Facebook SDK init flag into an error object for callers to check.
 */
package com.heytap.store.platform.share.channel.facebook

import com.heytap.store.platform.share.sdk.exception.OpenServiceException

/**
 * Facebook异常处理
 *
 */
class FacebookHandler private constructor() {
    companion object{
        /**
         * 检查错误码
         */
        @JvmStatic
        fun checkException(): Throwable? {
            // The flag defaults to false, so this returns an OpenServiceException until something
            // sets it; a null result means no error.
            if (!FacebookConstants.FACEBOOK_SDK_IS_INIT) {
                return OpenServiceException(
                    "face_book", FacebookConstants.ErrorCode.FACEBOOK_SDK_NOT_INIT,
                    "Please initialize Facebook sdk in Application!!!"
                )
            }
            return null
        }
    }

}
