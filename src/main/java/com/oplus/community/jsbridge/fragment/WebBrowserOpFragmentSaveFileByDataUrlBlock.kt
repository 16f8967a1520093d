/*
 * Decodes a data URL and, if it parses, saves its content type and body through the media-save
 * helper on the main thread.
 */
package com.oplus.community.jsbridge.fragment

import com.oplus.community.jsbridge.utils.DataUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WebBrowserOpFragment.saveFileByDataUrl(dataURL: String) = DataUrl.from(dataURL)?.let {
    withContext(Dispatchers.Main) {
        mediaSavePermissionHelper?.saveMedia(it.contentType, it.bodyData)
    }
}
