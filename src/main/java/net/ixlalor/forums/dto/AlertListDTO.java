/*
 * Carries a list of AlertDTO plus a total count; the total is a separate field and is not derived
 * from the list size.
 */
package net.ixlalor.forums.dto;

import java.util.List;

public class AlertListDTO {
    private List<AlertDTO> notifications;
    /**
     * An int, so it defaults to 0 when not set.
     */
    private int notifications_total;

    public List<AlertDTO> getNotifications() {
        return notifications;
    }

    public int getNotifications_total() {
        return notifications_total;
    }

    public void setNotifications(List<AlertDTO> notifications) {
        this.notifications = notifications;
    }

    public void setNotifications_total(int notifications_total) {
        this.notifications_total = notifications_total;
    }
}
