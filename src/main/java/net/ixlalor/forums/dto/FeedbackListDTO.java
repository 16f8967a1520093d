/*
 * Holds feedback threads in a map keyed by string rather than in a list, plus a threads_total
 * count that is stored as given and not derived from the map size.
 */
package net.ixlalor.forums.dto;

import java.util.Map;

public class FeedbackListDTO {
    private Map<String, FeedbackListItemDTO> threads;
    private int threads_total;

    public Map<String, FeedbackListItemDTO> getThreads() {
        return threads;
    }

    public int getThreads_total() {
        return threads_total;
    }

    public void setThreads(Map<String, FeedbackListItemDTO> threads) {
        this.threads = threads;
    }

    public void setThreads_total(int threads_total) {
        this.threads_total = threads_total;
    }
}
