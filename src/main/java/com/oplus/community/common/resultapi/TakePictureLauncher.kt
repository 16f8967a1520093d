package com.oplus.community.common.resultapi

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts

/**
 * 拍照启动器
 */
class TakePictureLauncher : BaseLauncher<Uri, Boolean>(ActivityResultContracts.TakePicture()) {
    /**
     * Never assigned in this class, so results are dropped until something sets it.
     */
    private var onResultCallback: ((Boolean) -> Unit)? = null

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
