/*
 * Process-wide mutable holder for channel credentials; values stay null until the register methods
 * run, and later calls overwrite earlier ones.
 */
package com.heytap.store.platform.share

class AppConstants {
    companion object {
        var FACEBOOK_APP_ID: String? = null

        var TWITTER_API_CODE: String? = null
        var TWITTER_API_SEC_KEY: String? = null

        fun registerFaceBookAppID(appId: String){
            FACEBOOK_APP_ID = appId
        }

        fun registerTwitterKey(apiCode: String, apiSec: String){
            TWITTER_API_CODE = apiCode
            TWITTER_API_SEC_KEY = apiSec
        }


    }
}
