package com.heytap.store.platform.share.channel.twitter

import android.net.Uri

import com.heytap.store.platform.share.ShareEntity
import com.heytap.store.platform.share.SharePlatform

/**
 * The constructor is private, so instances come only from newShare, which always sets a non-null
 * text.
 */
class TwitterEntity private constructor(var text: String? = null, var webPageUrl: String? = null, var imageFileUri: Uri? = null) : ShareEntity(SharePlatform.TWITTER){
    companion object {
        /**
         * New share.
         * @param text        The message text.
         * @param webPageUrl  Web Page Url.
         * @param imageFileUri image path.
         */
        fun newShare(text: String, webPageUrl: String? = null, imageFileUri: Uri? = null): TwitterEntity {
            // Fields are assigned after construction because the constructor takes defaults only.
            val entity = TwitterEntity()
            entity.text = text
            entity.webPageUrl = webPageUrl
            entity.imageFileUri = imageFileUri
            return entity
        }
    }
}
