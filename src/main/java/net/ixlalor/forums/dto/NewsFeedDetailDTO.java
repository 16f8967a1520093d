package net.ixlalor.forums.dto;

/**
 * One event of the news feed: who did what (action) to which content.
 */
public class NewsFeedDetailDTO {
    private int user_id;
    private String username;
    private String avatar;
    private String[] flag;
    private String action;
    private String content_type;
    private long event_date;
    private NewsFeedDetailContentDTO delegate_content;

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String[] getFlag() {
        return flag;
    }

    public String getAction() {
        return action;
    }

    public String getContent_type() {
        return content_type;
    }

    public long getEvent_date() {
        return event_date;
    }

    public NewsFeedDetailContentDTO getDelegate_content() {
        return delegate_content;
    }
}
