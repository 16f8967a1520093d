/*
 * Wraps an article bean around a list of image attachments, which only the companion factory can
 * fill because the constructor is private; whether it has images and whether they are all uploaded
 * both come from that list.
 */
package com.oplus.community.model.entity.item

import article.ArticleBean
import com.oplus.community.model.entity.AttachmentUiModel

class ThreadMultiImageItem private constructor() : ArticleBean() {
    private val multiImageList by lazy { ArrayList<AttachmentUiModel>() }

    override fun hasImages(): Boolean = multiImageList.isNotEmpty()

    override fun allUploaded(): Boolean {
        // Without this check an empty list would count as fully uploaded, because all() is true on
        // an empty list.
        if (!hasImages()) return false
        return multiImageList.all { it.uploadResult != null }
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getMultiImageList(): List<AttachmentUiModel> = multiImageList

    companion object{


        /**
         * create multi-image items without max image limit.
         *
         * @param imageList list of attachments to add
         * @return a multi-image item instance.
         */
        fun create(imageList: List<AttachmentUiModel>? = null): ThreadMultiImageItem {
            // A null or empty imageList gives an item with no images, so hasImages() and
            // allUploaded() both return false.
            return ThreadMultiImageItem().apply {
                imageList?.let {
                    if(it.isNotEmpty()){
                        multiImageList.addAll(it)
                    }
                }
            }
        }
    }
}
