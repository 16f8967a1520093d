package net.ixlalor.forums.dto;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * One post of a thread.
 */
public class PostDTO implements Serializable {
    @SerializedName("post_id")
    private int postId;
    @SerializedName("thread_id")
    private int threadId;
    private int position;
    @SerializedName("poster_user_id")
    private int posterUserId;
    @SerializedName("poster_username")
    private String posterUsername;
    @SerializedName("post_body")
    private String postBody;
    @SerializedName("post_body_html")
    private String postBodyHtml;
    @SerializedName("post_body_plain_text")
    private String postBodyPlainText;
    @SerializedName("post_create_date")
    private long postCreateDate;
    @SerializedName("post_like_count")
    private int postLikeCount;
    @SerializedName("post_is_liked")
    private boolean postIsLiked;
    @SerializedName("is_best_answer")
    private int isBestAnswer;
    private int sticky;
    private String tail;
    @SerializedName("task_award_xp_fee")
    private int taskAwardXpFee;
    @SerializedName("task_post_xp_fee")
    private int taskPostXpFee;
    private boolean send_request;
    /** The first post is cut short for signed-out readers. */
    private boolean truncation;
    private boolean SOOPThread;
    private List<PostAttachmentDTO> attachments;
    private PostLinkDTO links;
    private PostPermissionDTO permissions;

    public int getPostId() {
        return postId;
    }

    public int getThreadId() {
        return threadId;
    }

    public int getPosition() {
        return position;
    }

    public int getPosterUserId() {
        return posterUserId;
    }

    public String getPosterUsername() {
        return posterUsername;
    }

    public String getPostBody() {
        return postBody;
    }

    public String getPostBodyHtml() {
        return postBodyHtml;
    }

    public String getPostBodyPlainText() {
        return postBodyPlainText;
    }

    public long getPostCreateDate() {
        return postCreateDate;
    }

    public int getPostLikeCount() {
        return postLikeCount;
    }

    public boolean isPostIsLiked() {
        return postIsLiked;
    }

    public int getIsBestAnswer() {
        return isBestAnswer;
    }

    public int getSticky() {
        return sticky;
    }

    public String getTail() {
        return tail;
    }

    public int getTaskAwardXpFee() {
        return taskAwardXpFee;
    }

    public int getTaskPostXpFee() {
        return taskPostXpFee;
    }

    public List<PostAttachmentDTO> getAttachments() {
        return attachments;
    }

    public PostLinkDTO getLinks() {
        return links;
    }

    public PostPermissionDTO getPermissions() {
        return permissions;
    }

    public boolean isTruncation() {
        return truncation;
    }

    public boolean isSOOPThread() {
        return SOOPThread;
    }

    public boolean hasSend_request() {
        return send_request;
    }

    public void setPostBodyHtml(String postBodyHtml) {
        this.postBodyHtml = postBodyHtml;
    }

    public void setIsBestAnswer(int isBestAnswer) {
        this.isBestAnswer = isBestAnswer;
    }
}
