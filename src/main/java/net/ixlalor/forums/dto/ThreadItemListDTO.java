/*
 * Groups a CategoryForumDTO, a list of ThreadItemDTO and an int threads_total, each read and
 * replaced directly.
 */
package net.ixlalor.forums.dto;

import java.util.List;

public class ThreadItemListDTO {
    private CategoryForumDTO forum;
    private List<ThreadItemDTO> threads;
    /**
     * threads_total is a separate field, not computed from threads.size(); setting either one
     * leaves the other as it was, and the count is 0 when never set.
     */
    private int threads_total;

    public CategoryForumDTO getForum() {
        return this.forum;
    }

    public List<ThreadItemDTO> getThreads() {
        return this.threads;
    }

    public int getThreads_total() {
        return this.threads_total;
    }

    public void setForum(CategoryForumDTO forum) {
        this.forum = forum;
    }

    public void setThreads(List<ThreadItemDTO> threads) {
        this.threads = threads;
    }

    public void setThreads_total(int threads_total) {
        this.threads_total = threads_total;
    }
}
