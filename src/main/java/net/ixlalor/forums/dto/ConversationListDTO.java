package net.ixlalor.forums.dto;

import java.util.List;

/**
 * A page of the user's conversations (GET conversations).
 */
public class ConversationListDTO {
    private List<ConversationDTO> conversations;
    private int conversations_total;

    public List<ConversationDTO> getConversations() {
        return conversations;
    }

    public int getConversations_total() {
        return conversations_total;
    }
}
