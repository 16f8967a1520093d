/*
 * Describes one file attached to a conversation message: its id, file name, download count,
 * inserted flag, the id of its message, and nested link and permission objects. Field names match
 * snake_case keys directly, so renaming a field changes which key it binds to.
 */
package net.ixlalor.forums.dto;

public class ConversationMessageAttachmentDTO {
    /**
     * An int counter, so it defaults to 0 when absent.
     */
    private int attachment_download_count;
    private int attachment_id;
    /**
     * The getter uses the boolean is-prefix convention, giving isAttachment_is_inserted.
     */
    private boolean attachment_is_inserted;
    private String filename;
    /**
     * A nested object that stays null when no links are set.
     */
    private ConversationMessageAttachmentLinkDTO links;
    /**
     * A long, unlike the int attachment_id, so message ids wider than 32 bits fit.
     */
    private long message_id;
    /**
     * A nested object that stays null when no permissions are set, so check it before reading
     * flags.
     */
    private ConversationMessageAttachmentPermissionDTO permissions;

    public int getAttachment_download_count() {
        return attachment_download_count;
    }

    public int getAttachment_id() {
        return attachment_id;
    }

    public String getFilename() {
        return filename;
    }

    public ConversationMessageAttachmentLinkDTO getLinks() {
        return links;
    }

    public long getMessage_id() {
        return message_id;
    }

    public ConversationMessageAttachmentPermissionDTO getPermissions() {
        return permissions;
    }

    public boolean isAttachment_is_inserted() {
        return attachment_is_inserted;
    }

    public void setAttachment_download_count(int attachment_download_count) {
        this.attachment_download_count = attachment_download_count;
    }

    public void setAttachment_id(int attachment_id) {
        this.attachment_id = attachment_id;
    }

    public void setAttachment_is_inserted(boolean attachment_is_inserted) {
        this.attachment_is_inserted = attachment_is_inserted;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setLinks(ConversationMessageAttachmentLinkDTO links) {
        this.links = links;
    }

    public void setMessage_id(long message_id) {
        this.message_id = message_id;
    }

    public void setPermissions(ConversationMessageAttachmentPermissionDTO permissions) {
        this.permissions = permissions;
    }
}
