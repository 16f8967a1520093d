package net.ixlalor.forums.dto;

/**
 * One notification of the signed-in user.
 */
public class AlertDTO {
    private int creator_user_id;
    private int notification_id;
    private String notification_type;
    private boolean notification_is_unread;
    private long notification_create_date;
    private String notification_html;
    private AlertLinkDTO links;

    public int getCreator_user_id() {
        return creator_user_id;
    }

    public int getNotification_id() {
        return notification_id;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public boolean isNotification_is_unread() {
        return notification_is_unread;
    }

    public long getNotification_create_date() {
        return notification_create_date;
    }

    public String getNotification_html() {
        return notification_html;
    }

    public AlertLinkDTO getLinks() {
        return links;
    }
}
