/*
 * Five independent boolean switches, the type that SettingDTO holds as alert_optout, each with a
 * plain is and set accessor that reads or overwrites it.
 */
package net.ixlalor.forums.dto;

public class SettingDetailDTO {
    /**
     * Booleans default to false, so a freshly built instance reports every switch as false until
     * its setter is called or a deserializer fills it.
     */
    private boolean post_insert;
    private boolean post_like;
    private boolean post_quote;
    private boolean post_tag;
    private boolean user_following;

    public boolean isPost_insert() {
        return this.post_insert;
    }

    public boolean isPost_like() {
        return this.post_like;
    }

    public boolean isPost_quote() {
        return this.post_quote;
    }

    public boolean isPost_tag() {
        return this.post_tag;
    }

    public boolean isUser_following() {
        return this.user_following;
    }

    public void setPost_insert(boolean post_insert) {
        this.post_insert = post_insert;
    }

    public void setPost_like(boolean post_like) {
        this.post_like = post_like;
    }

    public void setPost_quote(boolean post_quote) {
        this.post_quote = post_quote;
    }

    public void setPost_tag(boolean post_tag) {
        this.post_tag = post_tag;
    }

    public void setUser_following(boolean user_following) {
        this.user_following = user_following;
    }
}
