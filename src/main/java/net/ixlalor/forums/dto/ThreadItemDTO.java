package net.ixlalor.forums.dto;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A thread as lists show it: its forum, creator, title, counters and first post.
 */
public class ThreadItemDTO implements Serializable {
    @SerializedName("thread_id")
    private int threadId;
    @SerializedName("forum_id")
    private int forumId;
    @SerializedName("forum_title")
    private String forumTitle;
    @SerializedName("creator_user_id")
    private int creatorUserId;
    @SerializedName("creator_username")
    private String creatorUsername;
    @SerializedName("thread_title")
    private String threadTitle;
    @SerializedName("thread_create_date")
    private long threadCreateDate;
    @SerializedName("thread_view_count")
    private int threadViewCount;
    @SerializedName("thread_post_count")
    private int threadPostCount;
    @SerializedName("thread_is_followed")
    private boolean threadIsFollowed;
    @SerializedName("thread_is_sticky")
    private boolean threadIsSticky;
    @SerializedName("thread_is_ignore_language")
    private boolean threadIsIgnoreLanguage;
    @SerializedName("best_answer_id")
    private int bestAnswerId;
    @SerializedName("is_answer_forum")
    private boolean answerForum;
    @SerializedName("mark_any_post_as_best_answer")
    private boolean markAnyPostAsBestAnswer;
    private boolean thread_is_feedback;
    @SerializedName("first_post")
    private PostDTO firstPost;
    private PostLinkDTO links;
    private ThreadItemPermissionDTO permissions;

    public int getThreadId() {
        return threadId;
    }

    public int getForumId() {
        return forumId;
    }

    public String getForumTitle() {
        return forumTitle;
    }

    public int getCreatorUserId() {
        return creatorUserId;
    }

    public String getCreatorUsername() {
        return creatorUsername;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public long getThreadCreateDate() {
        return threadCreateDate;
    }

    public int getThreadViewCount() {
        return threadViewCount;
    }

    public int getThreadPostCount() {
        return threadPostCount;
    }

    public boolean isThreadIsFollowed() {
        return threadIsFollowed;
    }

    public boolean isThreadIsSticky() {
        return threadIsSticky;
    }

    public boolean isThreadIsIgnoreLanguage() {
        return threadIsIgnoreLanguage;
    }

    public int getBestAnswerId() {
        return bestAnswerId;
    }

    public boolean isAnswerForum() {
        return answerForum;
    }

    public boolean isMarkAnyPostAsBestAnswer() {
        return markAnyPostAsBestAnswer;
    }

    public PostDTO getFirstPost() {
        return firstPost;
    }

    public PostLinkDTO getLinks() {
        return links;
    }

    public ThreadItemPermissionDTO getPermissions() {
        return permissions;
    }

    public void setBestAnswerId(int bestAnswerId) {
        this.bestAnswerId = bestAnswerId;
    }

    public void setThread_is_feedback(boolean thread_is_feedback) {
        this.thread_is_feedback = thread_is_feedback;
    }
}
