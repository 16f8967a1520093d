/*
 * Callback that receives a success flag when image downloading reports completion.
 */
package net.ixlalor.forums.ui

interface ImageDownLoadCompleteCallback {
    fun onImageDownloadComplete(success: Boolean)
}
