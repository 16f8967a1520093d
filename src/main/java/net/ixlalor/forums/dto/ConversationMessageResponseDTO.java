/*
 * Wraps a single ConversationMessageDTO under the message field, with a plain getter and setter.
 */
package net.ixlalor.forums.dto;

public class ConversationMessageResponseDTO {

    private ConversationMessageDTO message;

    public ConversationMessageDTO getMessage() {
        return message;
    }

    public void setMessage(ConversationMessageDTO message) {
        this.message = message;
    }
}
