package net.ixlalor.forums.entity;

/**
 * An item of the forum menu.
 */
public class MenuEntity {
    private String name;
    private boolean selected;
    private boolean showMenuImage;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowMenuImage() {
        return showMenuImage;
    }
}
