package net.ixlalor.forums.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A thread of the user in the list of their postings.
 */
public class UserThreadDTO {
    @SerializedName("thread_id")
    private int threadId;
    @SerializedName("best_answer_id")
    private int bestAnswerId;
    private int is_feedback;
    @SerializedName("thread_title")
    private String threadTitle;

    public int getThreadId() {
        return threadId;
    }

    public int getBestAnswerId() {
        return bestAnswerId;
    }

    public int getIs_feedback() {
        return is_feedback;
    }

    public String getThreadTitle() {
        return threadTitle;
    }
}
