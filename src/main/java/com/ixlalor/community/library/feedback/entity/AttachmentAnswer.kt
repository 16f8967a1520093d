/*
 * Holds image and video attachment lists for an answer. Both lists start empty.
 */
package com.ixlalor.community.library.feedback.entity

import androidx.annotation.Keep

@Keep
data class AttachmentAnswer(
    var bugImgAttachnew: List<String>? = ArrayList(),
    var bugVideoAttachnew: List<String>? = ArrayList()
)
