/*
 * Groups the upload and dialog callback interfaces, and its private constructor prevents outside
 * instantiation.
 */
package com.ixlalor.community.library.feedback.helper

class UploadLogHelper private constructor() {
    interface UploadCallback {
        fun onUploadProgress(process: Int)

        fun onUploadError(errorCode: Int)
    }

    interface DialogCallback {
        fun onConfirm()

        fun onCancel()
    }
}
