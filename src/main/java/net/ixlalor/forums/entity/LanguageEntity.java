package net.ixlalor.forums.entity;

/**
 * A content language that a user may select.
 */
public class LanguageEntity {
    private int belongUserId;
    private String key;
    private String value;
    private String summary;
    private boolean selected;

    public LanguageEntity(String key, String value, int belongUserId, boolean selected) {
        this.key = key;
        this.value = value;
        this.belongUserId = belongUserId;
        this.selected = selected;
    }

    public int getBelongUserId() {
        return belongUserId;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
