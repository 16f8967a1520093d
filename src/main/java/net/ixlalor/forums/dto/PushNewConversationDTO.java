/*
 * Carries the fields of a new-conversation push: conversation and user ids, sender name, title,
 * message body and recipient count. Every field, the numeric ones included, is a String that is
 * set and read directly.
 */
package net.ixlalor.forums.dto;

public class PushNewConversationDTO {
    /**
     * Ids are held as text, so code that needs numbers must parse them, and Integer.parseInt
     * throws NumberFormatException on null or non-digit input.
     */
    private String conversation_id;
    private String from_user_id;
    private String from_username;
    private String message_body;
    /**
     * recipient_count is text as well; a value that was never set stays null rather than 0.
     */
    private String recipient_count;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }
}
