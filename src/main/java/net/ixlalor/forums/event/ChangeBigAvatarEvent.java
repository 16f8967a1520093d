/*
 * Event carrying a bigAvatar string, set once in the constructor and returned unchanged.
 */
package net.ixlalor.forums.event;

public class ChangeBigAvatarEvent {
    private String bigAvatar;

    public ChangeBigAvatarEvent(String bigAvatar) {
        this.bigAvatar = bigAvatar;
    }

    public String getBigAvatar() {
        return bigAvatar;
    }
}
