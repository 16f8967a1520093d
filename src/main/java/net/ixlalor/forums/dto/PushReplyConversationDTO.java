/*
 * Carries a conversation-reply push: the same string fields as PushNewConversationDTO plus
 * reply_count. The two classes share no base type, so a field added or renamed in one must be
 * repeated in the other by hand.
 */
package net.ixlalor.forums.dto;

public class PushReplyConversationDTO {
    /**
     * All ids and counts are Strings, and unset ones stay null; numeric use needs parsing, and
     * Integer.parseInt throws NumberFormatException on null or malformed text.
     */
    private String conversation_id;
    private String from_user_id;
    private String from_username;
    private String message_body;
    private String recipient_count;
    /**
     * reply_count is independent of recipient_count; neither setter touches the other field.
     */
    private String reply_count;
    private String title;
    private String to_user_id;

    public String getConversation_id() {
        return this.conversation_id;
    }

    public String getFrom_user_id() {
        return this.from_user_id;
    }

    public String getFrom_username() {
        return this.from_username;
    }

    public String getMessage_body() {
        return this.message_body;
    }

    public String getRecipient_count() {
        return this.recipient_count;
    }

    public String getReply_count() {
        return this.reply_count;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTo_user_id() {
        return this.to_user_id;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public void setFrom_username(String from_username) {
        this.from_username = from_username;
    }

    public void setMessage_body(String message_body) {
        this.message_body = message_body;
    }

    public void setRecipient_count(String recipient_count) {
        this.recipient_count = recipient_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }
}
