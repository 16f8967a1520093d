/*
 * Bundles one conversation with a list of its messages and a total message count. messages_total
 * is stored as received and is independent of messages.size(), so the two can differ.
 */
package net.ixlalor.forums.dto;

import java.util.List;

public class ConversationMessageListDTO {
    private ConversationDTO conversation;
    private List<ConversationMessageDTO> messages;
    private int messages_total;

    public ConversationDTO getConversation() {
        return conversation;
    }

    public List<ConversationMessageDTO> getMessages() {
        return messages;
    }

    public int getMessages_total() {
        return messages_total;
    }

    public void setConversation(ConversationDTO conversation) {
        this.conversation = conversation;
    }

    public void setMessages(List<ConversationMessageDTO> messages) {
        this.messages = messages;
    }

    public void setMessages_total(int messages_total) {
        this.messages_total = messages_total;
    }
}
