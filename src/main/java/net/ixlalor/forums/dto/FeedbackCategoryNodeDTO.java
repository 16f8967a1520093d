package net.ixlalor.forums.dto;

/**
 * A feedback category or sub-category.
 */
public class FeedbackCategoryNodeDTO {
    private int node_id;
    private String title;

    public int getNode_id() {
        return node_id;
    }

    public String getTitle() {
        return title;
    }
}
