package net.ixlalor.forums.dto;

/**
 * A pushed notification for a user.
 */
public class PushAlertDTO {
    private String to_user_id;
    private String notification_html;
    private String notification_type;

    public String getTo_user_id() {
        return to_user_id;
    }

    public String getNotification_html() {
        return notification_html;
    }

    public String getNotification_type() {
        return notification_type;
    }
}
