/*
 * Carries a list of log location details, a notification id and a return code in one object.
 */
package net.ixlalor.forums.dto;

import java.util.List;

public class FeedbackLogLocationDTO {
    private List<FeedbackLogLocationDetailDTO> locations;
    private String notificationId;
    /**
     * Defaults to 0 when not set, and nothing in this class interprets the value.
     */
    private int ret;

    public List<FeedbackLogLocationDetailDTO> getLocations() {
        return locations;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public int getRet() {
        return ret;
    }

    public void setLocations(List<FeedbackLogLocationDetailDTO> locations) {
        this.locations = locations;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
