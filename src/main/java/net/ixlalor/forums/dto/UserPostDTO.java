package net.ixlalor.forums.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A post of the user in the list of their postings.
 */
public class UserPostDTO {
    @SerializedName("post_id")
    private int postId;
    @SerializedName("thread_id")
    private int threadId;
    private int position;
    private int is_feedback;
    private ThreadItemDTO thread;

    public int getPostId() {
        return postId;
    }

    public int getThreadId() {
        return threadId;
    }

    public int getPosition() {
        return position;
    }

    public int getIs_feedback() {
        return is_feedback;
    }

    public ThreadItemDTO getThread() {
        return thread;
    }
}
