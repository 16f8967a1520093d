/*
 * Event carrying a reply conversation id as an int; the class has no setter, so the id stays
 * fixed.
 */
package net.ixlalor.forums.event;

public class PushReplyConversationEvent {
    private int replyConversationId;

    public PushReplyConversationEvent(int replyConversationId) {
        this.replyConversationId = replyConversationId;
    }

    public int getReplyConversationId() {
        return replyConversationId;
    }
}
