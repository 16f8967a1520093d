package net.ixlalor.forums.dto;

/**
 * A forum filter of the thread search; node_ids "other" stands for the forums not listed.
 */
public class SearchFilterDTO {
    private String node_ids;
    private String title;
    private boolean selected;

    public String getNode_ids() {
        return node_ids;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setNode_ids(String node_ids) {
        this.node_ids = node_ids;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
