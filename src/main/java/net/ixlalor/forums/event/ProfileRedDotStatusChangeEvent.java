/*
 * Event carrying one redDotShown flag, fixed at construction and read back through getRedDotShown.
 */
package net.ixlalor.forums.event;

public class ProfileRedDotStatusChangeEvent {
    private boolean redDotShown;

    public ProfileRedDotStatusChangeEvent(boolean redDotShown) {
        this.redDotShown = redDotShown;
    }

    public boolean getRedDotShown() {
        return redDotShown;
    }
}
