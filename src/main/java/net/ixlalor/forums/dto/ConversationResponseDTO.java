/*
 * Wraps a single ConversationDTO under the conversation field, with a plain getter and setter.
 */
package net.ixlalor.forums.dto;

public class ConversationResponseDTO {

    private ConversationDTO conversation;

    public ConversationDTO getConversation() {
        return conversation;
    }

    public void setConversation(ConversationDTO conversation) {
        this.conversation = conversation;
    }
}
