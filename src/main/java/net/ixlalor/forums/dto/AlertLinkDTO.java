/*
 * Holds the content, creator avatar and creator flags of an alert link; SerializedName binds the
 * two creator fields to snake_case JSON keys while content keeps its own name.
 */
package net.ixlalor.forums.dto;

import com.google.gson.annotations.SerializedName;

public class AlertLinkDTO {
    private String content;
    /**
     * Read from the JSON key creator_avatar rather than from the field name.
     */
    @SerializedName("creator_avatar")
    private String creatorAvatar;
    /**
     * An array, so it takes a JSON list of strings; it stays null when nothing sets it.
     */
    @SerializedName("creator_flag")
    private String[] creatorFlag;

    public String getContent() {
        return content;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public String[] getCreatorFlag() {
        return creatorFlag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public void setCreatorFlag(String[] creatorFlag) {
        this.creatorFlag = creatorFlag;
    }
}
