package com.dalreren.perftest

/**
 * Whether any row of the publisher's list holds an attachment that is still uploading (a picture,
 * a video or a poll option's image); the editor does not publish or add links while one is.
 */
fun List<BaseArticleItem>.hasUploadingItems(): Boolean =
    any { it.draftItem.attachmentModel()?.isUploading == true }
