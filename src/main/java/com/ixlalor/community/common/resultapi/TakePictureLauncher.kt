/*
 * Launches the TakePicture contract for a Uri the caller supplies and forwards the Boolean result
 * to the callback stored at launch time.
 */
package com.ixlalor.community.common.resultapi

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts

/**
 * 拍照
 */
class TakePictureLauncher : BaseLauncher<Uri, Boolean>(ActivityResultContracts.TakePicture()) {

    /**
     * 结果回调接口
     */
    private var callback: ((Boolean?) -> Unit)? = null

    /**
     * 拍照
     * @param uri 图片存储地址
     * @param callback 结果回调接口
     */
    fun launch(uri: Uri, callback: ((Boolean?) -> Unit)?) {
        // Only the latest callback is kept. Calling launch before the host's onCreate reaches the
        // unset lateinit launcher and throws.
        this.callback = callback
        launcher.launch(uri)
    }

    override fun onActivityResult(result: Boolean?) {
        callback?.invoke(result)
    }
}
