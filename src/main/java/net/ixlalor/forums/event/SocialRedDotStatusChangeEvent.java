/*
 * Event carrying one socialRedDotShown flag, set in the constructor and never changed since no
 * setter exists.
 */
package net.ixlalor.forums.event;

public class SocialRedDotStatusChangeEvent {
    private boolean socialRedDotShown;

    public SocialRedDotStatusChangeEvent(boolean socialRedDotShown) {
        this.socialRedDotShown = socialRedDotShown;
    }

    public boolean getSocialRedDotShown() {
        return socialRedDotShown;
    }
}
