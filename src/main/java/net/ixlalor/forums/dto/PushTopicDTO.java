package net.ixlalor.forums.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A pushed topic: a thread, an address, a conversation message or a promotion.
 */
public class PushTopicDTO {
    private String title;
    private String url;
    @SerializedName("thread_id")
    private String threadId;
    @SerializedName("push_id")
    private String pushId;
    @SerializedName("start_at")
    private String startAt;
    @SerializedName("end_at")
    private String endAt;
    private String conversation_id;
    private String from_username;
    private String message_body;
    private String recipient_count;
    private String reply_count;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getPushId() {
        return pushId;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getConversation_id() {
        return conversation_id;
    }

    public String getFrom_username() {
        return from_username;
    }

    public String getMessage_body() {
        return message_body;
    }

    public String getRecipient_count() {
        return recipient_count;
    }

    public String getReply_count() {
        return reply_count;
    }
}
