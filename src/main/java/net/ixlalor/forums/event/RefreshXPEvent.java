package net.ixlalor.forums.event;

/**
 * The user's experience points after a change.
 */
public class RefreshXPEvent {
    private final int xp;

    public RefreshXPEvent(int xp) {
        this.xp = xp;
    }

    public int getXp() {
        return xp;
    }
}
