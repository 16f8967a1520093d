/*
 * Event carrying a forumsSelected flag, fixed at construction and read through getForumsSelected.
 */
package net.ixlalor.forums.event;

public class SelectForumsEvent {
    private boolean forumsSelected;

    public SelectForumsEvent(boolean forumsSelected) {
        this.forumsSelected = forumsSelected;
    }

    public boolean getForumsSelected() {
        return forumsSelected;
    }
}
