package net.ixlalor.forums.dto;

/**
 * A hot search word, opening a thread or an address.
 */
public class SearchHotWordDTO {
    private String title;
    private String thread_id;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getThread_id() {
        return thread_id;
    }

    public String getLink() {
        return link;
    }
}
