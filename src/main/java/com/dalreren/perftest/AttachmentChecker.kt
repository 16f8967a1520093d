/*
 * Returns true only when the attachment info is non-null and hasMotionPhoto() returns true, so
 * null input yields false.
 */
package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentInfoDTO

object AttachmentChecker {
    fun hasAttachment(attachmentInfoDTO: AttachmentInfoDTO?): Boolean {
        return attachmentInfoDTO?.hasMotionPhoto() == true
    }
}
