/*
 * Carries optional text and an optional image Uri for a WhatsApp share, tagged with
 * SharePlatform.WHATS_APP. Because the constructor is private, instances come only from the two
 * factories. When newShareImage is given a null Uri, the share falls back to a text intent.
 */
package com.heytap.store.platform.share.channel.whatsApp

import android.net.Uri
import com.heytap.store.platform.share.ShareEntity
import com.heytap.store.platform.share.SharePlatform

/**
 * whatApp 分享实体类
 */
class WhatsUpEntity private constructor(
        var text: String? = null,
        var imageFileUri: Uri? = null) : ShareEntity(SharePlatform.WHATS_APP) {
    companion object {
        fun newShareText(text: String?): WhatsUpEntity {
            return WhatsUpEntity().apply {
                this.text = text
            }
        }

        fun newShareImage(text: String?, imageFileUri: Uri?): WhatsUpEntity {
            return WhatsUpEntity().apply {
                this.text = text
                this.imageFileUri = imageFileUri
            }
        }
    }
}
