/*
 * Holds three boolean flags for what is allowed on a conversation: delete, reply and upload an
 * attachment. Each defaults to false when unset, so a missing key reads as not allowed.
 */
package net.ixlalor.forums.dto;

public class ConversationPermissionDTO {

    private boolean delete;
    private boolean reply;
    private boolean upload_attachment;

    public boolean isDelete() {
        return delete;
    }

    public boolean isReply() {
        return reply;
    }

    public boolean isUpload_attachment() {
        return upload_attachment;
    }

    public void setDelete(boolean reply) {
        this.delete = reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public void setUpload_attachment(boolean upload_attachment) {
        this.upload_attachment = upload_attachment;
    }
}
