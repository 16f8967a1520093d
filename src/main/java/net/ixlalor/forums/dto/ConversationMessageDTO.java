package net.ixlalor.forums.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One message of a conversation.
 */
public class ConversationMessageDTO {
    @SerializedName("message_id")
    private int messageId;
    @SerializedName("creator_user_id")
    private int creatorUserId;
    @SerializedName("creator_username")
    private String creatorUsername;
    @SerializedName("message_create_date")
    private long messageCreateDate;
    @SerializedName("message_body")
    private String messageBody;
    @SerializedName("message_body_html")
    private String messageBodyHtml;
    private AlertLinkDTO links;

    public int getMessageId() {
        return messageId;
    }

    public int getCreatorUserId() {
        return creatorUserId;
    }

    public String getCreatorUsername() {
        return creatorUsername;
    }

    public long getMessageCreateDate() {
        return messageCreateDate;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getMessageBodyHtml() {
        return messageBodyHtml;
    }

    public AlertLinkDTO getLinks() {
        return links;
    }
}
