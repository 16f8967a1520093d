package net.ixlalor.forums.dto;

/**
 * A private conversation as the forum's conversations list and a conversation's messages give it.
 */
public class ConversationDTO {
    private long conversation_id;
    private String conversation_title;
    private String creator_username;
    private int creator_user_id;
    private long conversation_update_date;
    private boolean conversation_is_unread;

    public long getConversation_id() {
        return conversation_id;
    }

    public String getConversation_title() {
        return conversation_title;
    }

    public String getCreator_username() {
        return creator_username;
    }

    public int getCreator_user_id() {
        return creator_user_id;
    }

    public long getConversation_update_date() {
        return conversation_update_date;
    }

    public boolean isConversation_is_unread() {
        return conversation_is_unread;
    }

    public void setConversation_is_unread(boolean unread) {
        this.conversation_is_unread = unread;
    }
}
