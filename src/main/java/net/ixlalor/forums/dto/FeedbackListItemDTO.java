package net.ixlalor.forums.dto;

/**
 * One feedback of the user in its list.
 */
public class FeedbackListItemDTO {
    private int thread_id;
    private String title;
    private String info;
    private String status_text;
    private long post_date;

    public int getThread_id() {
        return thread_id;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getStatus_text() {
        return status_text;
    }

    public long getPost_date() {
        return post_date;
    }
}
