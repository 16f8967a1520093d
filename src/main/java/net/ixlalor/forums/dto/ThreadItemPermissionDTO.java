/*
 * Six boolean permission flags for a thread item, each with an is getter and a setter that reads
 * or overwrites it directly.
 */
package net.ixlalor.forums.dto;

public class ThreadItemPermissionDTO {
    /**
     * All flags default to false, so an instance whose fields were never set answers false to
     * every is query; a missing flag and a denied one look the same.
     */
    private boolean delete;
    private boolean edit;
    private boolean follow;
    private boolean post;
    private boolean upload_attachment;
    private boolean view;

    public boolean isDelete() {
        return this.delete;
    }

    public boolean isEdit() {
        return this.edit;
    }

    public boolean isFollow() {
        return this.follow;
    }

    public boolean isPost() {
        return this.post;
    }

    public boolean isUpload_attachment() {
        return this.upload_attachment;
    }

    public boolean isView() {
        return this.view;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public void setUpload_attachment(boolean upload_attachment) {
        this.upload_attachment = upload_attachment;
    }

    public void setView(boolean view) {
        this.view = view;
    }
}
