/*
 * Event carrying a conversation id as an int, set once and exposed read-only.
 */
package net.ixlalor.forums.event;

public class PushNewConversationEvent {
    private int conversationId;

    public PushNewConversationEvent(int conversationId) {
        this.conversationId = conversationId;
    }

    public int getConversationId() {
        return conversationId;
    }
}
