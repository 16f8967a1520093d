package net.ixlalor.forums.dto;

/**
 * One announcement on the forum home: its title, the thread it opens or else the address.
 */
public class AnnouncementDetailDTO {
    private int thread_id;
    private String title;
    private String url;

    public int getThread_id() {
        return thread_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
