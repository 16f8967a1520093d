package net.ixlalor.forums.event;

/**
 * Reply to a message in a conversation: the quoted text and the name of its author.
 */
public class ConversationReplySomeoneEvent {
    private final String quoteText;
    private final String username;

    public ConversationReplySomeoneEvent(String quoteText, String username) {
        this.quoteText = quoteText;
        this.username = username;
    }

    public String getQuoteText() {
        return quoteText;
    }

    public String getUsername() {
        return username;
    }
}
