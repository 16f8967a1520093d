/*
 * Reports whether the Twitter SDK setup flag is set, returning an OpenServiceException with code
 * -2 when it is not and null when it is.
 */
package com.heytap.store.platform.share.channel.twitter

import com.heytap.store.platform.share.sdk.exception.OpenServiceException

class TwitterHandler {
    companion object {
        @JvmStatic
        fun checkException(): OpenServiceException? {
            if (!TwitterConstants.TWITTER_SDK_IS_INIT){
                return OpenServiceException("com/heytap/store/platform/channel/twitter", -2, "Please initialize Twitter sdk in Application!!!")
            }
            return null
        }
    }
}
