package net.ixlalor.forums.dto;

import java.util.List;

public class FeedbackSuggestionDTO {
    private List<FeedbackSuggestionNodeDTO> nodes;

    public List<FeedbackSuggestionNodeDTO> getNodes() {
        return nodes;
    }

    public void setNodes(List<FeedbackSuggestionNodeDTO> nodes) {
        this.nodes = nodes;
    }
}
