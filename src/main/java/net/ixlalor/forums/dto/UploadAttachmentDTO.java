/*
 * Wraps one PostAttachmentDTO under attachment; the getter and setter pass that reference through
 * unchanged.
 */
package net.ixlalor.forums.dto;

public class UploadAttachmentDTO {
    private PostAttachmentDTO attachment;

    public PostAttachmentDTO getAttachment() {
        return this.attachment;
    }

    public void setAttachment(PostAttachmentDTO attachment) {
        this.attachment = attachment;
    }
}
