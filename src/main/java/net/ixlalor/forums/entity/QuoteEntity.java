package net.ixlalor.forums.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A post quoted in a reply.
 */
public class QuoteEntity implements java.io.Serializable {
    @SerializedName("post_id")
    private int postId;
    private String content;

    public int getPostId() {
        return postId;
    }

    public String getContent() {
        return content;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
