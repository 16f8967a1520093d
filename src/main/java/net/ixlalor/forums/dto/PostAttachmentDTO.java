/*
 * Serializable record of one attachment on a post: its id, owning post id, file name, download
 * count, an inserted flag and a link string, plus nested link and permission objects. Getters and
 * setters read and write the fields directly, without validation or copying.
 */
package net.ixlalor.forums.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping fields makes instances serialized earlier fail to deserialize.
 */
public class PostAttachmentDTO implements Serializable {
    private int attachment_download_count;
    private int attachment_id;
    private boolean attachment_is_inserted;
    private String filename;
    /**
     * The single link string and the links object are independent fields; updating one does not
     * change the other.
     */
    private String link;
    private PostAttachmentLinkDTO links;
    private PostAttachmentPermissionDTO permissions;
    private int post_id;

    public int getAttachment_download_count() {
        return this.attachment_download_count;
    }

    public int getAttachment_id() {
        return this.attachment_id;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getLink() {
        return this.link;
    }

    public PostAttachmentLinkDTO getLinks() {
        return this.links;
    }

    public PostAttachmentPermissionDTO getPermissions() {
        return this.permissions;
    }

    public int getPost_id() {
        return this.post_id;
    }

    public boolean isAttachment_is_inserted() {
        return this.attachment_is_inserted;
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

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinks(PostAttachmentLinkDTO links) {
        this.links = links;
    }

    public void setPermissions(PostAttachmentPermissionDTO permissions) {
        this.permissions = permissions;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }
}
