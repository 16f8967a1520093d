/*
 * Holds feedback category nodes as a two-level map, from an outer string key to inner maps of
 * string keys to FeedbackCategoryNodeDTO.
 */
package net.ixlalor.forums.dto;

import java.util.Map;

public class FeedbackCategoryDTO {
    private Map<String, Map<String, FeedbackCategoryNodeDTO>> nodes;

    public Map<String, Map<String, FeedbackCategoryNodeDTO>> getNodes() {
        return nodes;
    }

    public void setNodes(Map<String, Map<String, FeedbackCategoryNodeDTO>> nodes) {
        this.nodes = nodes;
    }
}
