/*
 * Holds news feed entries in a map keyed by string, together with a feedEnds flag and the id of
 * the oldest item.
 */
package net.ixlalor.forums.dto;

import java.util.Map;

public class NewsFeedDTO {

    /**
     * A boolean that defaults to false when absent, so a missing flag reads as the feed not having
     * ended.
     */
    private boolean feedEnds;
    private Map<String, NewsFeedDetailDTO> newsFeed;
    /**
     * An int that defaults to 0 when absent, stored as given.
     */
    private int oldestItemId;

    public Map<String, NewsFeedDetailDTO> getNewsFeed() {
        return newsFeed;
    }

    public int getOldestItemId() {
        return oldestItemId;
    }

    public boolean isFeedEnds() {
        return feedEnds;
    }

    public void setFeedEnds(boolean feedEnds) {
        this.feedEnds = feedEnds;
    }

    public void setNewsFeed(Map<String, NewsFeedDetailDTO> newsFeed) {
        this.newsFeed = newsFeed;
    }

    public void setOldestItemId(int oldestItemId) {
        this.oldestItemId = oldestItemId;
    }

}
