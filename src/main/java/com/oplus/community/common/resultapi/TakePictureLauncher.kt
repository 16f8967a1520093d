package com.oplus.community.common.resultapi

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts

/**
 * 拍照启动器
 */
class TakePictureLauncher : BaseLauncher<Uri, Boolean>(ActivityResultContracts.TakePicture()) {
    /**
     * Set by the caller before it launches; a result that comes while it is unset is dropped.
     */
    var onResultCallback: ((Boolean) -> Unit)? = null

    /**
     * Reports true when the camera saved a picture to the given Uri.
     */
    override fun onActivityResult(result: Boolean) {
        onResult(result)
    }

    /**
     * 拍照结束回调
     */
    fun onResult(result: Boolean) {
        onResultCallback?.invoke(result)
    }
}
